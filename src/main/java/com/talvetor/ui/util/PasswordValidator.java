package com.talvetor.ui.util;

import java.util.regex.Pattern;

/**
 * The password rule: 6 to 16 digits, letters or symbols (printable ASCII, no spaces).
 */
public class PasswordValidator {

    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    private PasswordValidator() {
    }

    public static boolean isValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
