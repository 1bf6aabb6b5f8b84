/*
 * Holds one tab's title, id, an int extra that defaults to 0, and its screen fragment. getFragment
 * and getScreen return the same object, typed as the support Fragment or as TalnolorFragment.
 */
package de.talnolor.ui;

import android.support.v4.app.Fragment;

import de.talnolor.fragments.TalnolorFragment;

public class TabEntry {
    private String title;
    private int id;
    private int extra;
    private TalnolorFragment screen;

    public TabEntry(String title, int id, TalnolorFragment screen) {
        // Passes extra as 0 for tabs that do not need it.
        this(title, id, 0, screen);
    }

    public TabEntry(String title, int id, int extra, TalnolorFragment screen) {
        this.title = title;
        this.id = id;
        this.extra = extra;
        this.screen = screen;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public Fragment getFragment() {
        return screen;
    }

    public TalnolorFragment getScreen() {
        return screen;
    }

    public int getExtra() {
        return extra;
    }
}
