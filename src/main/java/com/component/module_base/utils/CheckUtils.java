package com.component.module_base.utils;

import android.text.TextUtils;

/**
 * Input checks.
 */
public class CheckUtils {

    /**
     * A phone number fits its area code: +853 (Macau) 8 digits starting with 6,
     * +852 (Hong Kong) 8 digits starting with 4-9, +86 (mainland) 11 digits starting with 1;
     * any other area code: 5 to 15 digits.
     */
    public static boolean checkPhone(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.matches("\\d+")) {
            return false;
        }
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        switch (code) {
            case "853":
                return phone.matches("6\\d{7}");
            case "852":
                return phone.matches("[4-9]\\d{7}");
            case "86":
                return phone.matches("1\\d{10}");
            default:
                return phone.length() >= 5 && phone.length() <= 15;
        }
    }
}
