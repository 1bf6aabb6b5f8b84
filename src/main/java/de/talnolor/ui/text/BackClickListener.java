/*
 * Turns any click on the view it is set on into dispatchBack on the fragment passed in.
 */
package de.talnolor.ui.text;

import android.view.View;

import de.talnolor.fragments.TalnolorFragment;

class BackClickListener implements View.OnClickListener {
    private TalnolorFragment host;

    public BackClickListener(TalnolorFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dispatchBack();
    }
}
