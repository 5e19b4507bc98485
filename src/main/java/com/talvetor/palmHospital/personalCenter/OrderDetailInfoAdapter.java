/*
 * Lists an appointment order's details as caption–value rows. loadOrder clears the inherited rows,
 * then appends one row per order field in a fixed order. Any field whose text is empty is left
 * out, so the list shows only filled-in details. Clinic date and fee are first passed through
 * FormatUtils.format.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.server.entity.AppointmentOrder;

class OrderDetailInfoAdapter extends OrderRecordAdapter {
    OrderDetailInfoAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
    }

    @Override
    public void loadOrder(AppointmentOrder order) {
        super.loadOrder(order);
        addRow("订单号：", order.getOrderNo());
        addRow("下单时间：", order.getCreatedTime());
        addRow("订单状态：", order.getOrderStatus());
        addRow("患者姓名：", order.getName());
        addRow("门诊日期：", FormatUtils.format(order.getClinicDate()));
        addRow("门诊时间：", order.getClinicTime());
        addRow("挂号科室：", order.getHospDeptName());
        addRow("医生姓名：", order.getExpertName());
        addRow("门诊类型：", order.getClinicType());
        addRow("挂号费用：", FormatUtils.format(order.getClinicFee()));
        addRow("门诊地点：", order.getClinicAddress());
        addRow("取号地点：", order.getFetchAddress());
        addRow("手机号：", order.getMobile());
        addRow("身份证：", order.getCardNo());
    }

    /**
     * A row is added only for non-empty content. Content must not be null, because isBlank calls
     * length on it. For an order with no fetch address, that row is left out and the rows after it
     * keep their order.
     */
    private void addRow(String caption, String content) {
        if (!isBlank(content)) {
            items.add(createPair(caption, content));
        }
    }

    private boolean isBlank(String str) {
        return str.length() <= 0;
    }
}
