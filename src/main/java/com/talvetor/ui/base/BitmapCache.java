package com.talvetor.ui.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Released bitmaps cannot be reused: after release the map is null, and init only resets the flag.
 */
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

	public void release() {
		released = true;

		if (bitmaps != null) {
			Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = bitmaps.entrySet()
					.iterator();
			if (iterator != null) {
				while (iterator.hasNext()) {
					// A cleared soft reference yields null, and recycled bitmaps are skipped, so
					// none is recycled twice.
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
