package com.talvetor.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of dates and fees shown in schedules and orders.
 */
public class FormatUtils {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private FormatUtils() {
    }

    /**
     * @return the date as yyyy-MM-dd, or "" for none
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * @param fee the fee in fen, as the server sends it
     * @return the fee in yuan, as the order form shows it, e.g. "14.0元"
     */
    public static String format(int fee) {
        return fee / 100.0 + "元";
    }

    /**
     * @return the day of the week, e.g. "周一", or "" for none
     */
    public static String formatWeekday(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
