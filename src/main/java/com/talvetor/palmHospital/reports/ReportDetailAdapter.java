/*
 * Binds report detail sections to list items; each section has a title and a list of rows. getView
 * builds one horizontal pair of gray text views per row inside the item's column layout, fills in
 * name and value, and appends icons chosen by the row's flag string. Row views are cleared and
 * rebuilt on every call, so a recycled item never keeps rows from the section it showed before.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.ReportDetailEntity;

import java.util.List;

public class ReportDetailAdapter extends BaseListAdapter<ReportDetailEntity> {

    public ReportDetailAdapter(Activity context, List<ReportDetailEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call and is not stored as a tag, so the title and column
        // views are looked up each time.
        ReportDetailViewHolder holder = new ReportDetailViewHolder(this);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reports_detail_list_item,
                    null);
        }
        holder.title = (TextView) convertView
                .findViewById(R.id.report_detail_title);
        holder.columns = (LinearLayout) convertView
                .findViewById(R.id.report_detail_column);

        // Clearing first makes the child count equal this section's row count, which the second
        // loop relies on.
        holder.columns.removeAllViews();
        for (int i = 0; i < items.get(position).rows.size(); i++) {
            // Each row is a horizontal LinearLayout holding two gray TextViews: the name at child
            // 0 and the value at child 1.
            LinearLayout innerLayout = new LinearLayout(activity);
            innerLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView text1 = new TextView(activity);
            text1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text1.setTextColor(activity.getResources().getColor(
                    R.color.report_list_gray));

            innerLayout.addView(text1);

            TextView text2 = new TextView(activity);
            text2.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            text2.setTextColor(activity.getResources().getColor(
                    R.color.report_list_gray));
            innerLayout.addView(text2);

            holder.columns.addView(innerLayout);
        }

        holder.title.setText(items.get(position).title);
        // Child i of columns pairs with rows.get(i), since both loops walk the same count.
        for (int i = 0; i < holder.columns.getChildCount(); i++) {
            LinearLayout inner = (LinearLayout) holder.columns.getChildAt(i);
            TextView text1 = (TextView) inner.getChildAt(0);
            text1.setText(items.get(position).rows.get(i).name);
            TextView text2 = (TextView) inner.getChildAt(1);
            text2.setText(items.get(position).rows.get(i).value);
            String flag = items.get(position).rows.get(i).extStr;
            // A null or empty flag leaves the value as plain text.
            if (flag == null || "".equals(flag)) {
                continue;
            }
            // the flag selects a trend arrow and a positive/negative icon
            if (flag.contains("arrows_1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.report_up);
                // The text is two spaces plus eight letters, length 10, and the span covers
                // characters 2 to 10, so the image replaces the letters and the spaces stay as a
                // gap.
                SpannableString iconText = new SpannableString("  reportup");
                ImageSpan iconSpan = new ImageSpan(activity, bitmap,
                        ImageSpan.ALIGN_BASELINE);
                iconText.setSpan(iconSpan, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2.append(iconText);
            } else if (flag.contains("arrows_0")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.report_down);
                SpannableString iconText = new SpannableString("  reportdown");
                ImageSpan iconSpan = new ImageSpan(activity, bitmap,
                        ImageSpan.ALIGN_BASELINE);
                // Two spaces plus ten letters gives length 12, so the span runs from 2 to 12.
                iconText.setSpan(iconSpan, 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2.append(iconText);
            }
            if (flag.contains("key_1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.report_positive);
                SpannableString iconText = new SpannableString(
                        "  reportpositive");
                ImageSpan iconSpan = new ImageSpan(activity, bitmap,
                        ImageSpan.ALIGN_BASELINE);
                // Two spaces plus fourteen letters gives length 16, so the span runs from 2 to 16.
                iconText.setSpan(iconSpan, 2, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2.append(iconText);
            } else if (flag.contains("key_0")) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.report_negative);
                SpannableString iconText = new SpannableString(
                        "  reportnegative");
                ImageSpan iconSpan = new ImageSpan(activity, bitmap,
                        ImageSpan.ALIGN_BASELINE);
                // This text has the same length as the positive one, so the span is again 2 to 16.
                iconText.setSpan(iconSpan, 2, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text2.append(iconText);

            }
        }
        return convertView;
    }
}
