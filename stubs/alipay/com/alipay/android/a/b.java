/*
 * Stand-in for the Alipay billing SDK's pay callback, which the app implements as
 * com.alipay.android.a.b: told when the pay helper com.alipay.android.a.a is done or has failed.
 */
package com.alipay.android.a;

public interface b {

    void a(a payResult, String tradeNo);

    void a(a payResult, Exception e);
}
