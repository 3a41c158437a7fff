/*
 * Robolectric tests that drive the editor through the views it exposes. They cover fitting the
 * photo to the container, panel switching, placing and undoing stickers, dragging and pinching the
 * sticker, the filter strip, save and share with the interstitial, and closing on back. Each test
 * opens a fresh editor on a solid green photo through editor(), and later() runs pending
 * main-thread work between steps.
 */
package socialinfo.tech.classes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.core.util.AdManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfieEditingActivityTest {

	private static final int GREEN = Color.rgb(40, 120, 60), GOLD = Color.rgb(255, 193, 7);

	/** The editor as the picker opens it, with a green photo, after its first window focus. */
	private static SelfieEditingActivity editor(int width, int height) {
		// The editor reads its photo from this static field, as it does when the picker opens it.
		SelectImageActivity.selectedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		SelectImageActivity.selectedBitmap.eraseColor(GREEN);
		ActivityController<SelfieEditingActivity> controller = Robolectric.buildActivity(SelfieEditingActivity.class)
				.setup();
		controller.windowFocusChanged(true);
		later();
		return controller.get();
	}

	private static void later() {
		// Advancing the paused main looper by one second runs posted tasks and moves the clock
		// past click guards such as ClickTracker's 500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static Bitmap shown(SelfieEditingActivity editor) {
		return ((BitmapDrawable) editor.imageViewImage.getDrawable()).getBitmap();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void answerYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		later();
	}

	private static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Builds an event with one pointer per x,y pair, with ids counting up from 0. Its raw
		// coordinates equal these values, and those are what ImageTouchListener reads.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void fitsTheImageToTheContainer() {
		SelfieEditingActivity wide = editor(400, 200);
		assertEquals(wide.containerWidth, wide.layoutMain.getWidth());
		// A 2:1 photo spans the container's width and is half as high, rounded.
		assertEquals(Math.round(wide.containerWidth / 2f), wide.layoutMain.getHeight());
		// fitted to the container's height this one is under 300 px both ways, so it is enlarged
		SelfieEditingActivity tall = editor(100, 200);
		assertTrue(tall.containerHeight < 300);
		// The 1:2 photo keeps its ratio after enlarging: 300 wide and 600 high.
		assertEquals(600, tall.layoutMain.getHeight());
		assertEquals(300, tall.layoutMain.getWidth());
	}

	@Test
	public void panelsSwitchAndDropAQuickRepeat() {
		SelfieEditingActivity editor = editor(400, 200);
		editor.effectsButton.performClick();
		assertEquals(View.VISIBLE, editor.menuBox.getVisibility());
		editor.starsButton.performClick();
		// With no pause after the first click, this pair leaves the main options up and the menu
		// box hidden. After later(), the effects button opens the menu box again.
		editor.effectsButton.performClick();
		assertEquals(View.VISIBLE, editor.mainOptionsLayout.getVisibility());
		assertEquals(View.GONE, editor.menuBox.getVisibility());
		later();
		editor.effectsButton.performClick();
		assertEquals(View.VISIBLE, editor.menuBox.getVisibility());
	}

	@Test
	public void stickerDoneAndUndo() {
		SelfieEditingActivity editor = editor(400, 200);
		editor.menu.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, editor.selectedImage.getVisibility());
		assertEquals(View.VISIBLE, editor.done.getVisibility());
		assertSame(editor.dropButtonAnim, editor.done.getAnimation());
		later();
		// The done click flattens the sticker into a new bitmap on canvasStack, gold at the centre
		// over the green photo, and hides the sticker view.
		editor.done.performClick();
		Bitmap first = editor.canvasStack.get(0);
		assertEquals(GOLD, first.getPixel(first.getWidth() / 2, first.getHeight() / 2));
		assertEquals(GREEN, first.getPixel(1, 1));
		assertEquals(View.GONE, editor.selectedImage.getVisibility());

		editor.menu.getChildAt(1).performClick();
		later();
		editor.done.performClick();
		// Undo goes back one level per click: first to the first sticker's bitmap, then to the
		// picked photo, then, with nothing left, to a prompt dialog.
		editor.changeBack.performClick();
		assertSame(first, shown(editor));
		assertSame(first, editor.currentBitmap);
		editor.changeBack.performClick();
		assertTrue(editor.canvasStack.isEmpty());
		assertTrue(shown(editor).sameAs(SelectImageActivity.selectedBitmap));
		editor.changeBack.performClick();
		assertEquals("Edit photo with stars and stickers! Thanks", message());
	}

	@Test
	public void touchDragsAndPinchesTheSticker() {
		View sticker = editor(400, 200).selectedImage;
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		// A down at (10,10) followed by a move to (40,30) shifts the sticker by 30 and 20.
		assertEquals(30, sticker.getTranslationX(), 0.01);
		assertEquals(20, sticker.getTranslationY(), 0.01);
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				40, 30, 80, 30));
		sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 120, 30));
		// The second finger starts 40 px from the first. Moving it to 80 px apart doubles the
		// scale: 1 × 80 / 40 = 2.
		assertEquals(2, sticker.getScaleX(), 0.01);
	}

	@Test
	public void filterStripFiltersACopy() {
		SelfieEditingActivity editor = editor(400, 200);
		editor.effectsButton.performClick();
		// This lets the strip lay out, so its view holders exist.
		later();
		RecyclerView strip = editor.menuTab;
		assertEquals(6, strip.getAdapter().getItemCount());
		strip.findViewHolderForAdapterPosition(1).itemView.performClick();
		// Filter 1 changes what is shown while currentBitmap stays green, so the filter ran on a
		// copy. Position 0 then shows currentBitmap itself.
		assertFalse(shown(editor).sameAs(editor.currentBitmap));
		assertEquals(GREEN, editor.currentBitmap.getPixel(0, 0));
		strip.findViewHolderForAdapterPosition(0).itemView.performClick();
		assertSame(editor.currentBitmap, shown(editor));
	}

	@Test
	public void saveThenShareAndShowTheInterstitial() {
		SelfieEditingActivity editor = editor(400, 200);
		editor.share.performClick();
		assertEquals("Please edit and saved image then click on share!", message());

		editor.save.performClick();
		answerYes();
		Bitmap saved = BitmapFactory.decodeFile(editor.savedFile.getPath());
		// The saved image decodes with the same width as layoutMain.
		assertEquals(editor.layoutMain.getWidth(), saved.getWidth());
		assertEquals("Image saved successfully!", message());
		assertTrue(AdManager.getInterstitial().isLoaded());
		// Ok on the success dialog shows the interstitial, which uses up its load.
		answerYes();
		assertFalse(AdManager.getInterstitial().isLoaded());
		editor.save.performClick();
		assertEquals("You have already saved image!", message());

		editor.share.performClick();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		// Share opens a chooser whose wrapped intent carries the saved image as a content uri
		// under the app's provider authority.
		Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals("socialinfo.tech.provider", stream.getAuthority());
	}

	@Test
	public void backAndYesClosesTheEditor() {
		for (boolean removed : new boolean[] { false, true }) {
			// adsRemoved is static, so each run sets it and the end restores false for the other
			// tests.
			AdManager.adsRemoved = removed;
			SelfieEditingActivity editor = editor(400, 200);
			editor.onBackPressed();
			answerYes();
			assertTrue(editor.isFinishing());
		}
		AdManager.adsRemoved = false;
	}
}
