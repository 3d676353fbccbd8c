/*
 * Decodes each object in a stream as a Node; loadIndex uses it to rebuild the SubstringIndex from
 * the saved substring file.
 */
package j2se.filesearch;

import j2se.common.core.records.Identifiable;
import j2se.common.filefoldersearchcommon.Node;
import j2se.engine.store.StreamReader;

import java.io.DataInputStream;
import java.io.IOException;

public final class IndexStreamReader extends StreamReader {
	@Override
	protected final Identifiable read (DataInputStream in) throws IOException {

		return Node.read(in);

	}

}
