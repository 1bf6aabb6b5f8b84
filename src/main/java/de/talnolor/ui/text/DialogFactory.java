/*
 * Builds app toolbars used as screen headers or as dialog titles. An instance collects a title and
 * extra views; build then inflates a fresh toolbar and sets the back content description, the
 * navigation listener and the title, then adds the views. The public constructor wires navigation
 * to the host fragment's back dispatch, while createDialog wires it to a listener that dismisses
 * the dialog.
 */
package de.talnolor.ui.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {

    private LayoutInflater inflater;
    private List<View> extraViews = new ArrayList<>();
    private CharSequence title;
    private View.OnClickListener navigationListener;
    private Toolbar toolbar;
    private TalnolorFragment host;

    private DialogFactory(Context context, View.OnClickListener navigationListener) {
        configure(context, navigationListener);
    }

    public DialogFactory(Context context, TalnolorFragment host) {
        this.host = host;
        configure(context, new BackClickListener(this.host));
    }

    private void configure(Context context, View.OnClickListener navigationListener) {
        this.inflater = LayoutInflater.from(context);
        this.navigationListener = navigationListener;
    }

    public DialogFactory addView(@NonNull View view) {
        extraViews.add(view);
        return this;
    }

    public DialogFactory setTitle(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Returns a bare inflated toolbar with no title, listener or extra views applied.
     */
    public ViewGroup createToolbar() {
        return inflateToolbar();
    }

    /**
     * Each call inflates a new toolbar and replaces the stored one; the helpers below act on that
     * field, so they run only after this assignment.
     */
    public ViewGroup build() {
        toolbar = inflateToolbar();
        toolbar.setNavigationContentDescription(R.string.haf_back);
        bindNavigationClick();
        applyTitle();
        addExtraViews();
        return toolbar;
    }

    /**
     * Inflated without a parent, so the root's layout attributes do not become layout params until
     * the toolbar is added to a parent.
     */
    @SuppressLint("InflateParams")
    private Toolbar inflateToolbar() {
        return (Toolbar) inflater.inflate(R.layout.haf_app_toolbar, null);
    }

    private void bindNavigationClick() {
        toolbar.setNavigationOnClickListener(navigationListener);
    }

    private void applyTitle() {
        toolbar.setTitle(title);
    }

    private void addExtraViews() {
        for (View v : extraViews) {
            toolbar.addView(v);
        }
    }

    public static AlertDialog createDialog(AlertDialog.Builder builder, @StringRes int title) {
        return createDialog(builder, builder.getContext().getString(title));
    }

    /**
     * The listener is needed to build the toolbar, but the dialog exists only after
     * builder.create. It is therefore handed the dialog last, before the dialog is returned and
     * can be shown.
     */
    public static AlertDialog createDialog(AlertDialog.Builder builder, String title) {
        DismissClickListener dismissClickListener = new DismissClickListener();
        ViewGroup toolbar = new DialogFactory(builder.getContext(), dismissClickListener)
                .setTitle(title)
                .build();
        builder.setCustomTitle(toolbar);
        AlertDialog dialog = builder.create();
        dismissClickListener.setDialog(dialog);
        return dialog;
    }

}
