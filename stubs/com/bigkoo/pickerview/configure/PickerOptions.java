// Stand-in for Android-PickerView com.bigkoo.pickerview.configure.PickerOptions: what TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public int layoutRes;
    public CustomListener customListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
