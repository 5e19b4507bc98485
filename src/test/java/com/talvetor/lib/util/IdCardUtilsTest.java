package com.talvetor.lib.util;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The booking form's sex and age limits read the patient's ID card number. */
public class IdCardUtilsTest {

    @Test
    public void sexFromTheSequenceDigit() {
        assertEquals(IdCardUtils.MALE, IdCardUtils.getSex("420102199001011234"));
        assertEquals(IdCardUtils.FEMALE, IdCardUtils.getSex("420102199001011224"));
        assertEquals(IdCardUtils.MALE, IdCardUtils.getSex("420102900101123"));
    }

    @Test
    public void ageFromTheBirthDate() throws ParseException {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year - 1990 - 1, IdCardUtils.getAge("420102199012311234"));
        assertEquals(year - 1990, IdCardUtils.getAge("420102199001011234"));
    }

    @Test(expected = ParseException.class)
    public void impossibleBirthDateIsRefused() throws ParseException {
        IdCardUtils.getAge("420102199002301234");
    }
}
