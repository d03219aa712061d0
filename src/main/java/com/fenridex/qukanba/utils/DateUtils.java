package com.fenridex.qukanba.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String dateToStr(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * The server's birth date (yyyyMMdd) as shown to the user (yyyy-MM-dd); other text stays as it is.
     */
    public static String formatDate(String date) {
        // Example: "19900102" gives "1990-01-02". Null or unparsable text is returned unchanged.
        try {
            Date parsed = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static Date getNow() {
        return new Date();
    }
}
