package com.dordanex.media;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static date helpers: parsing the server's date strings, day boundaries, spans between dates and
 * the "night" rule. An event that starts after midnight and before NIGHT_END_HOUR belongs to the
 * night of the previous day, so it is shown on that day ("Friday night, 01:00").
 */
public class DateUtils {

    public static final int NIGHT_END_HOUR = 6;

    /**
     * Parses a date string with the given pattern; null when the string is null or does not match.
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }

        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    public static Date startOfDay(Date date) {
        return startOfDay(toCalendar(date));
    }

    public static Date toDateOnly(Date date) {
        return startOfDay(date);
    }

    public static boolean isSameDay(Date first, Date second) {
        return startOfDay(first).equals(startOfDay(second));
    }

    /**
     * True for a time between midnight and NIGHT_END_HOUR.
     */
    public static boolean isNightTime(Date date) {
        return toCalendar(date).get(Calendar.HOUR_OF_DAY) < NIGHT_END_HOUR;
    }

    public static boolean isNightEvent(Date date) {
        return isNightTime(date);
    }

    public static boolean isDayNight(Date date) {
        return isNightTime(date);
    }

    public static boolean isNight(Date date) {
        return isNightTime(date);
    }

    /**
     * The date a time is shown on: a night time moves to the day before, keeping its hour.
     */
    public static Date getDisplayDate(Date date) {
        if (!isNightTime(date)) {
            return date;
        }

        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date toDisplayDate(Date date) {
        return getDisplayDate(date);
    }

    public static Date toLocalTime(Date date) {
        return getDisplayDate(date);
    }

    public static Date getTimeOfDay(Date date) {
        return getDisplayDate(date);
    }

    public static Date getEventDay(Date date) {
        return getDisplayDate(date);
    }

    public static Date normalizeDate(Date date) {
        return getDisplayDate(date);
    }

    /**
     * A day and month for a list row, e.g. "12 Aug".
     */
    public static String convertDate(Date date) {
        if (date == null) {
            return "";
        }

        return new DateFormatter().format(date, "d MMM");
    }

    public static String formatDate(Date date) {
        return convertDate(date);
    }

    /**
     * Whole calendar days from the first to the second; negative when the second is earlier.
     */
    public static int daysBetween(Calendar first, Calendar second) {
        long from = startOfDay(first).getTime();
        long to = startOfDay(second).getTime();
        return (int) Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static long hoursBetween(Date first, Date second) {
        return TimeUnit.MILLISECONDS.toHours(second.getTime() - first.getTime());
    }

    public static long minutesBetween(Date first, Date second) {
        return TimeUnit.MILLISECONDS.toMinutes(second.getTime() - first.getTime());
    }

    /**
     * Full years from the first date to the second (an age).
     */
    public static int yearsBetween(Date first, Date second) {
        Calendar from = toCalendar(first);
        Calendar to = toCalendar(second);

        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (to.get(Calendar.MONTH) < from.get(Calendar.MONTH)
                || (to.get(Calendar.MONTH) == from.get(Calendar.MONTH) && to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }

        return years;
    }
}
