package j2se.common.filefoldersearchcommon.gui;

import j2se.common.util.AppLog;
import j2se.filesearch.SearchResult;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * NameFetcherWorker class for fetching file name in search database on 
 * background thread.
 */
final class NameFetcherWorker extends SwingWorker{
	/**
	 * NameFetcherWorker() constructor
	 * @param searchcombo caller search combo
	 * @param id search id fetcher task
	 * @param aterms the search terms
	 */
	public NameFetcherWorker(SearchComboBox searchcombo, 
	        int id, String[] aterms){
		super();
		combo = searchcombo;
		terms = aterms;
		requestId = id;
	}
	/** doInBackground() override to fetch file SearchResult. */
	@Override
    protected final Object doInBackground(){
		// The boolean[] for this request id is the cancel flag. startSearch may set it to true
		// while this search runs.
		return combo.config.search(terms,
                (boolean[]) combo.results.get(requestId));
	}		
	/** done() override to set result into drop down button. */
	@Override
    protected final void done(){
		try{
			// get() is safe to call here without blocking, because done() runs on the event thread
			// after doInBackground has finished.
			SearchResult[] array = (SearchResult[])get();
			int i = 0;
			combo.hidePopup();
			if(array != null && array.length != 0){
				// Only the newest request may fill the list. Late replies from older searches are
				// dropped so they cannot overwrite newer results.
				if(requestId == combo.searchId){
                    combo.model.removeAllElements();
                    		
					int width = combo.computeWidth(array);
					combo.setWidth(width);
					combo.ui.markDirty(true);
                    		
					// At most six results are added, since the loop breaks once the count reaches
					// 6; the rest of the array is ignored.
					for(SearchResult r: array){
						combo.model.addElement(r);
						if(++i >= 6){
							break;
						}
					}
					combo.showPopup();
				}
			}else{
				int count = 0;
				String last = null;
				// With no results, the popup is reopened only for two or more terms whose last
				// term has 3 characters or fewer. For example, "foo ab" reopens it.
				if((count = terms.length) >= 2){
					last = terms[count - 1];
					if(last.length() <= 3){
						combo.showPopup();
					}
				}
			}
			// Runs on every completion, including stale or empty ones.
			combo.ui.focusList();
		}catch(InterruptedException e){
			AppLog.log("InterruptedException in FileNameFetcherSW " + e);
		}catch(ExecutionException e){
			AppLog.log("ExecutionException in FileNameFetcherSW " + e);
		}
	}
	/** combo caller search combo */
	private SearchComboBox combo;
	/** terms options search terms array */
	private String[] terms;
	/** requestId current request search id */
	private int requestId = -1;
}
