package app.editor.core;

import android.content.DialogInterface;

import app.editor.core.util.AdManager;

import socialinfo.tech.classes.SelfieEditingActivity;

/**
 * Ok of the save-success dialog: closes it and shows the interstitial the editor loaded.
 */
public class SuccessDialogListener implements DialogInterface.OnClickListener {

	public SuccessDialogListener(SelfieEditingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!AdManager.adsRemoved) {
			AdManager.getInterstitial().show();
		}
	}
}
