/*
 * Shows a front or back body picture with tappable regions. A tap on a region builds an
 * OrganEntity with the current sex and a fixed id and name, then opens SymptomChooseActivity with
 * it. The switch button starts the first half of a flip and hands this fragment to a FlipListener.
 * The sex toggle stores its choice in shared preferences, and refreshSex redraws the picture from
 * the stored value. showingFront picks both the picture and the ids that some regions send.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.palmHospital.view.FlipAnimation;
import com.talvetor.server.entity.OrganEntity;

public class OrganImageFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment implements View.OnClickListener {

	/**
	 * Package-private so FlipBackRunnable can animate it.
	 */
	ImageView organImage;
	private ImageView sexChooseImage;
	private Button switchButton;
	private SharedPreferences settings;
	/**
	 * Static, so it is shared by every instance and read by OrganListFragment. refreshSex treats 1
	 * and 2 as the two picture sets.
	 */
	public static int sex;
	/**
	 * Starts true and is never changed in this class. It picks the front or back picture in
	 * setBodyImage and the region ids in onClick.
	 */
	boolean showingFront = true;
	private TextView headView, neckView, upperRightLimbView,
			chestView, upperLeftLimbView, bellyView, genitalView,
			lowerLimbView;

	@Override
	public void onClick(View v) {
		
		// The entity gets the current sex before the branch runs, even for the switch and sex
		// buttons, which never send it.
		OrganEntity organEntity = new OrganEntity();
		organEntity.setSex(sex);
		int id = v.getId();
		// R.id values are not compile-time constants here, so no switch
		if (id == R.id.organ_switch_image_btn) {
			// Only the first half, 0 to 90, starts here. No entity is sent.
			startFlip(0, 90);
		} else if (id == R.id.head) {
			organEntity.setId("1");
			organEntity.setName("\u5934\u90E8");
			startSymptomChoose(organEntity);
		} else if (id == R.id.neck) {
			organEntity.setId("2");
			organEntity.setName("\u9888\u90E8");
			startSymptomChoose(organEntity);
		} else if (id == R.id.chest) {
			// On the back, the chest and the belly both send id 9 with the same name.
			if (showingFront) {
				organEntity.setId("3");
				organEntity.setName("\u80F8\u90E8");
				startSymptomChoose(organEntity);
			} else {
				organEntity.setId("9");
				organEntity.setName("\u80CC\u90E8");
				startSymptomChoose(organEntity);
			}
		} else if (id == R.id.upper_limb_right || id == R.id.upper_limb_left) {
			organEntity.setId("11");
			organEntity.setName("\u4E0A\u80A2");
			startSymptomChoose(organEntity);
		} else if (id == R.id.belly) {
			if (showingFront) {
				organEntity.setId("4");
				organEntity.setName("\u8179\u90E8");
				startSymptomChoose(organEntity);
			} else {
				organEntity.setId("9");
				organEntity.setName("\u80CC\u90E8");
				startSymptomChoose(organEntity);
			}
		} else if (id == R.id.genital) {
			// The genital region sends id 7 on the front and id 8 on the back.
			if (showingFront) {
				organEntity.setId("7");
				organEntity.setName("\u751F\u6B96\u5668");
				startSymptomChoose(organEntity);
			} else {
				organEntity.setId("8");
				organEntity.setName("\u6392\u6CC4\u90E8");
				startSymptomChoose(organEntity);
			}
		} else if (id == R.id.lower_limb) {
			organEntity.setId("12");
			organEntity.setName("\u4E0B\u80A2");
			startSymptomChoose(organEntity);
		} else if (id == R.id.sex_choose) {
			// Any value other than 1 becomes 1, so only a stored 1 turns into 2.
			if (sex == 1) {
				sex = 2;
			} else {
				sex = 1;
			}
			// commit writes the value before refreshSex reads it back from settings, so the
			// picture follows the stored value.
			settings.edit().putInt("setting_sex", sex).commit();
			refreshSex();
		}
	}

	public static OrganImageFragment newInstance(){
		return new OrganImageFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.intelligent_organ_image_show, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// findViews must run before the listeners are set, because they are attached to the fields
		// it fills.
		findViews();
		switchButton.setOnClickListener(this);
		sexChooseImage.setOnClickListener(this);
		headView.setOnClickListener(this);
		bellyView.setOnClickListener(this);
		chestView.setOnClickListener(this);
		genitalView.setOnClickListener(this);
		lowerLimbView.setOnClickListener(this);
		neckView.setOnClickListener(this);
		upperRightLimbView.setOnClickListener(this);
		upperLeftLimbView.setOnClickListener(this);
		// settings must be assigned before refreshSex, which reads from it.
		settings = getActivity().getSharedPreferences(
				"setting_infos", Context.MODE_PRIVATE);
		refreshSex();
	}
	
	private void findViews() {
		organImage = (ImageView) getView().findViewById(R.id.organ_switch_image);
		sexChooseImage = (ImageView) getView().findViewById(R.id.sex_choose);
		switchButton = (Button) getView().findViewById(
				R.id.organ_switch_image_btn);
		headView = (TextView) getView().findViewById(
				R.id.head);
		neckView = (TextView) getView().findViewById(
				R.id.neck);
		upperRightLimbView = (TextView) getView().findViewById(
				R.id.upper_limb_right);
		chestView = (TextView) getView().findViewById(
				R.id.chest);
		upperLeftLimbView = (TextView) getView().findViewById(
				R.id.upper_limb_left);
		bellyView = (TextView) getView().findViewById(
				R.id.belly);
		genitalView = (TextView) getView().findViewById(
				R.id.genital);
		lowerLimbView = (TextView) getView().findViewById(
				R.id.lower_limb);
	}

	/**
	 * Nothing extra is saved here. The sex comes back from preferences through refreshSex.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void refreshSex() {
		// If nothing is stored, the sex defaults to 1. A stored value other than 1 or 2 leaves the
		// picture and icon unchanged.
		sex = settings.getInt("setting_sex", 1);
		if (sex == 1) {
			sexChooseImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.sex_man));
			setBodyImage(R.drawable.man_face, R.drawable.man_back);
		} else if (sex == 2) {
			sexChooseImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.sex_woman));
			setBodyImage(R.drawable.woman_face, R.drawable.woman_back);
		}
	}

	private void setBodyImage(int faceResId, int backResId) {
		// The picture and the button label follow showingFront: the front picture gets the "back"
		// label and the back picture gets the "face" label.
		if (showingFront) {
			organImage.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), faceResId));
			switchButton.setText(R.string.organ_choose_back);
		} else {
			organImage.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), backResId));
			switchButton.setText(R.string.organ_choose_face);
		}
	}

	private void startFlip(float startFrom, float endAt) {
		// The pivot is the image's centre, read at call time. For a 400×600 view it is (200, 300).
		float centerX = organImage.getWidth() / 2f;
		float centerY = organImage.getHeight() / 2f;
		FlipAnimation flipAnimation = new FlipAnimation(
				startFrom, endAt, centerX, centerY, 0, true);
		flipAnimation.setDuration(500);
		flipAnimation.setFillAfter(true);
		// This half speeds up toward 90, the mirror of FlipBackRunnable's slowing -90 to 0.
		flipAnimation.setInterpolator(new AccelerateInterpolator());
		flipAnimation.setAnimationListener(new FlipListener(this));
		organImage.startAnimation(flipAnimation);
	}
	
	private void startSymptomChoose(OrganEntity organEntity){
		Intent intent = new Intent(getActivity(), SymptomChooseActivity.class);
		// The entity goes under the key "ORGAN", the same key OrganListFragment uses.
		intent.putExtra("ORGAN", organEntity);
		startActivity(intent);
	}
}
