/*
 * Stand-in for the Alipay billing SDK's pay helper, which the app calls as com.alipay.android.a.a.
 * Billing is not rebuilt here: the helper gets the order's pay parameters from the hospital server
 * (ServerStub.getAlipayParams), hands them to the pay step and answers that the order is NOT paid.
 * Only test code may make it answer "paid", by setting the package-visible field paid.
 */
package com.alipay.android.a;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.server.api.ServerStub;

import roboguice.util.RoboAsyncTask;

public class a extends RoboAsyncTask<String> {

    /** Result status Alipay gives for a paid order. */
    private static final String STATUS_PAID = "9000";
    /** Result status Alipay gives when the user leaves the payment unfinished. */
    private static final String STATUS_UNPAID = "6001";

    /** false: every payment answers unpaid. Set only by tests. */
    static boolean paid = false;

    @Inject
    private ServerStub serverStub;

    private final String orderNo;
    private final b callback;
    private String resultStatus;
    private String memo;

    public a(Activity activity, String orderNo, b callback) {
        super(activity);
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public String call() throws Exception {
        String payParams = serverStub.getAlipayParams(orderNo);
        return pay(payParams);
    }

    /** The billing step: answers with Alipay's result string. */
    private String pay(String payParams) {
        if (paid) {
            resultStatus = STATUS_PAID;
            memo = "支付成功";
        } else {
            resultStatus = STATUS_UNPAID;
            memo = "订单未支付";
        }
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + payParams + "}";
    }

    @Override
    protected void onSuccess(String result) throws Exception {
        callback.a(this, orderNo);
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        callback.a(this, e);
    }

    /** Whether the order was paid. */
    public boolean b() {
        return STATUS_PAID.equals(resultStatus);
    }

    /** Alipay's memo on the result. */
    public String c() {
        return memo;
    }
}
