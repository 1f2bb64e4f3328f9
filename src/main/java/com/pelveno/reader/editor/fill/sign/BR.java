package com.pelveno.reader.editor.fill.sign;

/**
 * CAUTION: Do not modify this file.
 * {@link BR} used as an accessor for data binding layout variables.
 */
public class BR {
  /**
   * Data binding reserves id 0 to mean every bound variable.
   */
  public static final int _all = 0;
}
