/*
 * Integer ids for data binding variables, numbered from 0 to 5; DataBinderMapperImpl's
 * InnerBrLookup maps each id back to the same name.
 */
package com.teltavia.module_dashboard;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;

  public static final int viewModel = 5;
}
