/*
 * Checks that a password is 6 to 12 characters long and drawn from digits, ASCII letters and the
 * listed symbols, and that it is not made of only one of those three kinds.
 */
package com.melritec.tj.pray.util;

import com.vellalio.base.util.StringUtils;

import java.util.regex.Pattern;

public class PasswordValidator {
    public static boolean isValidPassword(String input) {
        // Null or blank input is rejected before the pattern runs.
        if (StringUtils.isBlank(input)) {
            return false;
        }
        boolean result = false;
        try {
            // The three lookaheads reject input that is all digits, all letters or all symbols, so
            // 123456 fails while abc123 passes. Any other character, such as a space, fails the
            // main group.
            String PW_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![,.~!@#$%^&*?_\\-]+$)([0-9A-Za-z]|[0-9,.~!@#$%^&*?_\\-]|[A-Za-z,.~!@#$%^&*?_\\-]|[0-9A-Za-z,.~!@#$%^&*?_\\-]){6,12}$";
            result = Pattern.compile(PW_REGEX).matcher(input).matches();
        }catch (Exception ignore){
        }
        return result;
    }
}
