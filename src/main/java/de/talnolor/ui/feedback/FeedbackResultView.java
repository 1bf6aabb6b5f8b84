/*
 * View laid out like FeedbackConnectionResultView and hidden by default, but it sends a single
 * text, the section's start name, through FeedbackService.sendFeedbackText, with
 * FeedbackLoadCallback as the listener. Only the first setFeedbackTarget call takes effect.
 * onAttachedToWindow resends only while loading is false. showRatings and showResult post their
 * updates to the main looper through FeedbackRatingUpdater and VisibilityUpdater.
 */
package de.talnolor.ui.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.JourneySection;

import java.util.List;

public class FeedbackResultView extends LinearLayout {

    private String comment;
    private FeedbackService presenter;
    RatingBar ratingBar;
    protected boolean loaded;
    TextView countText;

    private final FeedbackLoadCallback listener = new FeedbackLoadCallback(this);
    boolean loading;

    public FeedbackResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FeedbackResultView(Context context) {
        this(context, null);
    }

    private void init() {
        setVisibility(GONE);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.haf_view_feedback_result, this, true);

        ratingBar = (RatingBar) findViewById(R.id.haf_feedback_result_stars);
        countText = (TextView) findViewById(R.id.haf_feedback_result_text);
    }

    public void setFeedbackTarget(AppHost app, JourneySection connection) {
        // Only the first target counts, and it must be a ConnectionSet for describeConnection to
        // succeed.
        if (!loaded) {
            loaded = true;
            presenter = FeedbackRepository.getInstance();
            comment = FeedbackConnectionScreen.describeConnection(connection);

            submitFeedback();
        }
    }

    private void submitFeedback() {
        // Prevents a second send while loading is true; nothing in this class resets the flag.
        if (!loading) {
            presenter.sendFeedbackText(listener, comment);
            loading = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            submitFeedback();
        }
    }

    /**
     * Mean of the summary ratings, for example 2 and 5 give 3.5. An empty list yields NaN, since
     * float 0/0 does not throw.
     */
    private float averageRating(List<FeedbackEntry> ratings) {
        float avgRating = 0;
        for (FeedbackEntry entry : ratings) {
            avgRating += entry.getSummaryRating();
        }
        avgRating /= ratings.size();
        return avgRating;
    }

    final void showRatings(List<FeedbackEntry> ratings) {
        final float avgRating = averageRating(ratings);

        // Posting keeps widget changes on the main thread, whatever thread delivered the list.
        new Handler(Looper.getMainLooper()).post(new FeedbackRatingUpdater(this, ratings, avgRating));
    }

    void showResult(boolean show) {
        new Handler(Looper.getMainLooper()).post(new VisibilityUpdater(this, show));
    }
}
