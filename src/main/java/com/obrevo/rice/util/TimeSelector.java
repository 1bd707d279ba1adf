package com.obrevo.rice.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择框：在 startDate ~ endDate（yyyy-MM-dd HH:mm:ss）之间选日期、时、分，确定后回调 "yyyy-MM-dd HH:mm"
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String RESULT_FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final List<Calendar> days = new ArrayList<>();
    private Dialog dialog;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            startCalendar.setTime(format.parse(startDate));
            endCalendar.setTime(format.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar day = (Calendar) startCalendar.clone();
        clearTime(day);
        while (!day.after(endCalendar)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void initDialog() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);

        String[] dayNames = new String[days.size()];
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < days.size(); i++) {
            dayNames[i] = dayFormat.format(days.get(i).getTime());
        }
        dayPicker = picker(0, Math.max(days.size() - 1, 0), dayNames.length > 0 ? dayNames : null);
        hourPicker = picker(0, 23, null);
        minutePicker = picker(0, 59, null);
        hourPicker.setValue(startCalendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(startCalendar.get(Calendar.MINUTE));
        pickers.addView(dayPicker);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        root.addView(pickers);

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(getSelectedTime());
                dialog.dismiss();
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    private NumberPicker picker(int min, int max, String[] names) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        if (names != null) {
            p.setDisplayedValues(names);
        }
        p.setWrapSelectorWheel(false);
        return p;
    }

    /**
     * 选中的时间，超出可选范围时取范围的边界
     */
    private String getSelectedTime() {
        Calendar selected = days.isEmpty() ? (Calendar) startCalendar.clone() : (Calendar) days.get(dayPicker.getValue()).clone();
        selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        selected.set(Calendar.MINUTE, minutePicker.getValue());
        Date time = selected.getTime();
        if (selected.before(startCalendar)) {
            time = startCalendar.getTime();
        } else if (selected.after(endCalendar)) {
            time = endCalendar.getTime();
        }
        return new SimpleDateFormat(RESULT_FORMAT, Locale.CHINA).format(time);
    }

    public void show() {
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }
}
