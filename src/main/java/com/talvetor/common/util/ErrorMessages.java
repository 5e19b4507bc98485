package com.talvetor.common.util;

import android.text.TextUtils;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

/**
 * Turns an exception from a server call or a loader into the text shown to the user.
 */
public class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * A network failure and an unreadable reply get fixed texts; any other exception (a server's
     * refusal) shows its own message, or a general text when it has none.
     */
    public static String getMessage(Exception e) {
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络设置";
        }
        if (e instanceof JSONException || e instanceof ParseException) {
            return "服务器数据有误，请稍后重试";
        }
        String message = e.getMessage();
        return TextUtils.isEmpty(message) ? "操作失败，请稍后重试" : message;
    }
}
