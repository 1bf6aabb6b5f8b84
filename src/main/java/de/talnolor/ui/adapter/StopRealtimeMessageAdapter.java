/*
 * Reduces a connection's realtime messages to a few views. It counts the messages on the
 * connection and on all its sections. With one or none they are shown directly, and with more a
 * single generic notice appears instead. Any cancellation replaces all of these with one red
 * cancelled notice.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Journey;
import de.talnolor.data.impl.HimMessageBuilder;

public class StopRealtimeMessageAdapter<T extends Connection2> extends RealtimeMessageAdapter<T> {

    /**
     * Holds the number of messages on the connection plus those on every section. It is set before
     * super.buildViews, so shouldShowMessage can read it.
     */
    private int itemCount;

    public StopRealtimeMessageAdapter(Context context, T data) {
        super(context, data);
    }

    @Override
    protected void buildViews() {
        // Unlike the base class, this reads data directly, so data must not be null.
        itemCount = data.size2();
        // For example, one connection message plus sections with 0 and 2 messages gives an
        // itemCount of 3, so only the generic notice is added.
        for (int i = 0; i < data.getLegCount(); i++) {
            itemCount += data.getSection(i).size2();
        }

        super.buildViews();

        // Section messages are listed only when the total is at most one, so no more than one real
        // message is shown.
        if (itemCount <= 1) {
            for (int i = 0; i < data.getLegCount(); i++) {
                for (int j = 0; j < data.getSection(i).size2(); j++) {
                    Journey message = data.getSection(i).get2(j);
                    if (shouldShowMessage(message)) {
                        views.add(createMessageView(message));
                    }
                }
            }
        }

        // When there is more than one message, the generic notice stands in for them all.
        if (!hasCancellation() && itemCount > 1) {
            String customMessage = context.getString(R.string.haf_ov_rt_messages);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("generic")
                    .withDetails(customMessage)
                    .withPriority(1);
            views.add(createMessageView(builder.build()));
        }
    }

    @Override
    protected boolean shouldShowMessage(Journey message) {
        // Both the base class's message loop and the section loop above use this check.
        return !hasCancellation() && itemCount <= 1;
    }

    @Override
    protected Journey createCancelledStopMessage(Connection2 data) {
        // Replaces the base class's leg-range scan, whatever the config says: any cancellation
        // gives one red cancelled text.
        if (hasCancellation()) {
            String customMessage = context.getString(R.string.haf_ov_rt_cancelled);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("cancel")
                    .withDetails(customMessage)
                    .withPriority(1)
                    .withFlags(Color.RED)
                    .withSummary("cancel")
                    .withImportant(true);
            return builder.build();
        }
        return null;
    }

    @Override
    protected Journey createAlternativeMessage(Connection2 data) {
        if (data.getAlternatives() == Alternatives.IS_ALTERNATIVE) {
            String customMessage = context.getString(R.string.haf_cd_rt_alternative);

            HimMessageBuilder builder = new HimMessageBuilder();
            builder.withTitle("alternative")
                    .withDetails(customMessage)
                    .withPriority(1)
                    .withSummary("alternative")
                    .withImportant(true);
            return builder.build();
        }
        return null;
    }

    /**
     * True if any section has a cancelled departure or arrival, or if the connection's problem
     * state is CANCEL; unlike the base scan, every section is checked, whatever its type.
     */
    private boolean hasCancellation() {
        boolean foundCancel = false;
        for (int i = 0; i < data.getLegCount(); i++) {
            if (data.getSection(i).getDeparture().isDepartureCancelled() ||
                    data.getSection(i).getArrival().isArrivalCancelled()) {
                foundCancel = true;
            }
        }
        return foundCancel || data.getProblemState() == ProblemState.CANCEL;
    }
}
