package com.dordanex.media;

import android.content.Context;

import com.dordanex.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Formats dates, times, prices and texts for display, and parses the server's date strings.
 */
public class DateFormatter {

    public String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Null when the string is null or does not match the pattern.
     */
    public Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }

        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A section header for one day, e.g. "Friday 12 August".
     */
    public String formatHeaderDate(Date date, Context context) {
        return capitalize(format(date, context.getString(R.string.dates_format_header)));
    }

    /**
     * A playing time in milliseconds as minutes and seconds, e.g. 83000 gives "1:23".
     */
    public String formatTime(int milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }

    public String format(int milliseconds) {
        return formatTime(milliseconds);
    }

    /**
     * An amount with cents only when it is not a whole number, in the price format.
     */
    public String formatPrice(Context context, double amount) {
        NumberFormat formatter = NumberFormat.getInstance();
        int digits = (0 != amount % 1.0) ? 2 : 0;
        formatter.setMinimumFractionDigits(digits);
        formatter.setMaximumFractionDigits(digits);

        return context.getString(R.string.price_format, formatter.format(amount));
    }

    public String format(Context context, double amount) {
        return formatPrice(context, amount);
    }

    /**
     * A discount in percent, rounded, e.g. 25.4 gives "-25%".
     */
    public String formatPercent(Context context, double percent) {
        return context.getString(R.string.discount_format, Math.round(percent));
    }

    /**
     * The purchase button's label for a ticket price string; an empty price is free.
     */
    public String formatButtonLabel(Context context, String price) {
        if (isEmpty(price)) {
            return context.getString(R.string.free);
        }

        return formatPrice(context, Double.parseDouble(price));
    }

    public boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The text with its first letter in upper case.
     */
    public String capitalize(String text) {
        if (isEmpty(text)) {
            return text;
        }

        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public String format(String text) {
        return capitalize(text);
    }

    public String formatText(String text) {
        return capitalize(text);
    }

    public String formatString(String text) {
        return capitalize(text);
    }

    public String join(String separator, List<String> items) {
        StringBuilder builder = new StringBuilder();

        for (String item : items) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }

        return builder.toString();
    }

    /**
     * The map as a form-encoded string: key=value pairs joined by '&', both URL-encoded.
     */
    public static String format(Map<String, String> arguments) {
        StringBuilder builder = new StringBuilder();

        try {
            for (Map.Entry<String, String> argument : arguments.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(argument.getKey(), "UTF-8"));
                builder.append('=');
                builder.append(URLEncoder.encode(argument.getValue() == null ? "" : argument.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

        return builder.toString();
    }
}
