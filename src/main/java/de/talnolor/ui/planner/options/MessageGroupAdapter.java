package de.talnolor.ui.planner.options;

import android.content.Context;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;
import de.talnolor.ui.adapter.JourneyMessageAdapter;

/**
 * A message adapter that only shows message groups specified by an filter object.
 *
 * @param <T> The type of content.
 */
public class MessageGroupAdapter<T extends JourneyCollection> extends JourneyMessageAdapter<T> {

    /**
     * The filter for message groups.
     */
    private MessageGroupFilter filter;

    /**
     * <p>Creates a new message adapter with single message groups.</p>
     * <p>This constructor is equivalent to <code>MessageGroupAdapter(context, journeys,
     * new MessageGroupFilter(true, group))</code>.</p>
     *
     * @param context The context for strings and colors.
     * @param journeys The journeys to show the messages from.
     * @param group The single message group.
     */
    public MessageGroupAdapter(Context context, T journeys, TalnolorDataTypes.MessageGroup group) {
        // With inclusive true, only messages of this one group are shown.
        this(context, journeys, new MessageGroupFilter(true, group));
    }

    /**
     * Creates a new message adapter with filter for message groups.
     *
     * @param context The context for strings and colors.
     * @param journeys The journeys to show the messages from.
     * @param filter The message group filter.
     */
    public MessageGroupAdapter(Context context, T journeys, MessageGroupFilter filter) {
        // The filter is set before buildViews, because building the views calls shouldShowMessage.
        super(context, journeys);
        this.filter = filter;
        buildViews();
    }

    /**
     * <p>Checks if a message group for a journey should be shown or not by evaluating the applied
     * message group filter.</p>
     *
     * @see de.talnolor.ui.adapter.JourneyMessageAdapter#shouldShowMessage(de.talnolor.data.Journey)
     */
    @Override
    protected boolean shouldShowMessage(Journey journey) {
        return (this.filter != null && (this.filter.contains(journey.getMessageGroup()) == this.filter.isInclusive()));
    }
}
