package com.teltavia.module_me;

/**
 * Integer keys for setVariable in this module. These are separate from com.teltavia.module_login.BR,
 * whose values may differ.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;

  public static final int viewModel = 5;
}
