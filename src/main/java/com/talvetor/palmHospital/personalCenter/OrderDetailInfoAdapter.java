package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * Adapter of order info rows; rows with empty content are left out.
 */
class OrderDetailInfoAdapter extends OrderRecordAdapter {
    OrderDetailInfoAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
    }

    @Override
    public void loadOrder(AppointmentOrder order) {
        // Clears old rows so a repeat load replaces rather than appends.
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
     * Skips zero-length content; null content throws NullPointerException.
     */
    private void addRow(String caption, String content) {
        if (!isBlank(content)) {
            items.add(createPair(caption, content));
        }
    }

    /**
     * Only length zero counts as blank; spaces still show as a row.
     */
    private boolean isBlank(String str) {
        return str.length() <= 0;
    }
}
