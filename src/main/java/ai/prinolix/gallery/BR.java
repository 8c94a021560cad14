/*
 * Integer ids naming bindable variables, which setVariable compares against and BrIdLookup maps
 * back to names.
 */
package ai.prinolix.gallery;

public class BR {
  public static final int _all = 0;

  public static final int albumUI = 1;

  public static final int clickListener = 2;

  public static final int item = 3;

  public static final int selectedAlbum = 4;

  public static final int uiSettings = 5;

  public static final int viewModel = 6;
}
