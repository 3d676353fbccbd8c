/*
 * Receives drops and feeds them to the folder search frame singleton. A string drop is treated as
 * a selection in the mail client: the current selection is read through COM automation (JACOB) and
 * each item's subject and entry ID are passed on. A file-list drop passes each file's absolute
 * path with a derived ".url" name. In both cases the frame is refreshed after its data is
 * replaced. The drop is reported complete only if no exception was thrown.
 */
package j2se.common.filefoldersearchcommon.gui;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import j2se.foldersearch.DirSearchFrame;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * FileDropTarget class to receive dragged and dropped files.
 */
public final class FileDropTarget extends DropTargetAdapter{
	/**
	 * FileDropTarget() constructor
	 */
	public FileDropTarget(){
		super();
        // The COM component is created once per drop target and reused for every drop.
        outlook = new ActiveXComponent( "Outlook.Application" );
	}
	/** drop() method to receive successful drop. */
	@Override
	@SuppressWarnings("unchecked")
	public final void drop(DropTargetDropEvent dtde) {
		Transferable data = dtde.getTransferable();
        DataFlavor[] array = null;
		
		try {
			array = data.getTransferDataFlavors();
            // The drop is accepted as a copy before any flavor is read; a later exception still
            // reports it as failed.
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
			for (int i = 0; i < array.length; i++) {
				if(array[i].equals(DataFlavor.stringFlavor)){
					// Outlook drag and drop capture
					activeExplorer = Dispatch.get(outlook, "ActiveExplorer").toDispatch();
					// If Outlook is not open, there is no selection and this flavor is skipped.
					try {
						// activeExplorer and selection are fields, so they keep the values from
						// the last string drop.
						selection = Dispatch.get(activeExplorer, "Selection").toDispatch();
					} catch ( IllegalStateException e ) {
						System.out.println(" IllegalStateException Outlook not open : " + e.getMessage());
						continue;
					}
					data.getTransferData(array[i]);
					addOutlookSelection(selection);
				}else if(array[i].equals(DataFlavor.javaFileListFlavor)){
					// File drag and drop capture
					List flist = (List) data.getTransferData(DataFlavor.javaFileListFlavor);
					// An empty list leaves the frame's data unchanged.
					if(flist.size() > 0){
						File file = null;
						String fName = null;
                        String[][] dirs = null;
						String url = null;
                        // Each row is [absolute path, display name]. A plain file's dots become
                        // underscores, so "report.v2.txt" gives "report_v2_txt.url"; a folder
                        // named "docs" gives "docs.url".
                        dirs = new String[flist.size()][2];
						for(int j=0; j<flist.size(); j++){
							file = (File) flist.get(j);
							fName = file.getName();
							if(!file.isDirectory()){
								System.out.println("selected file : " + file.getAbsolutePath());
								if(fName.contains(".")){
									fName = fName.replace(".", "_");
								}
							}
							url = fName + ".url";
							dirs[j][0] = file.getAbsolutePath();
							dirs[j][1] = url;
						}
						// setDirs must come before refresh so the frame redraws with the new rows.
						DirSearchFrame.getInstance().setDirs(dirs);
						DirSearchFrame.getInstance().refresh();
					}
				}
			}
			// Reached after every flavor has been handled.
			dtde.dropComplete(true);			
		} catch (Exception e){
			// Any failure is printed and the drop completes as failed.
			e.printStackTrace();
			dtde.dropComplete(false);
		}				
	}
	/**
	 * Copies the COM selection into a table of [subject, entry ID] rows and hands it to the folder
	 * search frame; an empty selection changes nothing.
	 */
	private static void addOutlookSelection(Dispatch selection){
		int selCount = 0;
        String itemSubject = null;
		String entryId = null;
        Variant vCount = null;
		Variant viewItem = null;
		String[][] items = null;
        
		vCount = Dispatch.get( selection, "Count" );
		selCount = vCount.getInt();
		
		if ( selCount > 0 ) {
			items = new String[ selCount ][ 2 ];
			// COM collections are indexed from 1, so item i fills row i-1; a selection of 3 fills
			// rows 0 to 2.
			for ( int i = 1; i <= selCount; i++ ) {
				Dispatch item = Dispatch.call( selection, "Item", new Variant( i ) ).toDispatch();
				Variant subVal = Dispatch.get( item, "Subject" );
				Variant entryIDVal = Dispatch.get( item, "EntryID" );
				itemSubject = subVal.toString();
				entryId = entryIDVal.toString();
				// Colons in a subject become spaces, so "Re: plan" becomes "Re  plan".
				if(itemSubject.contains(":")){ 
					itemSubject = itemSubject.replaceAll(":", " ");
				}
				items[ i-1 ][ 0 ] = itemSubject;
				items[ i-1 ][ 1 ] = entryId;
			}
			DirSearchFrame.getInstance().setDirNames(items);
			DirSearchFrame.getInstance().refresh();
		}
	}
    /** outlook default COM outlook ActiveX component */
	private ActiveXComponent outlook = null;
    /** activeExplorer default COM outlook activeExplorer */
	private Dispatch activeExplorer = null;
    /** selection default COM outlook selection */
	private Dispatch selection = null;
}
