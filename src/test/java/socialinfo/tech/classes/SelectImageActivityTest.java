/*
 * Robolectric tests for the picker. A picked image that decodes is stored and opens the editor,
 * while an unreadable or cancelled pick starts nothing.
 */
package socialinfo.tech.classes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

	private final SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
	private final ShadowActivity shadow = shadowOf(picker);

	private void pick(byte[] bytes) {
		picker.findViewById(R.id.btn_pick).performClick();
		// Taking the picker request off the queue here means a later getNextStartedActivity sees
		// only what onActivityResult started.
		Intent ask = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
		assertEquals("image/*", ask.getType());
		Uri uri = Uri.parse("content://photos/1");
		// The content resolver will serve these bytes for the uri, so onActivityResult reads them
		// as the picked file.
		shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
		shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void pickedImageOpensTheEditor() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		pick(png.toByteArray());
		// The 30×20 PNG decodes back with width 30, which shows the decoded bitmap was stored.
		assertEquals(30, SelectImageActivity.selectedBitmap.getWidth());
		assertEquals(SelfieEditingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledOrUnreadablePickStaysOnThePicker() {
		// Text bytes decode to no bitmap, and the cancel carries null data, so neither starts the
		// editor.
		pick("no image".getBytes());
		picker.onActivityResult(SelectImageActivity.PICK_IMAGE, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}
}
