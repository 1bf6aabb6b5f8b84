/*
 * Shows the outcome of resolving one item: its name, plus either departure time, countdown and
 * duration or an icon. Child views are inflated into this layout during construction. Updates are
 * posted to the view's queue as ResultUpdater or ProgressShower runnables, which read the
 * package-visible fields directly.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.LocationResolver;
import de.talnolor.data.location.ResolverListener;
import de.talnolor.ui.view.CircledCountdownView;

public class TakeMeThereResultView extends RelativeLayout implements ResolverListener {
    TextView countdownView;
    TextView nameView;
    ImageView iconView;
    TextView durationView;
    /**
     * Null until setData runs; ResultUpdater does nothing while it is null.
     */
    LocationResolver data;
    CircledCountdownView countdownIcon;
    /**
     * Null when the layout has no progress bar; both runnables check for this.
     */
    ProgressBar progressBar;

    public TakeMeThereResultView(Context context) {
        super(context);
        initViews();
    }

    public TakeMeThereResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TakeMeThereResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_takeme_result, this, true);
        nameView = findViewById(R.id.text_takemethere_name);
        countdownView = findViewById(R.id.text_takemethere_result_countdown);
        iconView = findViewById(R.id.image_takemethere_icon);
        countdownIcon = findViewById(R.id.icon_takemethere_result_countdown);
        durationView = findViewById(R.id.text_takemethere_result_duration);
        progressBar = findViewById(R.id.takemethere_result_progress);
    }

    public void setData(LocationResolver result) {
        this.data = result;
        refresh();
    }

    public LocationResolver getData() {
        return data;
    }

    /**
     * Posting runs the update on the UI thread after the current message, which lets resolver
     * callbacks trigger it.
     */
    public void refresh() {
        post(new ResultUpdater(this));

    }

    @Override
    public void onResolved(LocationResolver result) {
        post(new ProgressShower(this));
    }

    @Override
    public void onFailed(LocationResolver result) {
        setData(result);
    }
}
