/*
 * Compound view with a feedback button and a star bar; tapping the button, or changing the stars
 * by hand, pushes a FeedbackConnectionScreen for the given journey section. start must run first,
 * because it stores the AppHost and section that showFeedbackScreen uses and wires the button
 * click; the star listener is attached already in the constructor. The view is also the screen's
 * RatingReceiver, so the stars set here seed the summary rating there, and setTotalRating lets
 * callers set the stars.
 */
package de.talnolor.ui.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.JourneySection;

public class FeedbackButtonView extends LinearLayout implements RatingReceiver {

    private boolean initialized;
    private JourneySection connection;
    private AppHost app;

    private View button;
    private RatingBar ratingBar;

    public FeedbackButtonView(Context context) {
        this(context, null);
    }

    public FeedbackButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeedbackButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.haf_view_feedback, this, true);

        button = findViewById(R.id.haf_feedback_button);
        initRatingBar();
    }

    private void initRatingBar() {
        ratingBar = (RatingBar) findViewById(R.id.haf_feedback_button_stars);
        ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this));
    }

    /**
     * The flag keeps the first app and section; a later call with another section changes nothing.
     */
    private void initFeedback(AppHost app, JourneySection connection) {
        if (!initialized) {
            this.connection = connection;
            this.app = app;
            setupButtonClick();
            initialized = true;
        }
    }

    private void setupButtonClick() {
        button.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * The current top fragment, from getFragment(true), serves both as the parent handed to the
     * screen and as the anchor the screen is pushed at.
     */
    final void showFeedbackScreen() {
        FeedbackConnectionScreen screen = new FeedbackConnectionScreen(
                app,
                app.getFragmentStackManager().getFragment(true), connection);
        // Set before the push so that the screen's onCreateView can copy these stars into its
        // summary bar.
        screen.setRatingSource(this);
        app.getFragmentStackManager().pushFragmentAt(screen, app.getFragmentStackManager().getFragment(true),
                7);
    }

    /**
     * Initializes the button once; later calls have no effect.
     */
    public void start(AppHost app, JourneySection connection) {
        initFeedback(app, connection);
    }

    @Override
    public void setTotalRating(float rating) {
        ratingBar.setRating(rating);
    }

    @Override
    public float getRating() {
        return ratingBar.getRating();
    }

    /**
     * Reads the passenger-feedback switch from the shared AppConfig2 instance, so callers can
     * check it before showing this view.
     */
    public static boolean isFeedbackEnabled() {
        AppConfig2 info = AppConfig2.getInstance3();
        return info.isEnablePassengerFeedback();
    }
}
