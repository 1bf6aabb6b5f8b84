/*
 * Holds a list of station board entries and a selected index, and turns them into display pieces:
 * a combined spanned line, time, platform, colour, icons and a spoken description. Most getters
 * resolve the selected entry through getSelectedJourney and then read the departure or arrival
 * side of its Leg, depending on the departure flag. One TimeDisplayFormatter is shared by all
 * entries; setRealTime reconfigures it and buildTimeText resets its day base for each entry.
 * buildText records in messagingShown whether any message icons were added, and
 * getAccessibilityText, which calls buildText itself, reads that flag and clears it. Subclasses
 * change the mapping key, count limit and ellipsis through the overridable getters at the end.
 */
package de.talnolor.journeyinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import de.talnolor.app.MainConfig;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Leg;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.adapter.AttributeListBuilder;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.EmptyHolder;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.TimetableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the texts of a station board line (times, platform, icons and accessibility description)
 * for a list of station board entries.
 */

public class StationBoardInfo {

    /**
     * Starts false. setRealTime reconfigures the formatter only when the value changes, so a first
     * call with false leaves the formatter as it was constructed.
     */
    private boolean realTime;
    /**
     * When true, every getter and text reads the departure side of each Leg; when false, it reads
     * the arrival side.
     */
    private boolean departure = true;
    private List<ConnectionListEntry> items = new ArrayList<>();
    private String extraText;
    /**
     * Not clamped. An out-of-range value makes getSelectedJourney fall back to the first entry,
     * and then no entry is drawn bold.
     */
    private int selectedIndex;

    protected final Context context;
    /**
     * Shared by all entries, so per-entry settings such as the time base must be set right before
     * each formatting call.
     */
    private final TimeDisplayFormatter textBuilder;
    /**
     * May be null. It is handed to TimetableUtils.matchesTime for each entry's remark.
     */
    private TalnolorDateTime referenceTime;
    private boolean flagged;
    /**
     * Pixel height limit for the product bitmap. It is read from a dimension resource and can be
     * replaced through setIconMaxHeight.
     */
    private int iconMaxHeight;
    /**
     * Square edge for message, warning and attribute icons, taken from
     * TimetableUtils.getRealtimeIconHeight.
     */
    private int iconSize;

    /**
     * Set by buildText when an entry gets icon spans. Only getAccessibilityText clears it, after
     * appending the messaging note.
     */
    private boolean messagingShown = false;

    public StationBoardInfo(@NonNull Context context) {
        this.context = context;
        iconMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight);
        iconSize = TimetableUtils.getRealtimeIconHeight(context);
        textBuilder = new TimeDisplayFormatter(context);
        // Cancelled marking is switched on once for the whole lifetime of the formatter.
        textBuilder.setCancelled(true);
    }

    public void setItems(@NonNull List<ConnectionListEntry> values) {
        // Keeps its own list, so later changes to the caller's list do not reach this object;
        // getItems also hands out a new list.
        items = new ArrayList<>(values);
    }

    public List<ConnectionListEntry> getItems() {
        return new ArrayList<>(items);
    }

    public boolean isDeparture() {
        return departure;
    }

    public void setDeparture(boolean departure) {
        this.departure = departure;
    }

    public boolean isRealTime() {
        return realTime;
    }

    /**
     * set the value for real time
     * @param realTime the new value for realtime
     */
    public void setRealTime(boolean realTime) {
        // Acts only on a change. Real time uses the icon mode; otherwise the configured
        // delayed-time format and the stationtable time type apply. The icon resource comes from
        // the entry selected at the time of the call, so set the items and the selection first.
        if (this.realTime != realTime) {
            this.realTime = realTime;
            if (realTime) {
                textBuilder.setDisplayMode(RealtimeDisplayMode.REAL_ICON);
            } else {
                textBuilder.setDisplayMode(MainConfig.getInstance().getDelayedTimeFormat());
                textBuilder.setTimeType("stationtable");
            }
            textBuilder.setRealIconRes(getIconRes());
        }
    }

    /**
     * 0 means no icon: no items, or a negative realtime value. Otherwise the realtime icon is shown
     * if real time is on or the configured delay format is REAL_ICON.
     */
    @DrawableRes
    public int getIconRes() {
        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return 0;
        }
        Leg statJourney = con.getSection();
        int realtimeTime;
        if (this.departure) {
            realtimeTime = statJourney.getRealtimeDeparture();
        } else {
            realtimeTime = statJourney.getRealtimeArrival();
        }
        // Example: a realtime departure value of -1 gives 0 here, whatever the flags are.
        if (realtimeTime < 0) {
            return 0;
        }
        // With real time on, any non-negative value shows the icon; with it off, the icon shows
        // only when the configured delayed format is REAL_ICON. Example: value 0, realTime false
        // and another format give 0.
        if (realTime) {
            return de.talnolor.android.sbahnberlin.R.drawable.haf_rt_stboard;
        } else {
            if (MainConfig.getInstance().getDelayedTimeFormat() == RealtimeDisplayMode.REAL_ICON) {
                return de.talnolor.android.sbahnberlin.R.drawable.haf_rt_stboard;
            }
        }
        return 0;
    }

    @Nullable
    public ConnectionListEntry getSelectedJourney() {
        // An empty list gives null, and every caller checks for it. Example: with three items, a
        // selectedIndex of 5 or -1 gives items.get(0), and 2 gives the third item.
        if (items.isEmpty()) {
            return null;
        }
        if (!hasValidSelection()) {
            return items.get(0);
        }
        return items.get(selectedIndex);
    }

    private boolean hasValidSelection() {
        return selectedIndex >= 0 && selectedIndex < items.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Sets the reference time the entries are compared against.
     */
    public void setReferenceTime(TalnolorDateTime referenceTime) {
        this.referenceTime = referenceTime;
    }

    /**
     * return if there is a platform
     */
    public boolean hasPlatform() {
        // True only for non-empty formatted text; the null returned for an empty list counts as no
        // platform.
        return !TextUtils.isEmpty(getPlatformText());
    }

    /**
     * @return the formatted platform text
     */
    @Nullable
    public String getPlatformText() {

        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return null;
        }

        Leg statJourney = con.getSection();
        String platform;

        if (this.departure) {
            platform = statJourney.getDeparturePlatform();
        } else {
            platform = statJourney.getArrivalPlatform();
        }

        // The raw platform of the chosen side goes through TextFormatter, so callers always get
        // the formatted form.
        return TextFormatter.formatPlatformDescription(this.context, platform);
    }

    @ColorInt
    public int getTextColor() {
        // Uses the platform-changed colour when the chosen side's platform flag is set, and the
        // normal text colour otherwise, including for an empty list.
        return ContextCompat.getColor(this.context, isPlatformChanged() ? de.talnolor.android.sbahnberlin.R.color.haf_platform_changed : de.talnolor.android.sbahnberlin.R.color.haf_text_normal);
    }

    private boolean isPlatformChanged() {
        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return false;
        }

        boolean platformChanged;
        Leg statJourney = con.getSection();

        if (this.departure) {
            platformChanged = statJourney.isDeparturePlatformChanged();
        } else {
            platformChanged = statJourney.isArrivalPlatformChanged();
        }

        return platformChanged;
    }

    @Nullable
    public CharSequence getTimeText() {
        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return null;
        }

        return TextFormatter.formatEntryTime(this.context, con, this.departure);
    }

    @NonNull
    public String getArrowText() {
        // Right arrow for departures, left arrow for arrivals.
        return this.context.getString(this.departure ? R.string.haf_arrow_right : R.string.haf_arrow_left);
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Nullable
    public String getStationDescription() {
        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return null;
        }
        // The name always comes from the section's location; only the surrounding resource string
        // depends on the direction.
        String station = con.getSection().getLocation().getName();
        int resId = this.departure ? R.string.haf_descr_departure_station : R.string.haf_descr_arrival_station;
        return this.context.getResources().getString(resId, station);
    }

    public boolean hasIcons() {
        // Builds the scaled bitmap only to test it, so the work is done again if getProductBitmap
        // is called afterwards.
        return getProductBitmap() != null;
    }

    @Nullable
    public Bitmap getProductBitmap() {
        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return null;
        }

        // Creates a new ProductIconHelper on each call and scales the icon to iconMaxHeight.
        return new ProductIconHelper(this.context, con).getScaledIconBitmap(iconMaxHeight);
    }

    @NonNull
    public Spanned buildText() {
        // Example with two entries: time plus remark and a space, then icons, attributes and a
        // zero-length mark, then five spaces, then the second entry's pieces with no trailing gap.
        // An empty list gives empty text.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < this.items.size(); i++) {
            ConnectionListEntry entry = this.items.get(i);
            sb.append(formatItem(entry, i)).append(" ");
            Spannable tagTxt = buildIconSpans(entry);
            if (tagTxt != null) {
                sb.append(tagTxt);
                // Remembers that message icons were shown, for the note in getAccessibilityText.
                messagingShown = true;
            }
            Spannable attributeTxt = TimetableUtils.getAttributeSpan(entry, context, iconSize);
            if (attributeTxt != null) {
                sb.append(attributeTxt);
            }
            EmptyHolder emptyHolder = new EmptyHolder();
            // The zero-length EmptyHolder mark sits at the offset of the entry's last character.
            // The offset is never negative, because a space was appended just before.
            sb.setSpan(emptyHolder,
                    sb.length() - 1,
                    sb.length() - 1,
                    Spanned.SPAN_MARK_MARK);
            // Only between entries, never after the last one.
            if (i < this.items.size() - 1) {
                sb.append("     ");
            }
        }

        return sb;
    }

    @NonNull
    public CharSequence formatItem(ConnectionListEntry item, int index) {
        SpannableStringBuilder sb = new SpannableStringBuilder(buildTimeText(item));
        // Bold only when the selection is in range and matches this index.
        if (hasValidSelection() && index == selectedIndex) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
        }
        // The remark is appended after the bold span was set, so the span covers only the time
        // text's length at that moment.
        sb.append(getRemark(item));

        return sb;
    }

    private CharSequence buildTimeText(ConnectionListEntry entry) {
        Leg section = entry.getSection();
        // Each value is read from the departure or arrival side, according to the flag, and passed
        // in this order to both formatter methods.
        int criticalDiffDeparture = this.departure ? section.getDepartureTime() : section.getArrivalTime();
        int realtimeTime = this.departure ? section.getRealtimeDeparture() : section.getRealtimeArrival();
        boolean partCanceled = this.departure ? section.isRequested() : section.isReachable();
        boolean hasRealtime = this.departure ? section.isRealtime() : section.hasWarning();
        int warningCount = this.departure ? section.getDepartureTimeColor() : section.getArrivalTimeColor();

        // The day base is reset from each entry's own date, because the formatter is shared across
        // entries.
        textBuilder.setTimeBase(entry.getTime().getDaysSince1980());
        // With real time on the text comes from buildTimeSpannable, otherwise from
        // buildDisplaySpannable; both get the same arguments.
        return this.realTime ? this.textBuilder.buildTimeSpannable(criticalDiffDeparture, realtimeTime, partCanceled, hasRealtime, warningCount)
                : this.textBuilder.buildDisplaySpannable(criticalDiffDeparture, realtimeTime, partCanceled, hasRealtime, warningCount);
    }

    @NonNull
    public CharSequence getRemark(ConnectionListEntry item) {
        boolean matchingTime = TimetableUtils.matchesTime(item, this.referenceTime, this.departure);
        // Empty when the entry matches the reference time for the current direction, otherwise the
        // search-day note.
        return matchingTime ? "" : TimetableUtils.getSearchDayNote(context);
    }

    @Nullable
    private Spannable buildIconSpans(ConnectionListEntry item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<Drawable> drawables = getDrawables(item);
        // Returns null rather than an empty text, so buildText skips the messaging flag.
        if (drawables.isEmpty()) {
            return null;
        }

        for (Drawable tag : drawables) {
            ImageSpan imageSpan = new ImageSpan(tag, DynamicDrawableSpan.ALIGN_BASELINE);
            builder.append("  ");
            // The span covers only the first of the two spaces, and the second stays as a gap.
            // Example: after two icons the text has four characters, with spans on 0 to 1 and 2 to
            // 3.
            builder.setSpan(imageSpan, builder.length() - 2, builder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    @NonNull
    public List<Drawable> getDrawables(ConnectionListEntry item) {
        List<Drawable> tags;
        // A config switch picks product message tags or a single warning icon as the source.
        if (MainConfig.getInstance().isUseTagsOnMessages()) {
            tags = getProductDrawables(item);
        } else {
            tags = getWarningDrawables(item);
        }

        for (Drawable tag : tags) {
            // ImageSpan draws a drawable within its bounds, so each icon is sized to an iconSize
            // square here.
            tag.setBounds(0, 0, iconSize, iconSize);
        }
        return tags;
    }

    private List<Drawable> getProductDrawables(ConnectionListEntry item) {
        AttributeListBuilder builder = createProductAdapter();
        // Loads the Journey items for the entry's section, and each one becomes one drawable in
        // the same order.
        List<Journey> attributes = builder.loadItems(item.getSection());

        List<Drawable> drawables = new ArrayList<>(attributes.size());
        for (Journey attribute : attributes) {
            drawables.add(BitmapUtils.getMessageDrawable(context, attribute));
        }

        return drawables;
    }

    @NonNull
    private AttributeListBuilder createProductAdapter() {
        MessageMapping mapping = MessageMapping.getInstance(context);
        // The container is chosen by getKey, so subclasses get their own message mapping.
        return new AttributeListBuilder(context, mapping.getContainer(getKey()));
    }

    private List<Drawable> getWarningDrawables(ConnectionListEntry item) {
        List<Drawable> tags;
        Leg statJourney = item.getSection();
        if (!statJourney.hasWarning()) {
            // At most one warning icon per entry. The empty list is never modified later, since
            // getDrawables only sets bounds on the elements.
            tags = Collections.emptyList();
        } else {
            tags = new ArrayList<>(1);
            tags.add(ContextCompat.getDrawable(this.context, de.talnolor.android.sbahnberlin.R.drawable.haf_ic_rt_warn));
        }
        return tags;
    }


    @Nullable
    public String getAccessibilityText() {
        String newDurationWordShort = this.context.getString(R.string.haf_format_stationlist_minuten);
        // In the built text the short minutes word is replaced by the spoken word padded with
        // spaces. replaceAll reads the short word as a regular expression.
        String newDurationWord = " " + this.context.getString(R.string.haf_descr_stationlist_minuten) + " ";

        ConnectionListEntry con = getSelectedJourney();
        if (con == null) {
            return null;
        }

        Resources res = this.context.getResources();
        Leg statJourney = con.getSection();
        String stationName = ConnectionDescriptions.productNameOfDeparture(this.context, statJourney.getLocation(), con);
        String platform;
        if (this.departure) {
            platform = statJourney.getDeparturePlatform();
        } else {
            platform = statJourney.getArrivalPlatform();
        }
        String stationTime = ConnectionDescriptions.entryDescription(this.context, con, this.departure);
        // hasPlatform checks the formatted text, while the block is filled with the raw platform
        // string of the same side.
        if (hasPlatform()) {
            platform = context.getString(R.string.haf_descr_stop_departure_platform_block, platform) + " ";
        } else {
            platform = "";
        }
        String stationTime2 = this.context.getString(this.departure ? R.string.haf_descr_stationlist_departures : R.string.haf_descr_stationlist_arrivals);
        // Calling buildText here also sets messagingShown for the note further down.
        String text = buildText().toString().replaceAll(newDurationWordShort, newDurationWord);
        // The platform-changed note is added when either side's platform changed, whatever the
        // direction.
        String description = res.getString(R.string.haf_descr_stationtable_product_entry, stationName, stationTime,
                platform + " " + (statJourney.isArrivalPlatformChanged() || statJourney.isDeparturePlatformChanged() ? context.getString(R.string.haf_descr_conn_connection_platform_changed) : "") + " ",
                getStationDescription(), stationTime2, text);
        if (statJourney.isRealtime() || statJourney.hasWarning()) {
            description += this.context.getString(R.string.haf_descr_conn_connection_canceled);
        }
        if (extraText != null) {
            description += extraText;
        }
        // The messaging note is added once, and the flag is cleared so the next description starts
        // without it.
        if (messagingShown) {
            description += this.context.getString(R.string.haf_descr_messaging_compact);
            messagingShown = false;
        }
        return description;
    }

    public void setIconMaxHeight(int height) {
        iconMaxHeight = height;
    }

    public void setExtraText(String text) {
        extraText = text;
    }

    public StationBoardInfo copy() {
        // Built from the same context, so iconSize and the formatter are created fresh and
        // messagingShown starts false. The items go into a new list, and the reference time is
        // passed on as a new TalnolorDateTime built from it.
        StationBoardInfo copy = new StationBoardInfo(context);
        copy.setItems(new ArrayList<>(items));
        copy.setRealTime(realTime);
        copy.setDeparture(departure);
        copy.setExtraText(extraText);
        copy.setSelectedIndex(selectedIndex);
        copy.setIconMaxHeight(iconMaxHeight);
        copy.setReferenceTime(referenceTime != null ? new TalnolorDateTime(referenceTime) : null);
        copy.setFlagged(flagged);
        return copy;
    }

    @NonNull
    protected String getKey() {
        // Key of the message mapping container used by the product drawables; NearbyDeparturesInfo
        // overrides it.
        return "StationBoardJourneyInfo";
    }

    public int getMaxCount() {
        // No count limit by default.
        return Integer.MAX_VALUE;
    }

    @Nullable
    public TextUtils.TruncateAt getEllipsize() {
        // No ellipsis by default.
        return null;
    }

}
