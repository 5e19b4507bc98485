package com.talvetor.common.util;

import android.content.Context;

import com.image.loader.DisplayImageOptions;
import com.talvetor.palm.hbszlhospital.R;

/**
 * Display options of the app's remote images.
 */
public class ImageOptionsFactory {

    private ImageOptionsFactory() {
    }

    /**
     * Hospital pictures.
     */
    public static DisplayImageOptions create(Context context) {
        return new DisplayImageOptions(R.drawable.image_placeholder);
    }

    /**
     * Doctor photos, in lists and at the top of the doctor's page.
     */
    public static DisplayImageOptions createAvatarOptions(Context context) {
        return new DisplayImageOptions(R.drawable.avatar_placeholder);
    }
}
