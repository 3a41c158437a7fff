package app.editor.core;

import android.view.View;

import socialinfo.tech.classes.SelfieEditingActivity;

/**
 * A star thumbnail, tagged with its star_images index: shows that star as the sticker and drops in
 * the done button.
 */
public class ThumbnailClickListener implements View.OnClickListener {

	private final SelfieEditingActivity activity;

	public ThumbnailClickListener(SelfieEditingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int index = (Integer) view.getTag();
		activity.selectedImage.setImageResource(activity.icons.getResourceId(index, 0));
		activity.selectedImage.setVisibility(View.VISIBLE);
		activity.done.setVisibility(View.VISIBLE);
		activity.done.startAnimation(activity.dropButtonAnim);
	}
}
