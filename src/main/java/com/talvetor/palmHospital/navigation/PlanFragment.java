/*
 * Shows one floor plan image in a MyGallery. The graph index and ScreenInfo come from the fragment
 * arguments, which the two-argument constructor or a caller's bundle supplies, and are read back
 * in onViewCreated. Index 0 gets an OverviewAdapter and any other index a FloorAdapter. The
 * adapter gets the screen size and a top offset equal to the status bar plus the action bar
 * height. It is recycled before being replaced and when the fragment is destroyed.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.navigation.entry.ScreenInfo;
import com.talvetor.palmHospital.view.FloorAdapter;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.OverviewAdapter;

import java.util.ArrayList;

public class PlanFragment extends RoboSherlockFragment {

    private FloorAdapter planAdapter;
    private MyGallery gallery;
    private ScreenInfo screenInfo;
    private int graphIndex;

    /**
     * Needed so the system can recreate the fragment; the values then come only from the
     * arguments.
     */
    public PlanFragment() {}

    /**
     * Values set here also go into the arguments, which are kept if the system recreates the
     * fragment through the empty constructor.
     */
    public PlanFragment(int index, ScreenInfo info) {
        screenInfo = info;
        graphIndex = index;
        Bundle args = new Bundle();
        args.putInt("gragh_index", index);
        args.putSerializable("screen_info", info);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_plangragh_fragment, container, false);
        gallery = (MyGallery) view.findViewById(R.id.hospitalGallery);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments override the constructor's fields, so both ways of creating the fragment are
        // read the same way.
        if (getArguments() != null) {
            screenInfo = (ScreenInfo) getArguments().get("screen_info");
            graphIndex = getArguments().getInt("gragh_index");
        }

        // The view can be created again for the same fragment, so the previous adapter's images
        // are released first.
        if (planAdapter != null) {
            planAdapter.recycle();
        }
        if (graphIndex == 0) {
            planAdapter = new OverviewAdapter(this.getActivity(), buildImageList());
        } else {
            planAdapter = new FloorAdapter(this.getActivity(), buildImageList());
        }
        planAdapter.setScreenSize(screenInfo.getWidth(), screenInfo.getHeight());
        // Example: a 38-pixel status bar and an 84-pixel action bar give a top offset of 122.
        planAdapter.setTopOffset(screenInfo.getStatusBarHeight() + screenInfo.getActionBarHeight());
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(planAdapter);
    }

    private ArrayList<Image> buildImageList() {
        ArrayList<Image> images = new ArrayList<Image>();

        // The list holds exactly one image, the plan for graphIndex.
        images.add(createFloorImage(graphIndex));

        return images;
    }

    private Image createFloorImage(int index) {
        Image image = new Image();
        image.setId(0);
        // Example: index 3 gives "floor3.jpg", and index 0 gives "floor0.jpg", the overview.
        image.setFileName("floor" + index + ".jpg");

        return image;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the gallery's drawing cache when its view goes away. The adapter is kept until
        // onDestroy or the next onViewCreated.
        gallery.destroyDrawingCache();
        Log.d(this.getTag(), "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The last adapter's images are released when the fragment is destroyed; an earlier
        // adapter's are released when a recreated view replaces it.
        planAdapter.recycle();
        // Dropped so the fragment no longer holds the recycled adapter.
        planAdapter = null;
        Log.d(this.getTag(), "onDestroy");
    }
}
