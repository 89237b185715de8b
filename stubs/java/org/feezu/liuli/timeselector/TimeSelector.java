// Stand-in for feezu TimeSelector (org.feezu.liuli.timeselector.TimeSelector), which no registry
// serves: a dialog with a year and a month picker limited to the dates given; confirming hands
// "yyyy-MM-01 00:00" to the ResultHandler.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeSelector {

    private final Context context;
    private final ResultHandler handler;
    private final int startYear;
    private final int startMonth;
    private final int endYear;
    private final int endMonth;
    private MODE mode = MODE.YM;

    /** startDate and endDate start with "yyyy-M" (e.g. "2018-3-5  00:00"). */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        handler = resultHandler;
        int[] start = parse(startDate);
        int[] end = parse(endDate);
        startYear = start[0];
        startMonth = start[1];
        endYear = Math.max(end[0], startYear);
        endMonth = end[0] > startYear ? end[1] : Math.max(end[1], startMonth);
    }

    private static int[] parse(String date) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(date);
        if (!m.find()) {
            throw new IllegalArgumentException("not a date: " + date);
        }
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", Gravity.LEFT);
        TextView confirm = button("确定", Gravity.RIGHT);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        final NumberPicker year = new NumberPicker(context);
        final NumberPicker month = new NumberPicker(context);
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        year.setValue(startYear);
        year.setWrapSelectorWheel(false);
        month.setWrapSelectorWheel(false);
        limitMonths(month, startYear);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths(month, newVal);
            }
        });
        pickers.addView(year);
        pickers.addView(month);
        root.addView(pickers);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(String.format(Locale.US, "%04d-%02d-01 00:00", year.getValue(), month.getValue()));
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** Months offered in this year: none before the start month, none after the end month. */
    private void limitMonths(NumberPicker month, int year) {
        month.setMinValue(year == startYear ? startMonth : 1);
        month.setMaxValue(year == endYear ? endMonth : 12);
    }

    private TextView button(String text, int gravity) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF037BFF);
        button.setGravity(gravity);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** What is picked: year and month. */
    public enum MODE {
        YM
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
