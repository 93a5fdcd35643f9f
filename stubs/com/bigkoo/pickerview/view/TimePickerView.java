// Stand-in for Android-PickerView com.bigkoo.pickerview.view.TimePickerView: a bottom dialog with the custom layout over one wheel (NumberPicker) per field, kept within the range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Calendar start;
    private final Calendar end;
    private Calendar selected;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Calendar now = Calendar.getInstance();
        // With no range the wheels span 100 years either side of now, unlike the library, which
        // defaults to the years 1900 to 2100.
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearsFrom(now, -100);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearsFrom(now, 100);
        selected = options.date != null ? (Calendar) options.date.clone() : now;

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        refresh();

        // A Dialog here; the library by default adds the picker to the activity's decor view and
        // uses a dialog only when set to.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> {
            if (options.cancelListener != null) options.cancelListener.onClick(root);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar yearsFrom(Calendar from, int years) {
        Calendar calendar = (Calendar) from.clone();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    private static int shown(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    /** Takes the wheels' values; fields without a wheel keep theirs. */
    private void readWheels() {
        Calendar calendar = (Calendar) selected.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            int value = wheels[i].getValue() - shown(FIELDS[i]);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) day = value;
            else calendar.set(FIELDS[i], value);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected = calendar;
        refresh();
    }

    /** Keeps the date within start..end, field by field, and gives each wheel the range left. */
    private void refresh() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) values[i] = selected.get(FIELDS[i]);
        Calendar calendar = (Calendar) selected.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = calendar.getActualMinimum(field);
            int max = calendar.getActualMaximum(field);
            if (atStart) min = Math.max(min, start.get(field));
            if (atEnd) max = Math.min(max, end.get(field));
            if (max < min) max = min;
            int value = Math.max(min, Math.min(max, values[i]));
            calendar.set(field, value);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min + shown(field));
                wheel.setMaxValue(max + shown(field));
                wheel.setValue(value + shown(field));
            }
        }
        selected = calendar;
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        readWheels();
        // The view argument is always null here; the library passes the view given to show(View).
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected.getTime(), null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
