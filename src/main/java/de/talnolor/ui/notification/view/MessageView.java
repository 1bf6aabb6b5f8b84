/*
 * A row that shows one push message through data binding. Because the binding is made in the
 * constructor, setMessage may be called any time after construction.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewPushMessageBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.viewmodel.Message;

public class MessageView extends LinearLayout {
    private HafViewPushMessageBinding binding;

    public MessageView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        // Inflated without attaching and then added by hand, so the binding is bound to that
        // single child.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_push_message, this, false);
        addView(v);
        binding = HafViewPushMessageBinding.bind(v);
    }

    public void setMessage(Message message) {
        binding.setPushMessage(message);
    }
}
