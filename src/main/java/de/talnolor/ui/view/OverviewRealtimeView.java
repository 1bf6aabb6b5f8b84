/*
 * Sums up real-time problems of a Connection2 in up to three text lines, cancelled, a message or
 * missed-connection line and an alternative hint, and hides itself when none applies.
 * setConnection stores the connection and runs updateVisibility. updateVisibility first resets the
 * lines to GONE, then chooses what to show from section flags, problem state, change rating and
 * message counts. It finishes by setting the view's own visibility and a spoken description built
 * from the visible lines. Subclasses can replace initViews and updateVisibility.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ViewUtils;

public class OverviewRealtimeView extends LinearLayout {

    protected TextView canceledView;
    protected TextView himView;
    protected TextView alternativeView;

    protected Connection2 connection;

    public OverviewRealtimeView(Context context) {
        super(context);
        initViews();
    }

    public OverviewRealtimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OverviewRealtimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Sets vertical orientation before inflating, so the three lines stack.
     */
    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ov_realtime, this, true);
        canceledView = (TextView) findViewById(R.id.text_canceled);
        himView = (TextView) findViewById(R.id.text_him);
        alternativeView = (TextView) findViewById(R.id.text_alternative);
    }

    /**
     * connection must be non-null; updateVisibility reads it straight away.
     */
    public void setConnection(Connection2 connection) {
        this.connection = connection;
        updateVisibility();
    }

    protected void updateVisibility() {
        // Resetting all lines first means a view reused for another connection loses its earlier
        // lines.
        if (canceledView != null) {
            canceledView.setVisibility(GONE);
        }
        if (alternativeView != null) {
            alternativeView.setVisibility(GONE);
        }
        if (himView != null) {
            himView.setVisibility(GONE);
        }

        // A section whose departure or arrival is cancelled leads to the cancelled text below, the
        // same as a CANCEL problem state.
        boolean sectionProblem = false;
        for (int i = 0; i < connection.getLegCount(); i++) {
            if (connection.getSection(i).getDeparture().isRealtime() || connection.getSection(i).getArrival().hasWarning()) {
                sectionProblem = true;
            }
        }

        boolean visible = true;
        if (!sectionProblem && connection.getProblemState() != TalnolorDataTypes.ProblemState.CANCEL) {
            boolean alternativeShown = false;
            // The alternative line can appear together with the message line below.
            if (alternativeView != null && connection.getAlternatives() == TalnolorDataTypes.Alternatives.IS_ALTERNATIVE) {
                alternativeView.setText(R.string.haf_ov_rt_alternative);
                alternativeView.setVisibility(VISIBLE);
                alternativeShown = true;
            }
            // TOOLATE, TOOEARLY, or a change rating after NO_INFO in enum order goes to the
            // missed-connection branch instead.
            if (connection.getProblemState() != TalnolorDataTypes.ProblemState.TOOLATE && connection.getProblemState() != TalnolorDataTypes.ProblemState.TOOEARLY
                    && connection.getChangeRating().compareTo(TalnolorDataTypes.ChangeRating.NO_INFO) <= 0) {
                // Total of the connection's own messages and those of every section.
                int messageCount = connection.getMessageCount();
                for (int i = 0; i < connection.getLegCount(); i++) {
                    messageCount += connection.getSection(i).getMessageCount();
                }
                if (messageCount == 1) {
                    Journey message = null;
                    // With a total of exactly 1, the message is either on the connection or in the
                    // one section whose count is 1.
                    if (connection.getMessageCount() == 1) {
                        message = connection.getMessage(0);
                    } else {
                        for (int i = 0; i < connection.getLegCount(); i++) {
                            if (connection.getSection(i).getMessageCount() == 1) {
                                message = connection.getSection(i).getMessage(0);
                            }
                        }
                    }
                    String text = null;
                    if (message != null) {
                        // Direction is preferred, with operator as the fallback text.
                        text = message.getDirection();
                        if (text == null) {
                            text = message.getOperator();
                        }
                    }
                    if (text != null) {
                        ViewUtils.setText(himView, text);
                        himView.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.getMessageDrawable(getContext(), message), null, null, null);
                        himView.setVisibility(VISIBLE);
                    } else {
                        // Without text, the view stays visible only if the alternative line is
                        // shown.
                        visible = alternativeShown;
                    }
                } else if (messageCount > 0) {
                    himView.setText(R.string.haf_ov_rt_messages);
                    himView.setVisibility(VISIBLE);
                } else {
                    visible = alternativeShown;
                }
            } else {
                himView.setText(R.string.haf_ov_rt_missed);
                himView.setVisibility(VISIBLE);
                himView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_rt_critical, 0, 0, 0);
            }
        } else {
            // On this path visible stays true.
            canceledView.setText(R.string.haf_ov_rt_cancelled);
            canceledView.setVisibility(VISIBLE);
        }
        if (!visible) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // Built last, because buildDescription reads the visibilities set above.
        setContentDescription(buildDescription());
    }

    /**
     * Starts from the warning string and appends ", " plus the text of each visible line in the
     * order cancelled, message, alternative, for example "Warning, Cancelled".
     */
    public CharSequence buildDescription() {
        String descr = getContext().getResources().getString(R.string.haf_warning);
        if (canceledView != null && canceledView.getVisibility() == VISIBLE) {
            descr += ", " + canceledView.getText();
        }
        if (himView != null && himView.getVisibility() == VISIBLE) {
            descr += ", " + himView.getText();
        }
        if (alternativeView != null && alternativeView.getVisibility() == VISIBLE) {
            descr += ", " + alternativeView.getText();
        }

        return descr;
    }

}
