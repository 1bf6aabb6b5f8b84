/*
 * Binds a ComplexButton to a single-choice dialog built from two parallel array resources, one of
 * item texts and one of int values. A click opens the dialog, and choosing row i stores the value
 * at index i through setSelectedValue. The summary shows the item text that matches the current
 * value. Subclasses decide where the value is stored and what its default is.
 */
package de.talnolor.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.ui.text.DialogFactory;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

public abstract class SelectionButton implements View.OnClickListener, SummaryUpdatable {

    /**
     * Package-visible so SelectionDialogListener can map a chosen row index to its value.
     */
    final int valuesResId;
    final Context context;
    private final int itemsResId;
    private final ComplexButton button;
    private final int titleResId;

    public SelectionButton(@NonNull Context context, @NonNull ComplexButton button, int itemsResId, int valuesResId,
            int titleResId) {
        this.context = context;
        this.itemsResId = itemsResId;
        this.valuesResId = valuesResId;
        this.titleResId = titleResId;
        this.button = button;
        // The button's click listener is replaced by this object, so each click builds and shows a
        // new dialog.
        this.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId)
                .setItems(itemsResId, new SelectionDialogListener(this));
        // When the tracking flag is set, DialogFactory builds the dialog instead of the plain
        // builder.
        Dialog dialog = ContextUtils.trackingFlag ? DialogFactory.createDialog(builder, titleResId) : builder.create();
        dialog.show();
    }

    @Override
    public void updateSummary() {
        // The items and values arrays must line up by index for the text to match the right value.
        String text = TextFormatter.lookupTextByValue(getSelectedValue(),
                context.getResources().getStringArray(itemsResId),
                context.getResources().getIntArray(valuesResId));
        button.setSummaryText(text);
    }

    @Override
    public void refresh() {
        // Refreshing discards the current choice and resets to the default value.
        setSelectedValue(getDefaultValue());
        updateSummary();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    protected abstract int getSelectedValue();

    protected abstract void setSelectedValue(int newValue);

    protected abstract int getDefaultValue();
}
