package com.talvetor.common.util;

import java.util.regex.Pattern;

/**
 * Checks of what users type into forms.
 */
public class ValidateUtils {

    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern
            .compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private ValidateUtils() {
    }

    /**
     * @return true for a name of Chinese characters only
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /**
     * @return true for a 15-digit ID card number, or 17 digits followed by a digit or X
     */
    public static boolean isIdCard(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    /**
     * @return true for an 11-digit mainland mobile number starting with 13-19
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
