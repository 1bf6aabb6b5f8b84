/*
 * Holds the settings for one search screen, filled in by LocationSearchBuilder. Unset fields stay
 * null, 0 or false; null text and hint are skipped.
 */
package de.talnolor.ui.screens;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;

class SearchParams {

    final ResultListener callback;
    /**
     * Becomes the host that FragmentResultListener pushes when leaving without auto-select.
     */
    final TalnolorFragment fragment;

    String text;
    String query;
    String hint;
    int requestCode;
    boolean autoSelect;
    boolean compact;
    boolean imeDone;

    SearchParams(TalnolorFragment fragment, ResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

}
