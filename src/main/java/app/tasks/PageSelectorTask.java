/*
 * Runs on a PageSelector, with mode picking the action. Mode 0 hides the snack box; any other
 * value shows the soft keyboard for the page input and focuses it.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renbefen.quran.PageSelector;

public final class PageSelectorTask implements Runnable{
	public final PageSelector selector;
	public final int mode;
	
    public PageSelectorTask(
    		PageSelector selector,
            final int mode) {
        super();
        this.mode =
                mode;
        this.selector =
        		selector;
    }

    @Override
	public final void run() {
    	switch(mode) {
    	default: {
	        InputMethodManager imm = (InputMethodManager) selector.getSystemService(Context.INPUT_METHOD_SERVICE);
	
	        if (imm != null) {
	            // SHOW_IMPLICIT is a request the system may decline. A null manager skips only the
	            // keyboard, and focus is still requested.
	            imm.showSoftInput(selector.pageInput, InputMethodManager.SHOW_IMPLICIT);
	        }
	
	
	        selector.pageInput.requestFocus();
	
			return;
    	}
    	
    	case 0: {
            selector.snackBox.setVisibility(View.GONE);
    	}
    	}
    }
}
