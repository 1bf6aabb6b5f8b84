package de.talnolor.ui.view;

public enum DividerMode {
  /**
   * The divider is never shown.
   */
  NEVER(0x0000),
  /**
   * The divider is shown in expanded and collapsed state.
   */
  ALLWAYS(0x0001),
  /**
   * The divider is only shown in expanded state.
   */
  EXPANDED_ONLY(0x0002),
  /**
   * The divider is only shown in collapsed state.
   */
  COLLAPSED_ONLY(0x0003);

  private final int value;
  private DividerMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
  /**
   * This is the inverse of getValue. Any value other than 0 to 3 throws IllegalArgumentException.
   */
  public static DividerMode fromValue(int value)
  {
    for (DividerMode e : DividerMode.values())
    {
      if (e.getValue() == value)
        return e;
    }
    throw new IllegalArgumentException("Invalid DividerMode! ID was "+value);
  }
}
