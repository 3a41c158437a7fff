package socialinfo.tech.classes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.InputStream;

import socialinfo.tech.cristianoronaldo.selfie.with.cristiano.ronaldo.wallpapers.R;

/**
 * Asks the system for an image and opens the editor with it.
 */
public class SelectImageActivity extends Activity {

	public static final int PICK_IMAGE = 1;

	/** The picked image; the editor starts from it and goes back to it on a full undo. */
	public static Bitmap selectedBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);

		findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
						PICK_IMAGE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one that is no readable image, leaves the user here.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				selectedBitmap = bitmap;
				startActivity(new Intent(this, SelfieEditingActivity.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
