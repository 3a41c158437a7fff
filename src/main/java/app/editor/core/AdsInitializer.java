package app.editor.core;

import android.app.Application;

import socialinfo.tech.classes.SelfieEditingActivity;

/**
 * Posted by the editor's onCreate, so it runs once menuTab is laid out: fills menuTab with the
 * filter strip.
 */
public class AdsInitializer implements Runnable {

	private final SelfieEditingActivity activity;

	public AdsInitializer(SelfieEditingActivity activity, Application application) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.menuTab.setAdapter(new FilterAdapter(activity, activity.currentBitmap));
	}
}
