/*
 * Shows an order as twelve queue-information rows: patient, card number, clinic date and time,
 * department and doctor. They continue with clinic type, fee, queue number, clinic address,
 * hospital serial number and payment type. Unlike the detail adapters, every row is added whether
 * or not its value is empty, so the row count is fixed for each order.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtils;
import com.talvetor.server.entity.AppointmentOrder;

class OrderQueueInfoAdapter extends OrderRecordAdapter {
    OrderQueueInfoAdapter(OrderDetailActivity orderDetailActivity, Context context) {
        super(context);
    }

    @Override
    public void loadOrder(AppointmentOrder order) {
        super.loadOrder(order);
        items.add(createPair("患者姓名：", order.getName()));
        items.add(createPair("就诊卡号：", order.getCardNo()));
        items.add(createPair("门诊日期：", FormatUtils.format(order.getClinicDate())));
        items.add(createPair("门诊时间：", order.getClinicTime()));
        items.add(createPair("挂号科室：", order.getHospDeptName()));
        items.add(createPair("医生姓名：", order.getExpertName()));
        items.add(createPair("门诊类型：", order.getClinicType()));
        items.add(createPair("挂号费用：", FormatUtils.format(order.getClinicFee())));
        items.add(createPair("排队序号：", order.getWaitEserialNo()));
        items.add(createPair("门诊地点：", order.getClinicAddress()));
        items.add(createPair("医院流水：", order.getHospEserialNo()));
        items.add(createPair("支付方式：", order.getPayTypeName()));
    }

}
