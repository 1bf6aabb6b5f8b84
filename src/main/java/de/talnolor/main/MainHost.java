/*
 * Host contract for handling a link with options, a backflow flag and a title, for finishing, and
 * for refreshing the view.
 */
package de.talnolor.main;

import java.util.Hashtable;

public interface MainHost {
    boolean handleLink(String link, Hashtable<String, String> options, boolean backflow, String title);
    void finish();
    void refreshView();
}
