/*
 * A vertical group box for subscription entries, built from code or layout XML. Every constructor
 * goes through initBinding, which inflates the group layout into this view. It then reads the
 * title, the add-button label and that button's visibility from the styled attributes.
 */
package de.talnolor.ui.notification.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.databinding.HafViewSubscriptionGroupBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;

public class SubscriptionGroupView extends LinearLayout {
    private HafViewSubscriptionGroupBinding binding;

    public SubscriptionGroupView(Context context) {
        super(context);
        initBinding(null);
    }

    public SubscriptionGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(attrs);
    }

    public SubscriptionGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(attrs);
    }

    private void initBinding(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.haf_view_subscription_group, this, true);
        setOrientation(LinearLayout.VERTICAL);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        Resources.Theme theme = getContext().getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attributeSet, de.talnolor.android.sbahnberlin.R.styleable.SubscriptionGroupView, 0, 0);
        try {
            // The indexes pick entries of the SubscriptionGroupView styleable by position: 2 the
            // title, 0 the button label and 1 a visibility value.
            binding.textTitle.setText(ta.getString(2));
            binding.buttonAdd.setText(ta.getString(0));
            // Index 1 sets the button and its divider alike, so they show and hide together;
            // without it both are GONE.
            binding.buttonAdd.setVisibility(ta.getInteger(1, GONE));
            binding.dividerButtonAdd.setVisibility(ta.getInteger(1, GONE));
        } finally {
            // Placed in finally so the TypedArray is recycled even if a setter throws.
            ta.recycle();
        }
    }

    public void setGroup(SubscriptionGroup group) {
        binding.setModel(group);
    }
}
