/*
 * Lists date and time format choices: getDateList fills formats with encoded specs, renders each
 * one against a single Date taken when the view is built, and returns the rendered strings in the
 * same order for DateFormatAdapter. The click listener later reads formats by position, so the two
 * lists must stay parallel. The rendered samples are not refreshed afterwards, so they show the
 * moment the panel was created.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.widget.adapter.BaseListAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateFormatView extends FrameLayout {
    private ListView listView;
    /**
     * Read by DateFormatItemListener to refresh highlighting after a selection.
     */
    BaseListAdapter adapter;

    /**
     * Encoded format specs, parallel by index to the strings shown in the list.
     */
    List<String> formats = new ArrayList<>();

    /**
     * Caller-supplied label that DateFormatItemListener writes the chosen format's output into.
     */
    TextView preview;

    public DateFormatView(Context context, TextView preview) {
        super(context);
        this.preview = preview;
        init();
    }

    private List<String> getDateList() {
        // Cleared so repeated calls do not append a second copy of every spec.
        formats.clear();

        // Spec forms are "None", "systemt;style;pattern" for a system date plus a pattern time,
        // "systema;dateStyle;timeStyle", "systemd;style", and anything else is a plain
        // SimpleDateFormat pattern.
        formats.add("None");
        formats.add("systemt;2;HH:mm:ss");
        formats.add("systemt;0;HH:mm:ss");
        formats.add("systemt;3;HH:mm:ss");

        formats.add("systemt;2;HH:mm:ss.SSS");
        formats.add("systemt;2;HH:mm:ss.SS");
        formats.add("systemt;2;HH:mm:ss.S");
        formats.add("systemt;0;HH:mm:ss.SSS");
        formats.add("systemt;0;HH:mm:ss.SS");
        formats.add("systemt;0;HH:mm:ss.S");
        formats.add("systemt;3;HH:mm:ss.SSS");
        formats.add("systemt;3;HH:mm:ss.SS");
        formats.add("systemt;3;HH:mm:ss.S");

        formats.add("systema;3;3");
        formats.add("systema;1;1");
        formats.add("systema;0;0");
        formats.add("systema;0;1");
        formats.add("systema;0;2");
        formats.add("systema;0;3");
        formats.add("systema;1;0");
        formats.add("systema;1;2");
        formats.add("systema;1;3");
        formats.add("systema;2;0");
        formats.add("systema;2;1");
        formats.add("systema;2;3");
        formats.add("systema;3;0");
        formats.add("systema;3;1");
        formats.add("systema;3;2");

        formats.add("systemd;1");
        formats.add("systemd;0");
        formats.add("systemd;2");
        formats.add("systemd;3");

        formats.add("systemt;1;HH:mm");
        formats.add("systemt;0;HH:mm");
        formats.add("systemt;3;HH:mm");

        formats.add("MM/dd/yyyy HH:mm:ss");
        formats.add("MM/dd/yyyy HH:mm");
        formats.add("MM/dd/yyyy");

        formats.add("dd/MM/yyyy HH:mm:ss");
        formats.add("dd/MM/yyyy HH:mm");
        formats.add("dd/MM/yyyy");

        formats.add("yyyy-MM-dd HH:mm:ss");
        formats.add("yyyy-MM-dd HH:mm");
        formats.add("yyyy-MM-dd");


        formats.add("yyyy/MM/dd HH:mm:ss");
        formats.add("yyyy/MM/dd HH:mm");
        formats.add("yyyy/MM/dd");
        formats.add("dd MMM yyyy  hh:mm:ss a");

        formats.add("MM/dd/yy hh:mmaa");

        formats.add("MMM dd, yyyy hh:mmaa");

        formats.add("MMMM dd, yyyy hh:mmaa");

        formats.add("E, MMMM dd, yyyy hh:mmaa");

        formats.add("EEEE, MMMM dd, yyyy hh:mmaa");
        formats.add("EEEE, MMMM dd, yyyy HH:mm");

        formats.add("EEE, dd MMM yyyy HH:mm:ss");
        formats.add("EEE, MMM dd yyyy HH:mm:ss");

        formats.add("dd:MM:yyyy HH:mm:ss");
        formats.add("dd:MM:yyyy HH:mm");
        formats.add("dd:MM:yyyy");

        formats.add("dd-MMM-yyyy HH:mm:ss");
        formats.add("dd-MMM-yyyy HH:mm");
        formats.add("dd-MMM-yyyy");

        formats.add("HH:mm:ss");
        formats.add("HH:mm");

        formats.add("hh:mm:ss a");
        formats.add("hh:mmaa");

        formats.add("dd.MM.yyyy");
        formats.add("dd.MM.yyyy HH:mm:ss");

        formats.add("MM.dd.yyyy");
        formats.add("MM.dd.yyyy HH:mm:ss");
        formats.add("MM/dd/yyyy HH:mm:ss.SSS");
        formats.add("MM/dd/yyyy HH:mm:ss.SS");
        formats.add("MM/dd/yyyy HH:mm:ss.S");
        formats.add("yyyy-MM-dd HH:mm:ss.SS");
        formats.add("dd/MM/yyyy HH:mm:ss.S");

        formats.add("HH:mm:ss.SSS");
        formats.add("HH:mm:ss.SS");

        formats.add("MMM dd yyyy, HH:mm:ss.SSS");
        formats.add("E, MMMM dd yyyy, HH:mm:ss.SS");
        formats.add("EEE, MMM dd yyyy, HH:mm:ss.S");

        List<String> finalDateList = new ArrayList<>();
        // One instant for every row, so all samples show the same moment.
        Date now = new Date();
        for (String str : formats) {
            // Kept as the literal text rather than formatted.
            if (str.equalsIgnoreCase("None") == true) {
                finalDateList.add("None");
            } else if (str.startsWith("systema")) {
                String[] tmps = str.split(";");
                int t1 = Integer.parseInt(tmps[1]);
                int t2 = Integer.parseInt(tmps[2]);
                // The two numbers are java.text.DateFormat style constants (0 FULL, 1 LONG, 2
                // MEDIUM, 3 SHORT) for the date and time parts; a non-numeric part throws
                // NumberFormatException and a value outside these throws IllegalArgumentException.
                DateFormat dateFormat = DateFormat.getDateTimeInstance(t1, t2);
                String dataStr = dateFormat.format(now);
                finalDateList.add(dataStr);
            } else if (str.startsWith("systemd")) {
                String[] tmps = str.split(";");
                // Date only, in the single style given.
                DateFormat dateFormat = DateFormat.getDateInstance(Integer.parseInt(tmps[1]));
                String dataStr = dateFormat.format(now);
                finalDateList.add(dataStr);
            } else if (str.startsWith("systemt")) {
                String[] tmps = str.split(";");
                // The system date in the given style, then a space, then the pattern time;
                // "systemt;2;HH:mm:ss" splits into systemt, 2 and HH:mm:ss, giving a MEDIUM date
                // followed by a 24-hour time such as 13:05:09.
                DateFormat dateFormat = DateFormat.getDateInstance(Integer.parseInt(tmps[1]));
                SimpleDateFormat dateFormat1 = new SimpleDateFormat(tmps[2]);
                String dataStr = dateFormat.format(now) + " " + dateFormat1.format(now);
                finalDateList.add(dataStr);
            } else {
                // Uses the default locale; a malformed pattern would throw
                // IllegalArgumentException from this constructor.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
                String val = simpleDateFormat.format(now);
                finalDateList.add(val);
            }
        }
        return finalDateList;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_style, this, true);

        listView = (ListView) findViewById(R.id.font_list);
        // The adapter receives the rendered strings, while getDateList also refills formats as a
        // side effect, which the adapter and click listener both index.
        adapter = new DateFormatAdapter(this, R.layout.item_font, getDateList());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DateFormatItemListener(this));
    }
}
