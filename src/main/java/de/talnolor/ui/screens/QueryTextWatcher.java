package de.talnolor.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Simple watcher used to pass text changes
 * on as the search query.
 *
 */
class QueryTextWatcher implements TextWatcher {

    final LocationSearchFragment fragment;

    QueryTextWatcher(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* NOP */
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change sends the whole current text as the new query. Whitespace is kept as typed,
        // unlike resetQueryIfEmpty.
        fragment.updateQuery(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        /* NOP */
    }

}
