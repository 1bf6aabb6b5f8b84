/*
 * Immutable description of one ticket list row: a name, a subtitle, an attached data object and
 * two display flags. TicketListAdapter reads the getters to fill a TicketEntryView, showing the
 * subtitle only when hideSubtitle is false and the image only when imageVisible is true.
 */
package de.talnolor.ticketing;

public class TicketDefinition {
    final TicketListFragment owner;
    private final boolean hideSubtitle;
    private final boolean imageVisible;
    private final String name;
    private final String subtitle;
    private final Object data;

    public TicketDefinition(TicketListFragment owner, String name, String subtitle, Object data, boolean hideSubtitle, boolean imageVisible) {
        this.owner = owner;
        this.name = name;
        this.subtitle = subtitle;
        this.data = data;
        this.hideSubtitle = hideSubtitle;
        this.imageVisible = imageVisible;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isHideSubtitle() {
        return hideSubtitle;
    }

    public boolean isImageVisible() {
        return imageVisible;
    }

}
