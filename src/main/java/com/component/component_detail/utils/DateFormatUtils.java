/*
 * Formats a millisecond timestamp as short English text: the time, then "on", a month abbreviation
 * and the day.
 */
package com.component.component_detail.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {


    /**
     * Formats the instant in the default time zone as "yyyy-MM-dd HH:mm", splits it on the space
     * and then on the dashes, and rejoins the parts; a value whose month part is "03", day "05"
     * and time "14:07" gives "14:07 on Mar 05". If anything in the try block throws, the parts
     * assigned before it are kept and the rest stay empty strings.
     */
    public static String date2EnString(long timeString) {
        String addDate = "";
        String addTime = "";
        String addDay = "";
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateTimeStr = simpleDateFormat.format(new Date(timeString));
            String[] datetimeStr = dateTimeStr.split(" ");
            addTime = datetimeStr[1];
            String addDateStr = datetimeStr[0];
            String[] dateStr = addDateStr.split("-");
            addDate = string2EnMonthTwo(dateStr[1]);
            addDay = dateStr[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addTime + " on " + addDate + " " + addDay;
    }

    /**
     * Maps only the two-digit strings "01" to "12" to abbreviations; any other string, such as
     * "3", returns an empty string, and null throws NullPointerException from the switch.
     */
    public static String string2EnMonthTwo(String numberMonth) {
        String enMonth = "";
        switch (numberMonth) {
            case "01":
                enMonth = "Jan";
                break;
            case "02":
                enMonth = "Feb";
                break;
            case "03":
                enMonth = "Mar";
                break;
            case "04":
                enMonth = "Apr";
                break;
            case "05":
                enMonth = "May";
                break;
            case "06":
                enMonth = "Jun";
                break;
            case "07":
                enMonth = "Jul";
                break;
            case "08":
                enMonth = "Aug";
                break;
            case "09":
                enMonth = "Sep";
                break;
            case "10":
                enMonth = "Oct";
                break;
            case "11":
                enMonth = "Nov";
                break;
            case "12":
                enMonth = "Dec";
                break;
        }

        return enMonth;
    }


}
