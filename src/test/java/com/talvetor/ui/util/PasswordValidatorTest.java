/*
 * Checks PasswordValidator.isValid at its bounds: 6 and 16 characters pass, 5 and 17 fail, and a
 * space or non-ASCII characters fail even at a valid length.
 */
package com.talvetor.ui.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Passwords are 6 to 16 digits, letters or symbols. */
public class PasswordValidatorTest {

    @Test
    public void lengthAndCharacters() {
        assertTrue(PasswordValidator.isValid("123456"));
        assertTrue(PasswordValidator.isValid("abc!@#DEF_12345x"));
        assertFalse(PasswordValidator.isValid("12345"));
        assertFalse(PasswordValidator.isValid("abc!@#DEF_12345xy"));
        assertFalse(PasswordValidator.isValid("123 456"));
        assertFalse(PasswordValidator.isValid("密码密码密码"));
    }
}
