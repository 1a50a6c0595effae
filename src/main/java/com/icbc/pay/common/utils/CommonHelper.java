package com.icbc.pay.common.utils;

/**
 * Small checks on user input.
 */
public class CommonHelper {

    /**
     * Whether the text holds a run of 3 or more equal or consecutive (ascending or descending)
     * digits, which a password must not.
     */
    public static boolean contain(String str) {
        if (str == null) {
            return false;
        }
        int same = 1;
        int up = 1;
        int down = 1;
        for (int i = 1; i < str.length(); i++) {
            char a = str.charAt(i - 1);
            char b = str.charAt(i);
            same = b == a ? same + 1 : 1;
            up = b == a + 1 ? up + 1 : 1;
            down = b == a - 1 ? down + 1 : 1;
            if (same >= 3 || up >= 3 || down >= 3) {
                return true;
            }
        }
        return false;
    }
}
