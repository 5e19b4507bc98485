package com.talvetor.palmHospital.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.ui.base.BitmapCache;

import java.util.ArrayList;

/**
 * Gallery adapter of floor plans: each image is read from the app's assets by its file name and
 * shown fitted into the screen below the top offset (status bar and action bar).
 */
@SuppressWarnings("deprecation")
public class FloorAdapter extends BaseAdapter {

    private final Activity activity;

    private final ArrayList<Image> images;

    private final BitmapCache bitmapCache = new BitmapCache();

    private int screenWidth;

    private int screenHeight;

    private int topOffset;

    public FloorAdapter(Activity activity, ArrayList<Image> images) {
        this.activity = activity;
        this.images = images;
        bitmapCache.init(activity);
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
        bitmapCache.setMaxSize(width, height);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Frees the decoded plans; the adapter shows nothing afterwards.
     */
    public void recycle() {
        bitmapCache.release();
    }

    public int getCount() {
        return images.size();
    }

    public Object getItem(int position) {
        return images.get(position);
    }

    public long getItemId(int position) {
        return images.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                : new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new Gallery.LayoutParams(screenWidth, screenHeight - topOffset));
        imageView.setImageBitmap(bitmapCache.get(images.get(position).getFileName()));
        return imageView;
    }
}
