package de.talnolor.ui.login;

import android.text.Editable;

import de.talnolor.utils.TextWatcherAdapter;

/**
 * This {@link TextWatcher} implementation is used to remove the error indication from the
 * password {@link TextInputLayout} when editing the value of the password {@link EditText}.
 */
class PasswordTextWatcher extends TextWatcherAdapter {

    final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit clears the error. passwordLayout is non-null here because the watcher is only
        // attached when it exists.
        fragment.passwordLayout.setError(null);
    }
}
