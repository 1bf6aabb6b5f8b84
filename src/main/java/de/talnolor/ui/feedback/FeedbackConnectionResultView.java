/*
 * Summary view, hidden by default, that shows the average star rating and the rating count for a
 * connection's legs. setConnection collects the start name of every ConnectionSet leg and asks
 * FeedbackRepository once for their ratings. ConnectionRatingsListener receives the reply and
 * calls showRatings or showResult, which post the widget updates to the main thread. The loaded
 * and loading flags ensure that repeated calls and re-attachments send no new request while one is
 * still outstanding.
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
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.JourneySection;

import java.util.LinkedList;
import java.util.List;

public class FeedbackConnectionResultView extends LinearLayout {

    private Connection2 connection;
    private FeedbackService presenter;
    RatingBar ratingBar;
    protected boolean loaded;
    TextView countText;

    private final ConnectionRatingsListener listener = new ConnectionRatingsListener(this);
    /**
     * Set true once a request is sent; ConnectionRatingsListener clears it on reply, which allows
     * onAttachedToWindow to request again.
     */
    boolean loading;

    public FeedbackConnectionResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackConnectionResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FeedbackConnectionResultView(Context context) {
        this(context, null);
    }

    private void init() {
        // Stays gone until ratings arrive, so a connection without ratings never shows an empty
        // bar.
        setVisibility(GONE);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.haf_view_feedback_result, this, true);

        ratingBar = (RatingBar) findViewById(R.id.haf_feedback_result_stars);
        countText = (TextView) findViewById(R.id.haf_feedback_result_text);
    }

    public void setConnection(Connection2 connection) {
        // Only the first connection is used; later calls, even with a different connection, are
        // ignored.
        if (!loaded) {
            loaded = true;
            presenter = FeedbackRepository.getInstance();
            this.connection = connection;

            loadRatings();
        }
    }

    private void loadRatings() {
        if (!loading) {
            List<String> conns = new LinkedList<>();
            int legCount = connection.getLegCount();
            for (int i = 0; i < legCount; i++) {
                JourneySection section = connection.getSection(i);
                // Only ConnectionSet sections are described, since describeConnection casts to
                // that type. For example, three legs of which two are ConnectionSet send two
                // names.
                if (section instanceof ConnectionSet) {
                    conns.add(FeedbackConnectionScreen.describeConnection(section));
                }
            }
            presenter.sendFeedbackRatings(listener, conns);
            loading = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            loadRatings();
        }
    }

    /**
     * Plain mean of the summary ratings, for example 4, 3 and 5 give 4.0. An empty list would give
     * NaN; the listener only calls this with at least one entry.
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

        // The update is posted to the main looper so the widgets are changed on the UI thread,
        // whichever thread delivered the ratings.
        new Handler(Looper.getMainLooper()).post(new ShowRatingsRunnable(this, ratings, avgRating));
    }

    void showResult(boolean show) {
        new Handler(Looper.getMainLooper()).post(new VisibilityRunnable(this, show));
    }
}
