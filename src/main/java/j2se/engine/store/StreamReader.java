package j2se.engine.store;

import j2se.common.core.records.Identifiable;
import j2se.common.filefoldersearchcommon.Node;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Reads a file of items into an ObjectStore; subclasses read one item. */
public abstract class StreamReader {
	protected abstract Identifiable read(DataInputStream in) throws IOException;

	/** Reads items until the file ends, adding each to the store, and returns the store. */
	public final ObjectStore readInto(ObjectStore store, File file) throws IOException {
		// The file is closed on return and on any other IOException, which passes to the caller.
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			while (true) {
				Identifiable item;
				try {
					// The end of the file is found only by read throwing EOFException, so read
					// must not catch it. An item cut off at the end also stops the loop, and the
					// items read so far are kept.
					item = read(in);
				} catch (EOFException e) {
					return store;
				}
				// Nodes are kept by key, all other items by id.
				if (item instanceof Node) {
					store.addNode((Node) item);
				} else {
					store.addRecord(item);
				}
			}
		}
	}
}
