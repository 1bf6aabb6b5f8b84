/*
 * Shows a username and password form, validates it when the login button is pressed and
 * authenticates on a background thread while a progress dialog is up. The worker calls
 * authenticate, which initializes the cloud service if needed, logs in and reports success or
 * failure through a snackbar posted to the main thread. Text watchers clear a field's error as
 * soon as it is edited.
 */
package de.talnolor.ui.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.WorkerThread;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.cloud.CloudService;
import de.talnolor.cloud.util.CloudNotInitializedException;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

public class LoginFragment extends TalnolorFragment implements View.OnClickListener {

    ViewGroup container;

    private EditText usernameField;
    TextInputLayout usernameLayout;
    private EditText passwordField;
    TextInputLayout passwordLayout;

    private ProgressDialog progressDialog;

    public LoginFragment(AppHost talnolorContext) {
        super(talnolorContext);
        setTitle(getContext().getString(R.string.haf_nav_title_login));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        // The inflated view is cached and returned on later calls; it is first removed from its
        // previous parent, since a view can have only one parent.
        if (container == null) {
            container = (ViewGroup) inflater.inflate(R.layout.haf_screen_login, parent, false);

            usernameField = (EditText) container.findViewById(R.id.input_username);
            usernameLayout = (TextInputLayout) container.findViewById(R.id.input_layout_username);

            // Lookups may return null, so the error-clearing watchers are attached only when both
            // the field and its layout exist.
            if (usernameField != null && usernameLayout != null) {
                usernameField.addTextChangedListener(new UsernameTextWatcher(this));
            }

            passwordField = (EditText) container.findViewById(R.id.input_password);
            passwordLayout = (TextInputLayout) container.findViewById(R.id.input_layout_password);

            if (passwordField != null && passwordLayout != null) {
                passwordField.addTextChangedListener(new PasswordTextWatcher(this));
            }

            Button loginButton = (Button) container.findViewById(R.id.button_login);
            loginButton.setOnClickListener(this);
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }

        return container;
    }

    @Override
    public void onClick(View view) {

        String username = ViewUtils.getTextString(usernameField);
        String password = ViewUtils.getTextString(passwordField);

        // The keyboard is hidden before validation, so it closes even when an error is shown.
        View currentFocus = talnolorContext.getActivity().getCurrentFocus();
        if (currentFocus != null) {
            ContextUtils.hideKeyboard(getContext(), currentFocus);
        }

        if (validateInput(username, password)) {
            startLogin(username, password);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows: with both fields
     * empty, only the username error is set.
     */
    private boolean validateInput(String username, String password) {

        boolean result = false;

        if (TextUtils.isEmpty(username)) {
            if (usernameLayout != null) {
                usernameLayout.setError(getString(R.string.haf_error_username_empty));
            }
        }
        else if (TextUtils.isEmpty(password)) {
            if (passwordLayout != null) {
                passwordLayout.setError(getString(R.string.haf_error_password_empty));
            }
        }
        else {
            result = true;
        }

        return result;
    }

    private void startLogin(String username, String password) {

        showProgress();
        // showProgress runs first on the calling thread; the login itself runs on a new thread
        // through LoginRunnable.
        new Thread(new LoginRunnable(this, username, password)).start();
    }

    @WorkerThread
    final void authenticate(String username, String password) {

        // Stays -1 if CloudNotInitializedException is thrown, which leads to the failure message;
        // only a login status of 0 counts as success.
        int status = -1;

        try {

            if (!CloudService.isInitialized()) {
                CloudService.init(getContext());
            }

            status = CloudService.login(username, password);
        } catch (CloudNotInitializedException ignored) {
        }

        dismissProgress();

        if (status == 0) {
            showSnackbar(R.string.haf_message_login_successful);
        }
        else {
            showSnackbar(R.string.haf_message_login_failed);
        }
    }

    private void showSnackbar(@StringRes int messageResId) {

        // Display is posted to the main thread because authenticate calls this from the worker
        // thread.
        ContextUtils.runOnMainThread(new SnackbarRunnable(this, messageResId));
    }

    private void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {

        // The dialog is created once, indeterminate with an empty title, and reused on later
        // logins.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.haf_process_authenticate), true);
        }
        else {
            progressDialog.show();
        }
    }
}
