package com.talvetor.common.util;

import android.view.View;

/**
 * Visibility helpers; a null view is ignored.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * true hides the view (GONE), false shows it.
     */
    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * true shows the view, false hides it (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        setGone(view, !visible);
    }

    /**
     * While loading the content container is hidden; once loaded it is shown.
     */
    public static void showProgress(View container, boolean loading) {
        setGone(container, loading);
    }
}
