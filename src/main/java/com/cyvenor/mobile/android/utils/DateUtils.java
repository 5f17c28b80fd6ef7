/*
 * Formats a date with a pattern, building a new SimpleDateFormat on each call with the default
 * locale and time zone.
 */
package com.cyvenor.mobile.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public String formatDate(Date date, String formatDate) {
        return getDateFormat(formatDate).format(date);
    }

    private SimpleDateFormat getDateFormat(String formatDate) {
        return new SimpleDateFormat(formatDate);
    }
}
