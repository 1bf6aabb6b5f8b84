/*
 * Calls updateButtons on every text change, so the voice and clear buttons follow the field's
 * content whether the user types or code sets the text, as the clear button does.
 */
package de.talnolor.home.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final HomeModuleOneFieldSearchView searchView;

    SearchTextWatcher(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        searchView.updateButtons();
    }
}
