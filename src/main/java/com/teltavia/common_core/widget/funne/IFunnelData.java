package com.teltavia.common_core.widget.funne;

/**
 * One level of a FunnelView: its fill colour and its label.
 */
public interface IFunnelData {
    int getColor();

    String getLabel();
}
