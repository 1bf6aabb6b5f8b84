/*
 * Fragment where the user rates one journey section. It shows a header with product line, icon,
 * departure and arrival, then a delay slider, four star bars, a category picker, a photo button
 * and a free-text field. The slider, star bars and category picker all feed one FeedbackEntry
 * (ratingHolder), created from the section's start name, through SeekBarListener,
 * FeedbackRatingListener and CategoryButtonCallback. The FeedbackButtonsListener built in the
 * constructor wraps the fragment the screen was opened from and serves as the action listener.
 * setRatingSource must be called before the view is created, or the summary bar does not start at
 * the button's rating.
 */
package de.talnolor.ui.feedback;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

import java.util.Collections;

public class FeedbackConnectionScreen extends TalnolorFragment {

    private final JourneySection connection;
    final FeedbackButtonsListener ratingsScreen;
    final FeedbackEntry ratingHolder;
    RatingReceiver ratingSource;

    public FeedbackConnectionScreen(AppHost app, TalnolorFragment ratingsScreen, JourneySection connection) {
        super(app);

        this.connection = connection;
        this.ratingsScreen = new FeedbackButtonsListener(this, ratingsScreen);
        setActionListener(this.ratingsScreen);
        setTitle(getContext().getString(R.string.haf_feedback_screen_conn_title));
        // describeConnection casts to ConnectionSet, so constructing this screen with any other
        // JourneySection type throws ClassCastException.
        this.ratingHolder = new FeedbackEntry(describeConnection(connection));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_screen_feedback_connection, container, false);
        bindConnectionHeader(rootView, connection, talnolorContext);

        // The delay slider writes its displayed value into ratingHolder as the comment.
        setupDelaySeekBar(rootView, ratingHolder);

        // Each bar's listener receives the bar's view ID, which is the only argument that differs
        // between the four listeners.
        setupRatingBar(rootView, ratingHolder, R.id.haf_feedback_screen_ratingBar_temperature);
        setupRatingBar(rootView, ratingHolder, R.id.haf_feedback_screen_ratingBar_summaryrating);
        setupRatingBar(rootView, ratingHolder, R.id.haf_feedback_screen_ratingBar_friendliness);

        setupRatingBar(rootView, ratingHolder, R.id.haf_feedback_screen_ratingBar_cleanness);
        // Runs after the summary bar's listener is attached, so the setRating call inside it also
        // notifies that listener, with fromUser false.
        setSummaryRating(rootView);

        setupCategoryButton(rootView);
        setupPhotoButton(rootView);
        setupFreeText(rootView);
        return rootView;
    }

    private void setSummaryRating(View view) {
        // Without a rating source, the summary bar keeps its layout default.
        if (ratingSource != null) {
            RatingBar bar = (RatingBar) view.findViewById(R.id.haf_feedback_screen_ratingBar_summaryrating);
            bar.setRating(ratingSource.getRating());
        }
    }

    private void setupFreeText(View rootView) {
        final EditText fieldView = (EditText) rootView.findViewById(R.id.haf_feedback_freetext_field);
        // KEYCODE_ENTER is passed as the IME action ID that this label is attached to.
        fieldView.setImeActionLabel("Custom text", KeyEvent.KEYCODE_ENTER);
    }

    private void setupPhotoButton(View rootView) {
        ComplexButton button = (ComplexButton) rootView.findViewById(R.id.haf_feedback_photo_button);
        // The listener gets the root view so that it can reach the hosting FragmentActivity
        // through the view's context.
        button.setOnClickListener(new PhotoButtonListener(this, rootView));
    }

    private void setupCategoryButton(final View rootView) {
        final ComplexButton screen = (ComplexButton) rootView.findViewById(R.id.haf_feedback_category_button);
        screen.setOnClickListener(new CategoryButtonListener(this, screen));
    }

    /**
     * The colour rule here is shared with bindDeparture and bindArrival: use the helper's colour,
     * or its signet type value when getColor returns -1.
     */
    private void bindConnectionHeader(View view, JourneySection connection,
            AppHost app) {

        ProductIconHelper iconHelper = new ProductIconHelper(getContext(), this.connection);

        PerlView perlView = (PerlView) view.findViewById(R.id.haf_feedback_conn_perl_view);
        ImageView iconView = (ImageView) view.findViewById(R.id.image_product_icon);
        TextView productView = (TextView) view.findViewById(R.id.text_product);
        int primaryColor = new ProductIconHelper(getContext(), connection).getColor();
        perlView.setColor(primaryColor == -1 ? new ProductIconHelper(getContext(), connection).getSignetType() : primaryColor);
        productView.setText(TextFormatter.buildProductLineHtml(app.getContext(), connection, Collections.emptyList()));
        iconView.setImageDrawable(iconHelper.getIcon());

        bindDeparture(view, connection, app);
        bindArrival(view, connection, app);
    }

    private void bindDeparture(View rootView, JourneySection connection,
            AppHost app) {

        StopLineView departureView = (StopLineView) rootView
                .findViewById(R.id.haf_feedback_screen_conn_departure_view);
        departureView.setMinimumHeight(getContext().getResources().getDimensionPixelSize(
                R.dimen.haf_feedback_screen_conn_line_height));
        Leg departure = this.connection.getDeparture();
        int primaryColor = new ProductIconHelper(getContext(), this.connection).getColor();
        // The three booleans after the colour are false, true, false here and true, false, false
        // for arrival. Next comes a cancel flag, true only for a ConnectionSet whose problem state
        // is CANCEL, then whether the section is a GisElement.
        departureView.setStop(departure, primaryColor == -1 ? new ProductIconHelper(getContext(), this.connection).getSignetType() : primaryColor, false, true, false,
                (this.connection instanceof ConnectionSet && ((ConnectionSet) this.connection)
                        .getProblemState() == TalnolorDataTypes.ProblemState.CANCEL), this.connection instanceof GisElement,
                null, null);
    }

    private void bindArrival(View rootView, JourneySection connection,
            AppHost app) {

        StopLineView arrivalView = (StopLineView) rootView
                .findViewById(R.id.haf_feedback_screen_conn_arrival_view);
        arrivalView.setMinimumHeight(getContext().getResources().getDimensionPixelSize(
                R.dimen.haf_feedback_screen_conn_line_height));
        Leg arrival = this.connection.getArrival();
        int primaryColor = new ProductIconHelper(getContext(), this.connection).getColor();
        arrivalView.setStop(arrival, primaryColor == -1 ? new ProductIconHelper(getContext(), this.connection).getSignetType() : primaryColor, true, false, false,
                (this.connection instanceof ConnectionSet && ((ConnectionSet) this.connection)
                        .getProblemState() == TalnolorDataTypes.ProblemState.CANCEL), this.connection instanceof GisElement,
                null, null);
    }

    private void setupDelaySeekBar(View view, final FeedbackEntry ratingHolder) {
        final TextView delayView = (TextView) view.findViewById(R.id.haf_feedback_screen_conn_value_delay);
        // Label and slider both start at 0 so that they agree before any change event fires.
        delayView.setText(String.valueOf(0));

        SeekBar seekBar = (SeekBar) view.findViewById(R.id.haf_feedback_screen_conn_seek_delay);
        seekBar.setProgress(0);
        // The range is 0 to 21; SeekBarListener shows the top step, 21, as a resource text instead
        // of a number.
        seekBar.setMax(21);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, view, delayView, ratingHolder));
    }

    private void setupRatingBar(View rootView, final FeedbackEntry ratingHolder, int viewID) {
        RatingBar ratingBar = (RatingBar) rootView.findViewById(viewID);
        ratingBar.setOnRatingBarChangeListener(new FeedbackRatingListener(this, viewID, ratingHolder));
    }

    /**
     * Returns the start name; the cast throws ClassCastException for any section that is not a
     * ConnectionSet.
     */
    public static String describeConnection(JourneySection connection) {
        return ((ConnectionSet)connection).getStartName();
    }

    /**
     * Only affects views created after this call, because onCreateView is where the rating is
     * read.
     */
    public void setRatingSource(RatingReceiver ratingSource) {
        this.ratingSource = ratingSource;
    }
}
