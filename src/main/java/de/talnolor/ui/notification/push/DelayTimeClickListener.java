/*
 * Opens a list dialog of the subscribe screen's delay texts when the delay button is clicked, and
 * hands the chosen row to a DelayTimeSelectListener.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.sbahnberlin.R;

/**
 * the ClickListener for the delay time button
 */
class DelayTimeClickListener implements View.OnClickListener {
    final PushSubscribeScreen screen;

    DelayTimeClickListener(PushSubscribeScreen subscribeScreen) {
        screen = subscribeScreen;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());

        builder.setTitle(screen.getContext().getResources().getString(R.string.haf_push_delay_time));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_1);
        // Rows keep the order of delayTexts, so the index given to the select listener also
        // addresses delayValues.
        adapter.addAll(screen.delayTexts);
        builder.setAdapter(adapter, new DelayTimeSelectListener(this));
        builder.show();

    }
}
