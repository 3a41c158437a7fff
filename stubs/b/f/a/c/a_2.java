/*
 * Stand-in for the photo-filter library's filter (the library, with its native code, is not served
 * here): its colour operations are written in Java.
 */
package b.f.a.c;

import android.graphics.Bitmap;
import android.graphics.Color;

public class a_2 {

	private final float brightness, contrast, saturation, red, green, blue;

	/**
	 * brightness is added to each channel, contrast and saturation scale them around mid-grey and
	 * the pixel's grey, and red, green and blue then tint them.
	 */
	public a_2(float brightness, float contrast, float saturation, float red, float green, float blue) {
		this.brightness = brightness;
		this.contrast = contrast;
		this.saturation = saturation;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Filters the pixels of the given mutable bitmap in place and returns it.
	 */
	public Bitmap a(Bitmap bitmap) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			float grey = 0.3f * Color.red(c) + 0.59f * Color.green(c) + 0.11f * Color.blue(c);
			pixels[i] = Color.argb(Color.alpha(c), channel(Color.red(c), grey, red),
					channel(Color.green(c), grey, green), channel(Color.blue(c), grey, blue));
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	private int channel(float value, float grey, float tint) {
		value = grey + (value - grey) * saturation;
		value = ((value - 128) * contrast + 128 + brightness) * tint;
		return Math.max(0, Math.min(255, Math.round(value)));
	}
}
