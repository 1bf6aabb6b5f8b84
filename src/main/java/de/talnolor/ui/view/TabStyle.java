package de.talnolor.ui.view;

/**
 * How the tabs of a {@link TabHostView} are drawn: as text, as icons, as custom views or in the
 * style of the home modules.
 */
public enum TabStyle {
    TEXT,
    ICON,
    CUSTOM,
    HOME_MODULE
}
