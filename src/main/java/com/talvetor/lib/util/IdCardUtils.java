package com.talvetor.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Sex and age read from a mainland ID card number (18 digits, or the old 15-digit form).
 */
public class IdCardUtils {

    /** Same codes as Gender and OrderInfo's sex limit. */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private IdCardUtils() {
    }

    /**
     * @return {@link #MALE} when the sequence digit (17th of 18, 15th of 15) is odd, else
     *         {@link #FEMALE}
     */
    public static int getSex(String idCardNo) {
        int index = idCardNo.length() == 15 ? 14 : 16;
        return (idCardNo.charAt(index) - '0') % 2 == 1 ? MALE : FEMALE;
    }

    /**
     * @return the holder's age in whole years today
     * @throws ParseException when the number holds no valid birth date
     */
    public static int getAge(String idCardNo) throws ParseException {
        Date birth;
        if (idCardNo != null && idCardNo.length() == 15) {
            birth = parse("yyMMdd", idCardNo.substring(6, 12));
        } else if (idCardNo != null && idCardNo.length() == 18) {
            birth = parse("yyyyMMdd", idCardNo.substring(6, 14));
        } else {
            throw new ParseException("bad id card number: " + idCardNo, 0);
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    private static Date parse(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format.parse(text);
    }
}
