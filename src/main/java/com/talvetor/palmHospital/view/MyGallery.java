/*
 * Gallery whose fling is replaced by one arrow-key step, so it moves one picture at a time.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves by one picture per fling, however fast the fling.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving right (e2 right of e1) means the previous picture, so LEFT; equal or
        // leftward x gives RIGHT.
        int keyCode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        // The base fling is never called, so speed has no effect; true marks the fling as handled.
        return true;
    }
}
