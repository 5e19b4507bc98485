package com.talvetor.common.util;

import android.content.Context;

import com.talvetor.palm.hbszlhospital.R;

/**
 * Which of the app's two screen styles is in use (resource bool is_new_style).
 */
public class StyleUtils {

    private StyleUtils() {
    }

    public static boolean isNewStyle(Context context) {
        return context.getResources().getBoolean(R.bool.is_new_style);
    }
}
