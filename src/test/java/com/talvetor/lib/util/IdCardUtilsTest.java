/*
 * Checks that IdCardUtils reads sex and age from an ID card number. Age counts from today, so
 * those numbers are built from the current date.
 */
package com.talvetor.lib.util;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The booking form's sex and age limits read the patient's ID card number. */
public class IdCardUtilsTest {

    @Test
    public void sexFromTheSequenceDigit() {
        assertEquals(IdCardUtils.MALE, IdCardUtils.getSex("420102199001011234"));
        assertEquals(IdCardUtils.FEMALE, IdCardUtils.getSex("420102199001011224"));
        // In the 18-digit numbers the 17th character decides: 3 gives MALE and 2 gives FEMALE. In
        // the 15-digit number, a final 3 also gives MALE.
        assertEquals(IdCardUtils.MALE, IdCardUtils.getSex("420102900101123"));
    }

    @Test
    public void ageFromTheBirthDate() throws ParseException {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, IdCardUtils.getAge(idCardNo(birthday)));
        // a day short of the thirtieth birthday
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, IdCardUtils.getAge(idCardNo(birthday)));
    }

    private static String idCardNo(Calendar birthday) {
        // Area code 420102, then the birth date as yyyyMMdd, then 1234, which makes an
        // 18-character number.
        return "420102" + new SimpleDateFormat("yyyyMMdd").format(birthday.getTime()) + "1234";
    }

    @Test(expected = ParseException.class)
    public void impossibleBirthDateIsRefused() throws ParseException {
        // 19900230 names February 30, a date that does not exist, so the age lookup must throw.
        IdCardUtils.getAge("420102199002301234");
    }
}
