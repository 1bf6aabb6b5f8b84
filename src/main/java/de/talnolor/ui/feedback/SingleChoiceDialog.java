/*
 * Dialog fragment that offers one choice from a list. Tapping an item stores it in selectedItem
 * through SingleChoiceListener, and the positive button passes that value, which may be null, to
 * the CategoryCallback. The button labels default to string resources in onCreate, which the
 * fragment lifecycle runs before onCreateDialog reads them.
 */
package de.talnolor.ui.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

public class SingleChoiceDialog extends DialogFragment {

    private String title;
    CharSequence[] items;
    final CategoryCallback callback;
    private int checkedItem;
    /**
     * Stays null until an item is tapped; a preselected checkedItem does not set it.
     */
    String selectedItem;
    private String positiveText;
    private String negativeText;

    public SingleChoiceDialog(String title, CharSequence[] items, int checkedItem, CategoryCallback callback) {
        this.items = items;
        this.title = title;
        this.checkedItem = checkedItem;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null checks mean labels assigned to these fields before onCreate are kept rather
        // than replaced.
        if (positiveText == null) {
            positiveText = getResources().getString(R.string.haf_dialog_choice_positive_button);
        }
        if (negativeText == null) {
            negativeText = getResources().getString(R.string.haf_dialog_choice_negative_button);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);

        // A checkedItem of -1 shows the list with nothing checked.
        builder.setSingleChoiceItems(items, checkedItem, new SingleChoiceListener(this));

        builder.setPositiveButton(positiveText,
                new PositiveClickListener(this));
        builder.setNegativeButton(negativeText,
                new NegativeClickListener(this));

        return builder.create();
    }
}
