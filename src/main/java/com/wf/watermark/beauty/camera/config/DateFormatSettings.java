/*
 * Builds the watermark time text for the current moment and stores it in WatermarkStyle.timeText.
 * "None" gives an empty string. The three "system" prefixes use locale DateFormat styles. Any
 * other pattern goes to SimpleDateFormat.
 */
package com.wf.watermark.beauty.camera.config;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatSettings {
    public static String selectedFormat = "yyyy.MM.dd HH:mm:ss";

    public static String refreshTime() {
        WatermarkStyle.timeText = DateFormatSettings.formatDate(DateFormatSettings.selectedFormat);
        return WatermarkStyle.timeText;
    }

    // Patterns starting with "systema", "systemd" or "systemt" carry DateFormat styles separated by ';'.
    public static String formatDate(String pattern) {
        Date date = new Date();
        if (pattern.equalsIgnoreCase("None")) {
            return "";
        }
        if (pattern.startsWith("systema")) {
            String[] parts = pattern.split(";");
            // For "systema;2;3" the date style is 2 (MEDIUM) and the time style is 3 (SHORT). A
            // missing part throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException.
            return DateFormat.getDateTimeInstance(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).format(date);
        }
        if (pattern.startsWith("systemd")) {
            return DateFormat.getDateInstance(Integer.parseInt(pattern.split(";")[1])).format(date);
        }
        if (pattern.startsWith("systemt")) {
            String[] parts = pattern.split(";");
            DateFormat dateFormat = DateFormat.getDateInstance(Integer.parseInt(parts[1]));
            // The third part here is a SimpleDateFormat pattern, as in "systemt;1;HH:mm", which
            // puts a LONG date before the formatted time.
            SimpleDateFormat timeFormat = new SimpleDateFormat(parts[2]);
            return dateFormat.format(date) + " " + timeFormat.format(date);
        }
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }
}
