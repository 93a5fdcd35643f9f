/*
 * Builds the three rows of a funnel chart (clue, inquiry, clinch deal) from three counts and
 * exposes each row's colour and label through IFunnelData. getFunnelData pairs each count with a
 * localised string and a fixed colour, formats the count for the label, and keeps the unformatted
 * count in num. It reverses the list before returning it.
 */
package com.teltavia.common_core.bean;

import android.graphics.Color;

import com.teltavia.common_core.R;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.utils.DecimalUtilKt;
import com.teltavia.common_core.widget.funne.IFunnelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunnelData implements IFunnelData {

    public String label;
    public int color;
    public String num;

    /**
     * One colour per stage: index 0 for clue, 1 for inquiry, 2 for deal. Each row gets its colour
     * before the reverse, so the colour stays with its stage.
     */
    private static int[] colors = {
            Color.parseColor("#698BF8"),
            Color.parseColor("#8EA8FA"),
            Color.parseColor("#C0D0FF"),
    };

    /**
     * Formats the count through DecimalUtilKt with the flag false. Only labels use it; num keeps
     * String.valueOf.
     */
    private static String getDecimalStr(int num) {
        return DecimalUtilKt.getDecimalStr(String.valueOf(num), false);
    }

    public static List<FunnelData> getFunnelData(final int clue, final int questing, final int deal) {
        String[] funTypes = {
                CommonUtilKt.resStr(R.string.clue),
                CommonUtilKt.resStr(R.string.inquiry),
                CommonUtilKt.resStr(R.string.clinch_deal),
        };
        List<FunnelData> list = new ArrayList<>();
        FunnelData data = new FunnelData();
        data.label = funTypes[0] + ": " + getDecimalStr(clue);
        data.color = colors[0];
        data.num = String.valueOf(clue);
        list.add(data);

        data = new FunnelData();
        data.label = funTypes[1] + ": " + getDecimalStr(questing);
        data.color = colors[1];
        data.num = String.valueOf(questing);
        list.add(data);

        data = new FunnelData();
        data.label = funTypes[2] + ": " +getDecimalStr(deal);
        data.color = colors[2];
        data.num = String.valueOf(deal);
        list.add(data);

        // The reverse puts the deal row first. getFunnelData(120, 30, 5) returns rows whose num
        // values are "5", "30" and "120", carrying colors[2], colors[1] and colors[0].
        Collections.reverse(list);
        return list;
    }

    @Override
    public int getColor() {
        return  color;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
