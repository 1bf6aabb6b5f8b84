/*
 * Callbacks a navigation item fires when its expand, alternatives, previous, next and done
 * controls are clicked.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.support.annotation.Nullable;

import de.talnolor.data.Connection;

import java.util.List;

public interface NavigateClickListener {

    void onExpand(boolean value);

    void onAlternatives(@Nullable List<Connection> alternatives);

    void onPreviousPage();

    void onNextPage();

    void onDone();

}
