/*
 * Gives each data-binding variable name a distinct int id from 0 to 13, in ASCII order of the
 * names, with _all at 0.
 */
package com.prirovia;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int hearingprofilesmodel = 2;

  public static final int homemodel = 3;

  public static final int loginmodel = 4;

  public static final int model = 5;

  public static final int mydetailsmodel = 6;

  public static final int settingsmodel = 7;

  public static final int signupmodel = 8;

  public static final int testSelectionmodel = 9;

  public static final int testintro4model = 10;

  public static final int testintromodel = 11;

  /**
   * viewModel and viewmodel differ only in letter case, yet they get separate ids, 12 and 13.
   */
  public static final int viewModel = 12;

  public static final int viewmodel = 13;
}
