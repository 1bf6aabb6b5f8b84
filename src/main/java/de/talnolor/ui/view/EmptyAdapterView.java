package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ContextUtils;

/**
 * View to display an EmptyView for Lists und Adapters. The view has two states:
 * - Progress: Display a ProgressBar
 * - Text: Display the view with a text
 */
public class EmptyAdapterView extends FrameLayout {


    ProgressBar progressBar;
    TextView emptyText;

    @MainThread
    public EmptyAdapterView(Context context) {
        super(context);
        init();
    }

    @MainThread
    public EmptyAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @MainThread
    public EmptyAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children belong to this FrameLayout and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_empty_adapter, this, true);
        progressBar = (ProgressBar) findViewById(R.id.list_empty_loading);
        emptyText = (TextView) findViewById(R.id.list_empty);

        // default state when creating a EmptyAdapterView is progressBar
        setProgressMode(true);
    }

    /**
     * @param switchToProgressBar switch to progressMode if true or displaying the emptyText if false
     */
    public void setProgressMode(boolean switchToProgressBar) {
        // The switch is handed to EmptyStateRunnable via runOnMainThread instead of changing the
        // views directly here.
        ContextUtils.runOnMainThread(new EmptyStateRunnable(this, switchToProgressBar));
    }

    public void setText(CharSequence text) {
        // Unlike setProgressMode, this changes the TextView directly, so call it on the main
        // thread.
        emptyText.setText(text);
    }
}
