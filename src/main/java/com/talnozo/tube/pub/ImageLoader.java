/*
 * Shows the image at a URL in an ImageView. A hit in the static, URL-keyed cache is set at once. A
 * miss clears the view and fetches on a new thread, then posts the bitmap to the main looper. The
 * view's tag holds the URL it asked for last, and only a bitmap for that URL is applied.
 */
package com.talnozo.tube.pub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Loads images off the main thread and keeps them in memory; a view shows the URL it asked for last. */
public class ImageLoader {
	/**
	 * Static, so every loader shares the same bitmaps.
	 */
	private static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Tag is set before anything else, so a later request for this view overrides a slower
		// earlier one.
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Clears any earlier image, so a reused view stays blank while it loads.
		imageView.setImageDrawable(null);
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// An undecodable stream gives null; nothing is cached, and the view stays
					// blank.
					if (bitmap == null)
						return;
					cache.put(url, bitmap);
					// Views may only be touched on the main thread, hence the post through the
					// main-looper handler.
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
