/*
 * Shows an in-app prompt asking for a store rating or feedback, run as a small state machine whose
 * int state the three click listeners in this package read and advance through setState and
 * dismiss. Construction reads config and XML attributes, then picks either the classic start
 * question or, when SMARTREVIEW_GOOGLE_CONFORM is set, a single-step prompt without a negative
 * button. It then inflates and binds the layout. Each state change rewrites the message and button
 * texts and notifies an optional StateChangedListener. dismiss moves to STATE_COMPLETED and
 * records the prompt with SmartReviewManager, which computeVisibility also consults.
 */
package de.talnolor.reviews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.reviews.SmartReviewManager;
import de.talnolor.utils.ViewUtils;

public class SmartReviewView extends RelativeLayout {
    /**
     * Distinct powers of two, though the code only compares them for equality, never as bit masks.
     */
    static final int STATE_START = 1;
    static final int STATE_STORE_PROMPT = 2;
    static final int STATE_FEEDBACK_PROMPT = 4;
    static final int STATE_COMPLETED = 8;
    static final int STATE_GOOGLE_CONFORM = 16;

    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ImageButton closeButton;
    private boolean showCancelButton;

    private SmartReviewManager reviewManager;
    private StateChangedListener stateListener;

    /**
     * Package-visible so the click listeners can switch on it; change it through setState so the
     * texts and the listener stay in step.
     */
    int state = STATE_START;
    /**
     * Read once from config in readAttributes; it decides the initial state and which buttons and
     * icon are visible.
     */
    private boolean googleConform;

    public SmartReviewView(Context context) {
        this(context, null, 0);
    }

    public SmartReviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartReviewView(Context context, AttributeSet attrs, int defStyle) {
        // Wrapping first puts the smart-review theme in place before readAttributes resolves
        // styled attributes and inflates the layout.
        super(new SmartReviewContextWrapper(context), attrs, defStyle);

        readAttributes(attrs);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public SmartReviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(new SmartReviewContextWrapper(context), attrs, defStyleAttr, defStyleRes);

        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs,
                de.talnolor.android.sbahnberlin.R.styleable.SmartReviewView, 0, 0);
        // Read before the cancel flag, because googleConform forces the close button on.
        googleConform = AppConfig2.getInstance3().getBoolean("SMARTREVIEW_GOOGLE_CONFORM", true);
        try {
            // Index 0 is the first attribute of the SmartReviewView styleable; either it or
            // googleConform shows the close button.
            showCancelButton = array.getBoolean(0, false) || googleConform;
        } finally {
            array.recycle();
        }

        // Layout editor previews get no manager, since isInEditMode is true there.
        if (!isInEditMode()) {
            reviewManager = SmartReviewManager.getInstance(getContext());
        }
        // Replaces the default STATE_START, so googleConform views begin at the single-step
        // prompt.
        if (googleConform) {
            state = STATE_GOOGLE_CONFORM;
        }
        // inflate layout into this view
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_smart_review, this, true);

        // Views must be bound before listeners and content updates, which check each bound field
        // for null and skip missing ones.
        bindViews();
        setClickListeners();

        // update initial visibility and content
        updateButtons();
        updateStateContent();
    }

    /**
     * Takes effect at once through updateButtons; googleConform still keeps the close button
     * visible when this is false.
     */
    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        updateButtons();
    }

    private void bindViews() {
        messageView = findViewById(R.id.text_smartreview_message);
        positiveButton = findViewById(R.id.button_smartreview_positive);
        negativeButton = findViewById(R.id.button_smartreview_negative);
        closeButton = findViewById(R.id.button_smartreview_close);
    }

    private void setClickListeners() {
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new PositiveClickListener(this));
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new NegativeClickListener(this));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    private void updateButtons() {
        ViewUtils.setVisibleOrGone(closeButton, googleConform || showCancelButton);
        // The negative button and the icon are mutually exclusive: googleConform shows the icon
        // and hides the negative button.
        ViewUtils.setVisibleOrGone(negativeButton, !googleConform);
        ViewUtils.setVisibleOrGone(findViewById(R.id.image_smartreview_icon), googleConform);
    }

    private void updateStateContent() {
        // Each prompt state sets its own texts; STATE_COMPLETED leaves them as they were, and
        // unknown values throw.
        switch (state) {
            case STATE_START:
                showStartPrompt();
                break;
            case STATE_STORE_PROMPT:
                showStorePrompt();
                break;
            case STATE_FEEDBACK_PROMPT:
                showFeedbackPrompt();
                break;
            case STATE_GOOGLE_CONFORM:
                showGoogleConformPrompt();
                break;
            case STATE_COMPLETED:
                // this view will be hidden
                break;
            default:
                throw new IllegalArgumentException("Illegal value for state: " + state);
        }
    }

    private void showStartPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_start_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_start_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_start_negative_answer);
        }
    }

    private void showStorePrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_store_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_store_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_store_negative_answer);
        }
    }

    private void showFeedbackPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_prompt_feedback_question);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_prompt_feedback_positive_answer);
        }
        if (negativeButton != null) {
            negativeButton.setText(R.string.haf_smartreview_prompt_feedback_negative_answer);
        }
    }

    /**
     * Sets no negative text because that button is gone in googleConform mode.
     */
    private void showGoogleConformPrompt() {
        if (messageView != null) {
            messageView.setText(R.string.haf_smartreview_googleconform_text);
        }
        if (positiveButton != null) {
            positiveButton.setText(R.string.haf_smartreview_googleconform_positive_button);
        }
    }

    /**
     * Setting the current state again is a no-op, with no content refresh and no listener call.
     */
    void setState(int newState) {
        if (newState != state) {
            state = newState;

            updateStateContent();

            // trigger change listener
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    /**
     * Completes first, so the content and the listener update before the manager records that the
     * prompt was shown.
     */
    final void dismiss() {
        setState(STATE_COMPLETED);

        reviewManager.recordPromptShown();
    }

    /**
     * VISIBLE only if SMARTREVIEW_AS_DIALOG is false, the manager says to prompt, and the view is
     * not completed. For example, after dismiss the state is STATE_COMPLETED, so the result is
     * GONE even while shouldPrompt returns true.
     */
    public int computeVisibility() {
        return !AppConfig2.getInstance3().getBoolean("SMARTREVIEW_AS_DIALOG", false) && reviewManager.shouldPrompt() && state != STATE_COMPLETED
                ? VISIBLE : GONE;
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setStateChangedListener(StateChangedListener listener) {
        stateListener = listener;
    }
}
