package com.obvanor.quikchik.fragments.validator;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidationClass {

    public static boolean isEmpty(String value) {
        // Whitespace-only input counts as empty; null throws NullPointerException.
        return TextUtils.isEmpty(value.trim());
    }

    // Returns true when the string does not match the pattern.
    public static boolean matchPattern(String str, String pattern) {
        // An empty or null str with an empty pattern returns false, but a null str with a
        // non-empty pattern throws NullPointerException.
        return ((!TextUtils.isEmpty(str)) || (!pattern.isEmpty()))
                && !Pattern.matches(pattern, str);
    }

    // Returns true when the trimmed text is shorter than the minimum.
    public static boolean checkMinLength(String text, int minLength) {
        return ((!TextUtils.isEmpty(text)) || (minLength > 0))
                && text.trim().length() < minLength;
    }

    // Returns true when the trimmed text is longer than the maximum.
    public static boolean checkMaxLength(String text, int maxLength) {
        return ((!TextUtils.isEmpty(text)) || (maxLength > 0))
                && text.trim().length() > maxLength;
    }

}
