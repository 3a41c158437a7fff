/*
 * Launches the intro with setup() and draws its whole laid-out window into a PNG file. The test
 * passes if that runs without an exception.
 */
package socialinfo.tech.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app, launches StartViewActivity and the intro screen it shows
 * is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StartViewActivity activity = Robolectric.buildActivity(StartViewActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so it holds the full window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory. If target/ is missing, FileOutputStream
		// throws.
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Intro screen: " + file.getAbsolutePath());
	}
}
