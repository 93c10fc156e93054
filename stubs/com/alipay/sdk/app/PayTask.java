// Stand-in for the Alipay SDK's payment task: a billing stand-in that takes no money. pay()
// answers in Alipay's result-string shape, resultStatus={...};memo={...};result={...}, with
// status 6001 (the user left the payment) unless a test set another status for the next call
// with setNextResultStatus; checkAccountIfExist() is always false.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next pay() call answers with (e.g. "9000"); reset after that call. */
    public static synchronized void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus == null ? STATUS_CANCELLED : nextResultStatus;
        nextResultStatus = null;
        return status;
    }

    public String pay(String orderInfo) {
        String status = takeResultStatus();
        String memo = STATUS_CANCELLED.equals(status) ? "用户中途取消" : "";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
