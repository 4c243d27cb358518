/*
 * Integer ids for bindable properties, which DataBinderMapperImpl maps back to names.
 */
package com.valsavik.flypx;

public class BR {
  public static final int _all = 0;

  public static final int cont = 1;

  public static final int plan = 2;

  public static final int viewModel = 3;
}
