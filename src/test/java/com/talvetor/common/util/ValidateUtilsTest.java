/*
 * Pins down the ValidateUtils rules with accepted and refused samples for mobile numbers, ID card
 * numbers, Chinese-only names and e-mail addresses. Every test calls static checks only, so no
 * setup is needed.
 */
package com.talvetor.common.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the personal-info and contact forms accept. */
public class ValidateUtilsTest {

    @Test
    public void mobileIsElevenDigitsFromThirteenUp() {
        assertTrue(ValidateUtils.isMobile("13800000000"));
        assertTrue(ValidateUtils.isMobile("18912345678"));
        // 12800000000 has the right length, but its second digit is below 3, so it is refused. The
        // next two samples are one digit short and one digit too long.
        assertFalse(ValidateUtils.isMobile("12800000000"));
        assertFalse(ValidateUtils.isMobile("1380000000"));
        assertFalse(ValidateUtils.isMobile("138000000001"));
        assertFalse(ValidateUtils.isMobile("1380000000a"));
    }

    @Test
    public void idCardIsFifteenDigitsOrSeventeenAndACheckCharacter() {
        assertTrue(ValidateUtils.isIdCard("420102199001011234"));
        assertTrue(ValidateUtils.isIdCard("42010219900101123X"));
        assertTrue(ValidateUtils.isIdCard("420102900101123"));
        // Seventeen digits fit neither form, and a letter other than X inside the number is
        // refused.
        assertFalse(ValidateUtils.isIdCard("42010219900101123"));
        assertFalse(ValidateUtils.isIdCard("4201021990010112Y4"));
    }

    @Test
    public void nameIsChineseOnly() {
        assertTrue(ValidateUtils.isChinese("张三"));
        assertFalse(ValidateUtils.isChinese("张三a"));
        // The empty string fails, so a name needs at least one character.
        assertFalse(ValidateUtils.isChinese(""));
    }

    @Test
    public void email() {
        assertTrue(ValidateUtils.isEmail("zhang.san@example.com"));
        assertFalse(ValidateUtils.isEmail("zhang.san@example"));
        assertFalse(ValidateUtils.isEmail("zhang san@example.com"));
    }
}
