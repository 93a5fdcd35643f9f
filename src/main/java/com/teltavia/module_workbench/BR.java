/*
 * Integer ids 0 to 5 for bindable property names, matching the entries in InnerBrLookup.
 */
package com.teltavia.module_workbench;

public class BR {
    public final static int _all = 0;
    public final static int model = 1;
    public final static int statusModel = 2;
    public final static int uiHandler = 3;
    public final static int viewHolder = 4;
    public final static int viewModel = 5;
}
