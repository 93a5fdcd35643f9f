/*
 * Int ids of the data-binding variables in this module; InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names.
 */
package com.teltavia.module_chat;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int statusModel = 2;

  public static final int uiHandler = 3;

  public static final int viewHolder = 4;

  public static final int viewModel = 5;
}
