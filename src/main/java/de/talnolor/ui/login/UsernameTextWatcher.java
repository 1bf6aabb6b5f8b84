package de.talnolor.ui.login;

import android.text.Editable;

import de.talnolor.utils.TextWatcherAdapter;

/**
 * This {@link TextWatcher} implementation is used to remove the error indication from the
 * username {@link TextInputLayout} when editing the value of the username {@link EditText}.
 */
class UsernameTextWatcher extends TextWatcherAdapter {

    final LoginFragment fragment;

    UsernameTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit clears the error. usernameLayout is non-null here because the watcher is only
        // attached when it exists.
        fragment.usernameLayout.setError(null);
    }
}
