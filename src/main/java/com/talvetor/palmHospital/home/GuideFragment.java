/*
 * One guide page: it shows the drawable passed in through its arguments and picks a background
 * color to match that image.
 */
package com.talvetor.palmHospital.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetor.palm.hbszlhospital.R;

public class GuideFragment extends Fragment {

	/**
	 * Stores the drawable id in the arguments under "img" so the framework can rebuild the
	 * fragment with the same image after recreation.
	 */
	public static GuideFragment newInstance(int imgId) {
		GuideFragment result = new GuideFragment();
		Bundle args = new Bundle();
		args.putInt("img", imgId);
		result.setArguments(args);
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide, null);
	}

	/**
	 * The view is looked up here because it exists only once onCreateView has returned. Guide
	 * images 1 to 5 each map to one of three background colors, with 3 and 4 sharing one and 2 and
	 * 5 sharing another; any other id leaves the layout's own background.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle data = getArguments();
		int imageId = data.getInt("img");
		ImageView imageView = (ImageView) view.findViewById(R.id.img);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		imageView.setImageResource(imageId);
		if (imageId == R.drawable.guide_1) {
			layout.setBackgroundColor(getResources().getColor(
					R.color.guide_background_color2));
		} else if (imageId == R.drawable.guide_2) {
			layout.setBackgroundColor(getResources().getColor(
					R.color.guide_background_color));
		} else if (imageId == R.drawable.guide_3) {
			layout.setBackgroundColor(getResources().getColor(
					R.color.guide_background_color3));
		} else if (imageId == R.drawable.guide_4) {
			layout.setBackgroundColor(getResources().getColor(
					R.color.guide_background_color3));
		} else if (imageId == R.drawable.guide_5) {
			layout.setBackgroundColor(getResources().getColor(
					R.color.guide_background_color));
		}
	}
}
