package de.talnolor.ui.planner.options;

import de.talnolor.data.TalnolorDataTypes;

import java.util.Arrays;
import java.util.List;

/**
 * A filter object for {@link MessageGroupAdapter}.
 */
public class MessageGroupFilter {

    /**
     * The list of message groups listed in this filter object.
     */
    protected final List<TalnolorDataTypes.MessageGroup> groups;

    /**
     * Specifies whether the list of groups is used as a list of allowed or forbidden groups.
     */
    protected final boolean inclusive;

    /**
     * Creates a new message group filter.
     *
     * @param inclusive <code>true</code> if a message group is allowed to be shown if it is in the
     *                  conditions list, else <code>false</code>.
     * @param conditions A list of message groups that have to be or must not be shown according to
     *                   the value of the <code>inclusive</code> parameter.
     *
     * @see de.talnolor.ui.planner.options.MessageGroupAdapter#shouldShowMessage(de.talnolor.data.Journey)
     */
    public MessageGroupFilter(boolean inclusive, TalnolorDataTypes.MessageGroup... conditions) {
        // Arrays.asList returns a fixed-size view of the varargs array. With no conditions nothing
        // matches, so an inclusive filter shows nothing and an exclusive one shows everything.
        this.groups = Arrays.asList(conditions);
        this.inclusive = inclusive;
    }

    /**
     * Checks if a message group is part of the current filter.
     *
     * @param group The message group to check.
     *
     * @return <code>true</code> if the message group is listed in the filter, else <code>false</code>.
     */
    public boolean contains(TalnolorDataTypes.MessageGroup group) {
        // False for any group not listed, including null unless null was passed as a condition.
        return groups.contains(group);
    }

    /**
     * Gets the inclusive flag of the current filter.
     *
     * @return <code>true</code> if the list of message groups is used to have all message groups in
     *         the filter, else <code>false</code>.
     */
    public boolean isInclusive() {
        return this.inclusive;
    }
}
