package de.talnolor.ui.login;

/**
 * Runnable implementation used to authenticate a given username and password.
 */
class LoginRunnable implements Runnable {

    final LoginFragment fragment;
    final String username;
    final String password;

    LoginRunnable(LoginFragment fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // Runs on the thread started by startLogin, keeping the blocking login off the main
        // thread.
        fragment.authenticate(username, password);
    }
}
