package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * Adapter listing order details as caption/value rows, skipping empty values.
 */
class OrderDetailRecordAdapter extends OrderRecordAdapter {

    OrderDetailRecordAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
    }

    @Override
    public void loadOrder(AppointmentOrder order) {
        // Clears earlier rows first, so reloading the same order does not duplicate rows.
        super.loadOrder(order);
        addRow("订单号：", order.getOrderId());
        addRow("下单时间：", order.getCreateTime());
        addRow("订单状态：", order.getVisitorName());
        addRow("患者姓名：", order.getVisitorMobile());
        addRow("门诊日期：", FormatUtils.format(order.getOrderTime()));
        addRow("门诊时间：", order.getPayNo());
        addRow("挂号科室：", order.getDoctorLevel());
        addRow("医生姓名：", order.getDeptName());
        addRow("门诊类型：", order.getVisitorId());
        addRow("挂号费用：", FormatUtils.format(order.getPayStatus()));
        addRow("门诊地点：", order.getPayChannel());
        addRow("取号地点：", order.getPayUrl());
        addRow("手机号：", order.getPayTime());
        addRow("身份证：", order.getRefundStatus());
    }

    /**
     * Adds a row only when the content is non-empty; a null content throws NullPointerException in
     * isBlank.
     */
    private void addRow(String caption, String content) {
        if (!isBlank(content)) {
            items.add(createPair(caption, content));
        }
    }

    /**
     * Treats only the zero-length string as blank; whitespace-only content still produces a row.
     */
    private boolean isBlank(String str) {
        return str.length() <= 0;
    }
}
