/*
 * Hosts a photo editor that starts from the bitmap picked in SelectImageActivity. When the window
 * first gains focus it scales that bitmap once to fit the editing container. The user can then
 * place an overlay image, apply numbered filters, undo, save a JPEG and share the saved file. Each
 * "done" tap pushes a capture of the editing container onto canvasStack, and currentBitmap holds
 * the base that filters copy from and that undo restores. Saving snapshots the container without
 * touching history, and sharing works only after a save has set savedFile.
 */
package socialinfo.tech.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.a.a.b_2;

import app.editor.core.AdsInitializer;
import app.editor.core.SuccessDialogListener;
import app.editor.core.ThumbnailClickListener;
import app.editor.core.callback.FilterSelectionListener;
import app.editor.core.util.AdManager;
import app.editor.core.util.ClickTracker;
import app.editor.core.util.ImageTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

public class SelfieEditingActivity extends Activity implements View.OnClickListener,
		FilterSelectionListener {

	/**
	 * Loaded in onCreate with fill-after set, so a view running it keeps its final frame.
	 */
	public Animation dropButtonAnim;
	/**
	 * Filled once in onWindowFocusChanged; after scaling, the bitmap size also becomes the
	 * container size.
	 */
	public int bitmapWidth, bitmapHeight, containerWidth, containerHeight;
	/**
	 * Guards the one-time fit, since the system calls onWindowFocusChanged on every focus change.
	 */
	public boolean sizeInitialized = false;

	/**
	 * selectedImage is the overlay moved by ImageTouchListener and hidden by resetEditor;
	 * imageViewImage shows the working image.
	 */
	public ImageView selectedImage, imageViewImage;
	public RelativeLayout layoutMain, menuBox, topButtonsLayout;
	public HorizontalScrollView mainOptionsLayout;
	public RecyclerView menuTab;
	/**
	 * inputImage is replaced by its scaled version on first focus; currentBitmap is the base that
	 * filters copy from.
	 */
	public Bitmap inputImage, currentBitmap;
	/**
	 * Counts successful saves; sharing requires at least one.
	 */
	public int saveCount = 0;
	public File savedFile;
	/**
	 * Set after a save and cleared by resetEditor, so each new edit may be saved once without the
	 * "already saved" dialog.
	 */
	public boolean saved = false;

	/**
	 * Undo history of container captures, newest last: "done" appends, "change_back" removes from
	 * the end.
	 */
	public ArrayList<Bitmap> canvasStack;
	public ImageView done, save, share, changeBack;
	public LinearLayout menu;
	public TypedArray icons;

	public Button starsButton, effectsButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfie_editing);

		// Ads are set up only while adsRemoved is false.
		if (!AdManager.adsRemoved) {
			AdManager.initialize(getApplicationContext(), getApplicationContext()
					.getResources().getString(R.string.admob_app_id));
			AdManager.loadInterstitial(
					getApplicationContext(),
					getApplicationContext().getResources().getString(
							R.string.admob_interstitial2));
		}

		menuBox = findViewById(R.id.rlEffects);
		layoutMain = findViewById(R.id.rlImageEditing);

		mainOptionsLayout = findViewById(R.id.mainHSV);
		menu = findViewById(R.id.llHSVSelection);
		icons = getResources().obtainTypedArray(R.array.star_images);

		menuTab = findViewById(R.id.thumbnails);
		topButtonsLayout = findViewById(R.id.rlTopButtons);

		canvasStack = new ArrayList<Bitmap>();

		selectedImage = findViewById(R.id.selectedImage);

		imageViewImage = findViewById(R.id.mainImage);
		// Reads the static field set by SelectImageActivity; if it is null, copyBitmap throws a
		// NullPointerException here.
		inputImage = SelectImageActivity.selectedBitmap;
		// Works on a mutable copy, so edits never alter the picked bitmap itself.
		currentBitmap = copyBitmap(inputImage);
		imageViewImage.setImageBitmap(currentBitmap);

		dropButtonAnim = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
		dropButtonAnim.reset();
		dropButtonAnim.setFillAfter(true);

		starsButton = findViewById(R.id.btn_tikstars);
		// The stars and effects buttons toggle between the thumbnail strip and the effects box,
		// keeping exactly one of them visible.
		starsButton.setOnClickListener(new ClickTracker() {
			@Override
			public void onSingleClick(View view) {
				menuBox.setVisibility(View.GONE);
				mainOptionsLayout.setVisibility(View.VISIBLE);

			}
		});

		effectsButton = findViewById(R.id.btn_effects);
		effectsButton.setOnClickListener(new ClickTracker() {
			@Override
			public void onSingleClick(View view) {
				menuBox.setVisibility(View.VISIBLE);
				mainOptionsLayout.setVisibility(View.GONE);

			}
		});

		done = findViewById(R.id.done);
		done.setOnClickListener(this);

		save = findViewById(R.id.save);
		save.setOnClickListener(this);

		share = findViewById(R.id.share);
		share.setOnClickListener(this);

		changeBack = findViewById(R.id.change_back);
		changeBack.setOnClickListener(this);

		selectedImage.setOnTouchListener(new ImageTouchListener());

		// Builds one 120x120 pixel thumbnail per entry in star_images, storing the index i as the
		// view's tag.
		for (int i = 0; i < icons.length(); ++i) {
			ImageView img = new ImageView(this);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					120, 120);
			img.setLayoutParams(params);
			img.setMaxHeight(120);
			img.setMaxWidth(120);
			img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// getResourceId returns the fallback 0 for an entry that is not a resource.
			img.setImageResource(icons.getResourceId(i, 0));
			img.setTag(i);
			img.setOnClickListener(new ThumbnailClickListener(this));
			menu.addView(img);
		}

		// The editor opens with the thumbnail strip showing and the effects box hidden.
		menuBox.setVisibility(View.GONE);
		mainOptionsLayout.setVisibility(View.VISIBLE);

		// The manager is built vertical and then switched, so its final orientation is horizontal.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		layoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		layoutManager
				.scrollToPosition(0);

		menuTab.setLayoutManager(layoutManager);
		menuTab.setHasFixedSize(true);

		final Application app = getApplication();
		// The posted AdsInitializer runs on the main thread only after onCreate has returned.
		Handler handler = new Handler();
		handler.post(new AdsInitializer(this, app));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// View sizes are zero until layout, and focus arrives after layout, so the container is
		// measured here, and only once.
		if (!sizeInitialized) {
			sizeInitialized = true;

			containerWidth = layoutMain.getWidth();
			containerHeight = layoutMain.getHeight();

			try {
				bitmapWidth = inputImage.getWidth();
				bitmapHeight = inputImage.getHeight();

				// Landscape fills the container width and portrait fills its height. For example,
				// 2000x1000 (ratio 2) in a container 1080 wide becomes 1080x540, and 1000x2000
				// (ratio 0.5) in one 1400 high becomes 700x1400.
				float ratio = (float) bitmapWidth / bitmapHeight;
				int scaledWidth = bitmapWidth, scaledHeight = bitmapHeight;

				// fit the image into the container, keeping its aspect ratio
				if (ratio > 1) {
					scaledWidth = containerWidth;
					scaledHeight = Math.round(scaledWidth / ratio);

				} else {
					scaledHeight = containerHeight;
					scaledWidth = Math.round(scaledHeight * ratio);

				}

				// Enlarges results where both sides are under 300: landscape goes to width 450,
				// portrait to height 600. For example, ratio 1.5 fitted as 180x120 becomes
				// 450x300.
				if (scaledWidth < 300 && scaledHeight < 300) {
					if (ratio > 1) {
						scaledWidth = 450;
						scaledHeight = Math.round(scaledWidth / ratio);
					} else {
						scaledHeight = 600;
						scaledWidth = Math.round(scaledHeight * ratio);
					}
				}

				// Passing false for filter gives nearest-neighbour scaling.
				inputImage = Bitmap.createScaledBitmap(inputImage, scaledWidth,
						scaledHeight, false);

				imageViewImage.setImageBitmap(inputImage);
				// From here, filters and captures work at display size rather than at the picked
				// bitmap's size.
				currentBitmap = inputImage;

				bitmapWidth = inputImage.getWidth();
				bitmapHeight = inputImage.getHeight();

				// Shrinks the container to exactly the bitmap, so captures of layoutMain hold just
				// the image plus the overlay.
				ViewGroup.LayoutParams params = layoutMain
						.getLayoutParams();
				params.width = bitmapWidth;
				params.height = bitmapHeight;
				layoutMain.setLayoutParams(params);
			} catch (Exception e) {
				// sizeInitialized is already true at this point, so a failed fit is not retried on
				// a later focus change.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns a new mutable ARGB_8888 bitmap, so callers can change or keep it independently of
	 * the source.
	 */
	public final Bitmap copyBitmap(Bitmap bitmap) {
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Copies the drawing cache, so the returned bitmap stays valid after the cache is disabled.
	 * With addToHistory true the capture also becomes the newest undo entry and the new
	 * currentBitmap.
	 */
	public final Bitmap captureView(View view, boolean addToHistory) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);

		// The copy is taken before the cache is disabled below, which keeps the returned bitmap
		// valid.
		Bitmap bitmap = copyBitmap(Bitmap.createBitmap(view.getDrawingCache()));

		if (addToHistory) {
			canvasStack.add(bitmap);
			currentBitmap = bitmap;
		}

		view.setDrawingCacheEnabled(false);
		return bitmap;
	}

	/**
	 * Moves the overlay to 10 pixels past the main image's translation, and clears saved so the
	 * next result can be saved.
	 */
	public final void resetEditor() {
		done.clearAnimation();
		done.setVisibility(View.GONE);
		selectedImage.setTranslationX(imageViewImage.getTranslationX() + 10);
		selectedImage.setTranslationY(imageViewImage.getTranslationY() + 10);
		selectedImage.setVisibility(View.GONE);
		saved = false;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder alertDialog;
		switch (view.getId()) {

		// The capture must come before resetEditor, because reset hides the overlay and a later
		// capture would leave it out.
		case R.id.done:
			Bitmap bitmap = captureView(layoutMain, true);
			imageViewImage.setImageBitmap(bitmap);
			resetEditor();
			break;

		// Asks for confirmation only when nothing has been saved since the last reset; otherwise
		// it just informs.
		case R.id.save:
			if (!saved) {
				alertDialog = new AlertDialog.Builder(this)
						.setIcon(
								android.R.drawable.ic_dialog_alert)
						.setTitle(
								"Save")
						.setMessage(
								"Are you sure you want to save it?\nIn "
										+ getResources().getString(
												R.string.app_name)
										+ " folder.")
						.setPositiveButton(
								"Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
										saveImage();
									}
								}).setNegativeButton("No", null);
			} else {
				alertDialog = new AlertDialog.Builder(this).setIcon(
						android.R.drawable.ic_dialog_alert).setTitle("Info")
						.setMessage("You have already saved image!")
						.setPositiveButton("Ok", null);
			}

			alertDialog.show();
			break;

		case R.id.share:
			// The stream points at savedFile, the most recently saved file, so sharing waits for
			// at least one save.
			if (saveCount >= 1) {
				Intent intent = new Intent(Intent.ACTION_SEND);

				try {
					// The authority string must match a FileProvider declared in the manifest, or
					// getUriForFile throws IllegalArgumentException.
					Uri uri = FileProvider.getUriForFile(this,
							"socialinfo.tech.provider",
							savedFile);

					intent.setType("text/plain");
					intent.setType("image/*");

					String shareBody = "Take a "
							+ getResources().getString(R.string.app_name)
							+ " \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id="
							+ getPackageName();

					intent.putExtra(Intent.EXTRA_SUBJECT, getResources()
							.getString(R.string.app_name));
					intent.putExtra(Intent.EXTRA_TEXT, shareBody);
					intent.putExtra(Intent.EXTRA_STREAM, uri);

				} catch (Exception e) {
					e.printStackTrace();
				}

				startActivity(Intent.createChooser(intent, "Share Using: "));
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			} else {
				alertDialog = new AlertDialog.Builder(this)
						.setIcon(
								android.R.drawable.ic_dialog_alert)
						.setTitle("Info")
						.setMessage(
								"Please edit and saved image then click on share!")
						.setPositiveButton("Ok", null);
				alertDialog.show();
			}

			break;

		case R.id.change_back:
			// undo: step back to the previous capture, or to the original image
			// With two or more captures, show the second-to-last and drop the last. For example,
			// size 3 shows index 1 and removes index 2.
			if (canvasStack.size() > 1) {
				currentBitmap = canvasStack.get(canvasStack.size() - 2);
				imageViewImage.setImageBitmap(currentBitmap);
				canvasStack.remove(canvasStack.size() - 1);
				return;
			}

			// With one capture left, undo empties the history and restores a fresh copy of the
			// picked bitmap at its own size, then resets the editor.
			if (canvasStack.size() == 1) {
				canvasStack.remove(canvasStack.size() - 1);
				inputImage = SelectImageActivity.selectedBitmap;
				currentBitmap = copyBitmap(inputImage);
				imageViewImage.setImageBitmap(currentBitmap);
				resetEditor();
				return;
			}

			// Reached only when the history is empty.
			alertDialog = new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_alert).setTitle("Info")
					.setMessage("Edit photo with stars and stickers! Thanks")
					.setPositiveButton("Ok", null);
			alertDialog.show();
			break;

		default:
			break;
		}

	}

	/**
	 * Index 0 and any index outside 1 to 5 show currentBitmap unchanged. Indexes 1 to 5 run a
	 * filter on a copy and only display the result, leaving currentBitmap and the history as they
	 * are. The incoming filter argument is overwritten in every numbered case, and a later "done"
	 * captures what is displayed.
	 */
	@Override
	public void applyFilter(int index, b.f.a.c.a_2 filter) {

		switch (index) {
		case 0:
			imageViewImage.setImageBitmap(currentBitmap);
			break;

		case 1:
			Bitmap filterBitmap = copyBitmap(currentBitmap);
			filter = b.f.a.a_2.e();
			imageViewImage.setImageBitmap(filter.a(filterBitmap));
			break;

		case 2:
			filterBitmap = copyBitmap(currentBitmap);
			filter = b.f.a.a_2.b();
			imageViewImage.setImageBitmap(filter.a(filterBitmap));
			break;

		case 3:
			filterBitmap = copyBitmap(currentBitmap);
			filter = b.f.a.a_2.a();
			imageViewImage.setImageBitmap(filter.a(filterBitmap));
			break;

		case 4:
			filterBitmap = copyBitmap(currentBitmap);
			filter = b.f.a.a_2.c();
			imageViewImage.setImageBitmap(filter.a(filterBitmap));
			break;

		case 5:
			filterBitmap = copyBitmap(currentBitmap);
			filter = b.f.a.a_2.d();
			imageViewImage.setImageBitmap(filter.a(filterBitmap));
			break;

		default:
			imageViewImage.setImageBitmap(currentBitmap);
			break;
		}

	}

	/**
	 * Asks for confirmation; "No" leaves the activity open.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setIcon(
						android.R.drawable.ic_dialog_alert)
				.setTitle(
						"Closing Editor")
				.setMessage(
						"Are you sure you want to close "
								+ getResources().getString(R.string.app_name)
								+ "?")
				.setPositiveButton(
						"Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// With a loaded interstitial, the callback passed to a(...)
								// finishes the activity and requests the next interstitial, and
								// show is called after it is registered.
								if (!AdManager.adsRemoved
										&& AdManager.getInterstitial().isLoaded()) {
									AdManager
											.getInterstitial()
											.a(new b_2() {
														@Override
														public void a() {
															finish();

															AdManager
																	.loadInterstitial(
																			getApplicationContext(),
																			getApplicationContext()
																					.getResources()
																					.getString(
																							R.string.admob_interstitial2));
														}
													});
									AdManager.getInterstitial().show();
								} else {
									// Without a loaded interstitial, the activity finishes at once
									// and the next interstitial is still requested.
									finish();

									AdManager
											.loadInterstitial(
													getApplicationContext(),
													getApplicationContext()
															.getResources()
															.getString(
																	R.string.admob_interstitial2));
								}

							}
						}).setNegativeButton("No", null).show();
	}

	private void saveImage() {
		// Captured with addToHistory false, so saving leaves undo and currentBitmap untouched.
		Bitmap image = captureView(layoutMain, false);
		// Builds a folder named after the app under the external storage root; mkdirs also creates
		// any missing parents.
		File folder = new File(Environment.getExternalStorageDirectory()
				.toString()
				+ "/"
				+ getResources().getString(R.string.app_name) + "/");
		if (!folder.exists())
			folder.mkdirs();

		// A millisecond timestamp gives each save its own file name.
		savedFile = new File(folder, "IMG_" + System.currentTimeMillis()
				+ ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(savedFile);

			// Quality 100 is the highest JPEG setting, and JPEG stores no alpha channel.
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// Both flags change only after the write succeeds; if it throws, they stay as they
			// were and only a stack trace is printed.
			saveCount = saveCount + 1;
			saved = true;

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
					.setIcon(
							android.R.drawable.ic_dialog_alert)
					.setTitle("Success")
					.setMessage("Image saved successfully!")
					.setPositiveButton(
							"Ok",
							new SuccessDialogListener(this));

			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume does not show these panels again, so after a pause the user reopens them with
		// the stars or effects button.
		mainOptionsLayout.setVisibility(View.GONE);
		menuBox.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the static counter shared with StartViewActivity, which does the same on resume.
		ClickTracker.clickCount = 0;
	}

	static {
		// The library loads when the class is initialized, before any instance exists; if it is
		// missing, an UnsatisfiedLinkError prevents creating the activity.
		System.loadLibrary("NativeImageProcessor");
	}
}
