/*
 * A clickable vertical row showing one subscription entry through data binding. The binding exists
 * from construction on, so setEntry can be called at once.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewSubscriptionEntryBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;

public class SubscriptionEntryView extends LinearLayout {
    private HafViewSubscriptionEntryBinding binding;

    public SubscriptionEntryView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        // With attachToRoot true, DataBindingUtil inflates under this view and returns the binding
        // in one step, unlike MessageView's inflate, add and bind.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.haf_view_subscription_entry, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
    }

    public void setEntry(SubscriptionEntry entry) {
        binding.setEntry(entry);
    }
}
