package com.talvetor.palmHospital.view;

import android.app.Activity;

import com.talvetor.palmHospital.navigation.entry.Image;

import java.util.ArrayList;

/**
 * Gallery adapter of the hospital overview plan (index 0); shown as the floor plans are.
 */
public class OverviewAdapter extends FloorAdapter {

    public OverviewAdapter(Activity activity, ArrayList<Image> images) {
        super(activity, images);
    }
}
