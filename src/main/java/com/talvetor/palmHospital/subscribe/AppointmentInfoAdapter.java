/*
 * Turns an appointment order into label and value rows for the booking confirmation screen. It
 * extends the order record adapter, resets it through the parent's loadOrder, then appends one row
 * per field. Clinic type and fee are read from the owning activity rather than from the order.
 */
package com.talvetor.palmHospital.subscribe;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.palmHospital.personalCenter.OrderRecordAdapter;
import com.talvetor.server.entity.AppointmentOrder;

class AppointmentInfoAdapter extends OrderRecordAdapter {
    final OrderInfoForSubscribeActivity activity;

    public AppointmentInfoAdapter(OrderInfoForSubscribeActivity activity,
                                  Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void loadOrder(AppointmentOrder appointmentOrder) {
        // The parent runs with null before any row is added; rows are then appended to the
        // inherited items list in the order written here.
        super.loadOrder(null);
        addInfoRow("患者姓名：", appointmentOrder.getName());
        addInfoRow("门诊日期：", FormatUtils.format(appointmentOrder.getClinicDate()));
        addInfoRow("门诊时间：", appointmentOrder.getClinicTime());
        addInfoRow("挂号科室：", appointmentOrder.getHospDeptName());
        addInfoRow("医生姓名：", appointmentOrder.getExpertName());
        // Clinic type and fee come from the activity's shiftTable and orderInfo, so both must be
        // set before loadOrder is called.
        addInfoRow("门诊类型：", activity.shiftTable.getClinicType());
        addInfoRow("挂号费用：",
                FormatUtils.format(activity.orderInfo.getClinicFee()));
        addInfoRow("手机号码：", appointmentOrder.getMobile());
        addInfoRow("身份证号码：", appointmentOrder.getCardNo());
    }

    /**
     * A value that is null or has length 0 adds no row, so a missing mobile number, for example,
     * just drops that line.
     */
    private void addInfoRow(String key, String value) {
        // Rows with a null or empty value are skipped.
        if (isEmpty(value)) {
            return;
        }
        items.add(createPair(key, value));
    }

    private boolean isEmpty(String s) {
        return (s == null || s.length() <= 0);
    }

}
