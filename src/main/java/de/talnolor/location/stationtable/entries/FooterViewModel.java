package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.ConnectionList;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.JourneyMessageAdapter;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.view.ItemClickCallback;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimetableUtils;

/**
 * The model for views representing the footer of a stations table.
 */
@KeepViewModel
public class FooterViewModel extends BaseObservable {

    private final ItemClickListener messageClickHandler;
    private final View.OnClickListener laterClickListener;
    private final View.OnClickListener print2WebClickListener;
    private final Context context;

    /**
     * Setters notify data binding only when the value actually changes, so repeated calls with the
     * same value cause no rebind.
     */
    private CharSequence scrollButtonText;
    private boolean scrollButtonVisible;
    private BaseDataAdapter messageAdapter;
    private boolean print2WebUpdateVisible;
    private boolean print2WebDownloadVisible;
    private boolean print2WebButtonsEnabled;
    private boolean countdown;
    private boolean grouped;
    private boolean entryInfoDay;
    private boolean entryInfoCountdown;
    private CharSequence legendText;

    /**
     * Both listeners may be null; the matching click forwarders then do nothing.
     */
    public FooterViewModel(@NonNull Context context, @Nullable View.OnClickListener laterClickListener, @Nullable View.OnClickListener print2WebClickListener) {
        this.context = context;
        this.laterClickListener = laterClickListener;
        this.print2WebClickListener = print2WebClickListener;
        this.messageClickHandler = new ItemClickListener(context);
    }

    /**
     * Set the station table and decide whether to load an entry based or a
     * tag based message list for the stations table message panel.
     *
     * @param stationTable the stations table this footer references.
     */
    public void setStationTable(@Nullable ConnectionList stationTable) {
        // The adapter type follows the config on every call and replaces any previous adapter. A
        // null table is passed on to the adapter as it is.
        if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
            messageAdapter = new DetailListAdapter<>(context, MessageMapping.getInstance(context).getContainer("StationBoardFooter"), stationTable);
        } else {
            messageAdapter = new JourneyMessageAdapter<>(context, stationTable);
        }
        // This notifies even when the same table is set again, since a new adapter instance is
        // always created.
        notifyPropertyChanged(55);
    }

    /**
     * @return the general notes text.
     */
    public CharSequence getNoteText() {
        return TextFormatter.getGeneralNotesHtml(context);
    }

    /**
     * Check whether the scroll button should be visible.
     *
     * @return true if the button should be displayed.
     */
    public boolean isScrollButtonVisible() {
        return scrollButtonVisible;
    }

    /**
     * Update the scroll button visibility flag.
     *
     * @param visible - true to display the scroll button.
     */
    public void setScrollButtonVisible(boolean visible) {
        if (scrollButtonVisible != visible) {
            scrollButtonVisible = visible;
            notifyPropertyChanged(81);
        }
    }

    /**
     * @return the text for the scroll button.
     */
    public CharSequence getScrollButtonText() {
        return scrollButtonText;
    }

    /**
     * Update the scroll buttons text.
     *
     * @param scrollButtonText the new label for the button
     */
    public void setScrollButtonText(CharSequence scrollButtonText) {
        // With no current text, any call notifies, including a call with null. A null argument
        // over existing text also notifies, because equals(null) is false.
        if (this.scrollButtonText == null || !this.scrollButtonText.equals(scrollButtonText)) {
            this.scrollButtonText = scrollButtonText;
            notifyPropertyChanged(80);
        }
    }

    /**
     * Forward click on later-Button to real button listener.
     */
    public void onLaterButtonClick(View view) {
        if (laterClickListener != null) {
            laterClickListener.onClick(view);
        }
    }

    /**
     * Update the visibility of the Print2Web update button.
     *
     * @param visible - true to show the update button.
     */
    public void setPrint2WebUpdateVisible(boolean visible) {
        if (print2WebUpdateVisible != visible) {
            print2WebUpdateVisible = visible;
            notifyPropertyChanged(68);
        }
    }

    /**
     * @return true if the update button for a Print2Web ticket should be displayed.
     */
    @SuppressWarnings("unused")
    public boolean isPrint2WebUpdateVisible() {
        return print2WebUpdateVisible;
    }

    /**
     * Update the visibility of the Print2Web download button.
     *
     * @param visible - true to make the download button visible.
     */
    public void setPrint2WebDownloadVisible(boolean visible) {
        if (print2WebDownloadVisible != visible) {
            print2WebDownloadVisible = visible;
            notifyPropertyChanged(67);
        }
    }

    /**
     * @return true if the buttons are enabled, false if the buttons have been disabled.
     */
    public boolean isPrint2WebButtonsEnabled(){
        return print2WebButtonsEnabled;
    }

    /**
     * Set the Print2Web button states.
     *
     * @param enabled - true if the button should be clickable.
     */
    public void setPrint2WebButtonsEnabled(boolean enabled){
        if (this.print2WebButtonsEnabled != enabled){
            this.print2WebButtonsEnabled = enabled;
            notifyPropertyChanged(66);
        }
    }

    /**
     * @return true if that the download button should be displayed.
     */
    @SuppressWarnings("unused")
    public boolean isPrint2WebDownloadVisible() {
        return print2WebDownloadVisible;
    }

    /**
     * Forward click events from the Print2Web buttons to the Print2Web button listener.
     * This method handles events from both buttons: Update and Download.
     *
     * @param view - the clicked view.
     */
    public void onPrint2WebClicked(View view) {
        if (print2WebClickListener != null) {
            print2WebClickListener.onClick(view);
        }
    }

    /**
     * @param visible - true if the table displays countdowns.
     */
    public void setCountdown(boolean visible) {
        if (countdown != visible) {
            countdown = visible;
            updateLegend();
        }
    }

    /**
     * Update the grouped flag of the underlying table.
     *
     * @param grouped - true if the table is grouped.
     */
    public void setGrouped(boolean grouped) {
        if (this.grouped != grouped) {
            this.grouped = grouped;
            updateLegend();
        }
    }

    /**
     * Set the entry information flags.
     *
     * @param entryInfoDay       - true if the day footer note should be displayed.
     * @param entryInfoCountdown - true if the countdown footer note should be displayed.
     */
    public void setEntryInformation(boolean entryInfoDay, boolean entryInfoCountdown) {
        if (this.entryInfoDay != entryInfoDay || this.entryInfoCountdown != entryInfoCountdown) {
            this.entryInfoDay = entryInfoDay;
            this.entryInfoCountdown = entryInfoCountdown;
            updateLegend();
        }
    }

    /**
     * Rebuilds the legend from scratch. The day note appears only when both entryInfoDay and
     * grouped are set, and the realtime note only when both entryInfoCountdown and countdown are
     * set. With both, the result is the day note, a newline, then the realtime note; with neither
     * it is the empty string.
     */
    private void updateLegend() {
        legendText = "";
        if (entryInfoDay && grouped) {
            legendText = TimetableUtils.getSearchDayNote(context) + context.getString(R.string.haf_note_day_of_search);
        }
        if (entryInfoCountdown && countdown) {
            // The newline is inserted only when a day note is already present, so a lone realtime
            // note starts without a blank line.
            legendText = TextUtils.concat(legendText, !TextUtils.isEmpty(legendText) ? "\n" : "",
                    TimetableUtils.getRealtimeHtml(context));
        }
        // Notification is unconditional here; the setters only call this after a flag has changed.
        notifyPropertyChanged(43);
        notifyPropertyChanged(44);
    }

    /**
     * @return the CharSequence to display as explanation text of differences in this table.
     */
    public CharSequence getLegendText() {
        // Null until updateLegend first runs.
        return legendText;
    }

    /**
     * @return true if the footer should display the legend text.
     */
    public boolean isLegendTextVisible() {
        // Both null and empty count as hidden.
        return !TextUtils.isEmpty(legendText);
    }

    /**
     * @return the current set adapter of this model.
     */
    @SuppressWarnings("unused")
    public BaseDataAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public ItemClickCallback getMessageClickListener() {
        return messageClickHandler;
    }
}
