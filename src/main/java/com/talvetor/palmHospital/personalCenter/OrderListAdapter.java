/*
 * Maps a list of AppointmentOrder records to rows of personal_order_list_item with the view-holder
 * pattern. getView inflates a row and builds its holder only when no recycled view is given, and
 * bindOrderView then fills the row from items at that position, whether it is new or recycled.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.ui.base.BaseListAdapter;
import com.talvetor.common.util.FormatUtils;
import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.image.loader.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<AppointmentOrder>{
	private ImageLoader imageLoader;
	
    public OrderListAdapter(Activity context, List<AppointmentOrder> records) {
    	super(context, records);
    	imageLoader = ImageLoader.getInstance(context.getApplicationContext());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OrderListViewHolder holder;

        if (view == null) {
            holder = new OrderListViewHolder(this);
            
            view = inflater.inflate(R.layout.personal_order_list_item, null);

            initOrderViewHolder(holder, view);
            
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        }
        else {
            holder = (OrderListViewHolder)view.getTag();
        }

       // Runs for recycled rows too, so each bound field overwrites what the previous order put
       // there.
       bindOrderView(holder, position);       

        return view;
    }
    
    private void bindOrderView(OrderListViewHolder holder, int position){
    	AppointmentOrder order = items.get(position);
    	// Only the clinic date goes through FormatUtils; the clinic time, status, department,
    	// patient and expert name are shown as stored.
    	holder.takeTimeText.setText(FormatUtils.format(order.getClinicDate()));
    	holder.clinicTimeText.setText(order.getClinicTime());
    	holder.stateText.setText(order.getOrderStatus());
    	holder.deptText.setText(order.getHospDeptName());
    	holder.takePeopleText.setText(order.getName());
    	holder.nameText.setText(order.getExpertName());
    }
    
    /**
     * Looks up each row TextView once per inflated row and stores it in the holder.
     */
    private void initOrderViewHolder(OrderListViewHolder holder,View convertView){ 
    	 
    	holder.deptText = (TextView) convertView.findViewById(R.id.order_list_dept);
    	holder.nameText = (TextView)convertView.findViewById(R.id.order_list_name);
    	holder.clinicTimeText = (TextView)convertView.findViewById(R.id.order_list_clinic_time);
    	holder.takePeopleText = (TextView)convertView.findViewById(R.id.order_list_take_people);
    	holder.takeTimeText = (TextView)convertView.findViewById(R.id.order_list_take_time);    	
    	holder.techTitleText = (TextView)convertView.findViewById(R.id.order_list_tech_title);
    	holder.stateText = (TextView)convertView.findViewById(R.id.orderStateTxt);
    	
    }
}
