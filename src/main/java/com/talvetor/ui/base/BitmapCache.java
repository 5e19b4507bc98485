/*
 * Loads bitmaps from the app's assets, optionally downsampled to a maximum size, and caches them
 * by file name as soft references so memory pressure can reclaim them. init must run before get,
 * because it supplies the asset manager that decode reads from. release recycles every bitmap
 * still held and makes get return null from then on.
 */
package com.talvetor.ui.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapCache {
	public BitmapCache() {
	}

	private Map<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();
	private Context context = null;
	private boolean released = false;
	private int maxHeight = 0;
	private int maxWidth = 0;
	private int reserved = 0;
	private AssetManager assets = null;

	public void init(Context context) {
		this.context = context;
		released = false;
		this.assets = context.getAssets();
	}

	public void setMaxSize(int width, int height) {
		this.maxWidth = width;
		this.maxHeight = height;
	}

	/**
	 * The asset of that file name decoded, scaled down to fit the max size (when set); cached until
	 * release. Null for a missing asset or after release.
	 */
	public Bitmap get(String fileName) {
		if (released) {
			return null;
		}
		SoftReference<Bitmap> ref = bitmaps.get(fileName);
		// A cleared soft reference gives null, which triggers a fresh decode just as a missing
		// entry does.
		Bitmap bitmap = ref != null ? ref.get() : null;
		if (bitmap == null) {
			bitmap = decode(fileName);
			// Failed decodes are not cached, so a missing asset is retried on every call.
			if (bitmap != null) {
				bitmaps.put(fileName, new SoftReference<Bitmap>(bitmap));
			}
		}
		return bitmap;
	}

	private Bitmap decode(String fileName) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// This first pass reads only the dimensions and allocates no pixels.
			bounds.inJustDecodeBounds = true;
			InputStream in = assets.open(fileName);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// The sample size doubles while one more halving would still meet or exceed either
			// maximum. For a 1000x800 image with a 200x200 maximum, 500 and then 250 pass, but
			// 125x100 fails, so the size stops at 4 and the result is 250x200. A zero width or
			// height maximum disables scaling.
			while (maxWidth > 0 && maxHeight > 0
					&& (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
					|| bounds.outHeight / (options.inSampleSize * 2) >= maxHeight)) {
				options.inSampleSize *= 2;
			}
			in = assets.open(fileName);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public void release() {
		released = true;

		if (bitmaps != null) {
			Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = bitmaps.entrySet()
					.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					// Recycling frees pixel memory, so callers still holding these bitmaps must
					// not draw them afterwards.
					Bitmap bitmap = iterator.next().getValue().get();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}

			bitmaps.clear();
			bitmaps = null;
		}
	}
}
