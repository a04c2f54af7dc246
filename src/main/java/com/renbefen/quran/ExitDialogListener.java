package com.renbefen.quran;

import android.content.DialogInterface;

/**
 * Yes in the exit dialog closes the home menu; no only closes the dialog.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {

	private final OptionActivity activity;

	public ExitDialogListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button leaves the home menu open, and the dialog still closes on the click.
		if (which == DialogInterface.BUTTON_POSITIVE)
			activity.finish();
	}
}
