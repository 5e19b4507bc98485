/*
 * Turns an appointment order into label/value rows for the order info screen, using the row list
 * kept by OrderRecordAdapter. Most values come from the order, but the clinic type and the fee are
 * read from the activity's shiftTable and orderInfo.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.palmHospital.personalCenter.OrderRecordAdapter;
import com.talvetor.server.entity.AppointmentOrder;

class OrderInfoRowBuilder extends OrderRecordAdapter {
    final OrderInfoForGuahaoActivity activity;

    public OrderInfoRowBuilder(OrderInfoForGuahaoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void loadOrder(AppointmentOrder order) {
        // The base loadOrder is passed null, and every row below is built here from the order and
        // the activity.
        super.loadOrder(null);
        addRow("患者姓名：", order.getName());
        addRow("就诊卡号：", order.getClinicNo());
        addRow("门诊日期：", FormatUtils.format(order.getClinicDate()));
        addRow("门诊时间：", order.getClinicTime());
        addRow("挂号科室：", order.getHospDeptName());
        addRow("医生姓名：", order.getExpertName());
        addRow("门诊类型：", this.activity.shiftTable.getClinicType());
        addRow("挂号费用：", FormatUtils.format(this.activity.orderInfo.getClinicFee()));
        // This row skips the blank check, so the queue number row appears even when its value is
        // null or empty.
        items.add(createPair("排队序号：", order.getWaitEserialNo()));
        addRow("门诊地点：", order.getClinicAddress());
        addRow("医院流水：", order.getHospEserialNo());
        addRow("支付方式：", order.getPayTypeName());
    }

    /**
     * Skips rows whose value is null or has zero length.
     */
    private void addRow(String label, String value) {
        if (!isBlank(value)) {
            items.add(createPair(label, value));
        }
    }

    /**
     * Only null or zero length counts as blank, so a value of a single space is still shown as a
     * row.
     */
    private boolean isBlank(String s) {
        return s == null || s.length() <= 0;
    }
}
