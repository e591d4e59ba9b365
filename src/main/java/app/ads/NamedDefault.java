/*
 * NamedItem subclass that forwards both strings to its parent; DEFAULT_FLAGS is zero.
 */
package app.ads;

import app.base.NamedItem;

public class NamedDefault extends NamedItem {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public NamedDefault(String str, String str2) {
    super(str, str2);
  }
}
