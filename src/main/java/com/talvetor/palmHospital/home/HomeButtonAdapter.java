/*
 * Grid adapter that renders each home button as a text label with an icon above it, taking labels
 * and icons from two parallel lists of resource ids. Every icon is scaled to the size of one
 * reference bitmap so all buttons line up. Each view is tagged with its label id, which
 * HomeGridFragment reads on click to decide what to open.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.hbszlhospital.R;

import java.util.List;

public class HomeButtonAdapter extends BaseAdapter {
	private List<Integer> icons;
	private List<Integer> labels;
	private Activity activity;
	private int iconWidth;
	private int iconHeight;

	/**
	 * Decodes the reference bitmap only to read its width and height, then recycles it; btnIcons
	 * must hold at least as many entries as btnLabels.
	 */
	public HomeButtonAdapter(Activity context, List<Integer> btnLabels,
			List<Integer> btnIcons) {
		this.labels = btnLabels;
		this.icons = btnIcons;
		this.activity = context;
		Bitmap icon = BitmapFactory.decodeResource(this.activity
				.getResources(), R.drawable.icon_daohang_select);
		this.iconWidth = icon.getWidth();
		this.iconHeight = icon.getHeight();
		icon.recycle();
	}

	@Override
	public int getCount() {
		// The count follows the labels list, so icons beyond it are ignored.
		return this.labels.size();
	}

	@Override
	public Object getItem(int position) {
		return this.labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		class ViewHolder {
			private TextView btnText;
		}
		ViewHolder holder = new ViewHolder();
		View view = this.activity.getLayoutInflater().inflate(
				R.layout.home_button, null);
		holder.btnText = (TextView) view.findViewById(R.id.btn1);
		// The tag carries the label's string resource id, not the position, so click handling does
		// not depend on button order.
		view.setTag(this.labels.get(position));
		holder.btnText.setText(this.labels.get(position)
				.intValue());
		Drawable drawable = this.activity.getResources().getDrawable(
				this.icons.get(position).intValue());
		// Explicit bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
		// form, draws a drawable only at the bounds it already has.
		drawable.setBounds(0, 0, iconWidth, iconHeight);
		holder.btnText.setCompoundDrawables(null, drawable, null, null);
		return view;
	}
}
