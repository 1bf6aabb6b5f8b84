/*
 * Drives the event screen's header menu: a date chip opens a date picker, a map or list chip
 * switches the fragment's view, and other entries go to the base menu. A picked date arrives
 * through onDateSet, which passes it to onJourneySelected. That method stores the date on the
 * fragment, which reloads events only for a new day, and then shows the date on the chip and the
 * date button. The controller reads and writes the fragment's fields directly.
 */
package de.talnolor.ui.events;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.main.JourneyCallback;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.DatePickerFragment;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

import java.util.Calendar;

class EventHeaderController extends ActionMenu implements DatePickerDialog.OnDateSetListener, JourneyCallback {

    final EventOverviewFragment fragment;
    private final MenuEntry todayChip;
    private final MenuEntry mapChip;
    private final MenuEntry listChip;

    public EventHeaderController(EventOverviewFragment fragment, AppHost appHost, TalnolorFragment screen, TalnolorFragment parentScreen) {
        super(appHost.getContext(), appHost.getFragmentStackManager(), appHost, screen, parentScreen);
        todayChip = new MenuEntry(fragment.getContext().getString(R.string.haf_date_today), MenuEntry.ACTION_TYPE_9, 2);
        mapChip = new MenuEntry(fragment.getContext().getString(R.string.haf_show_map), MenuEntry.ACTION_TYPE_9, 4);
        listChip = new MenuEntry(fragment.getContext().getString(R.string.haf_show_list), MenuEntry.ACTION_TYPE_9, 4);
        this.fragment = fragment;
        mapChip.setIconRes(R.drawable.haf_action_map);
        listChip.setIconRes(R.drawable.haf_action_list);
        // This runs inside the fragment's constructor before it assigns showMap, so the first
        // update always sees list view and offers the map chip.
        updateChips();
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuEntry, TalnolorFragment source) {
        // Entries are compared by identity, so only the three chips built here are handled
        // locally.
        if (menuEntry == todayChip) {
            openDatePicker();
        } else if (menuEntry == mapChip) {
            fragment.showMap();
        } else if (menuEntry == listChip) {
            fragment.showList();
        } else {
            super.onMenuEntrySelected(menuEntry, source);
        }
    }

    public void updateChips() {
        // Only the chip that switches away from the current view is offered. With
        // ContextUtils.trackingFlag set, neither chip is added, though the other one is still
        // removed.
        if (fragment.showMap) {
            fragment.removeMenuEntry(mapChip);
            if (!ContextUtils.trackingFlag) {
                fragment.addMenuEntry(listChip);
            }

        } else {
            if (!ContextUtils.trackingFlag) {
                fragment.addMenuEntry(mapChip);
            }
            fragment.removeMenuEntry(listChip);
        }
    }

    final void openDatePicker() {
        TrackingManager.trackEvent("datepicker-opened");
        // The picker starts from the fragment's current date, is pushed onto the app's fragment
        // stack, and reports back to this controller.
        DatePickerFragment f = new DatePickerFragment(fragment.talnolorContext, fragment, this, new TalnolorDateTime(fragment.date), true);
        fragment.talnolorContext.getFragmentStackManager().pushFragment(f);
    }

    @Override
    public void onJourneySelected(TalnolorDateTime talnolorDateTime, boolean b) {
        // setDate ignores a date on the same day, so picking the current day again starts no
        // reload, but the chip title and button text are still refreshed.
        fragment.setDate(talnolorDateTime);
        todayChip.setTitle(TextFormatter.formatDate(fragment.getContext(), fragment.date));
        fragment.updateDateButton();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starts from a new TalnolorDateTime and replaces year, month and day; the month uses
        // Calendar's zero-based numbering, so March arrives as 2.
        TalnolorDateTime talnolorDateTime = new TalnolorDateTime().setField(Calendar.YEAR, year)
                .setField(Calendar.MONTH, month)
                .setField(Calendar.DAY_OF_MONTH, dayOfMonth);
        onJourneySelected(talnolorDateTime, true);
        // The change is tracked as accepted only while the picker view is still on screen.
        if (view.isShown()) {
            TrackingManager.trackEvent("datepicker-changed", new TrackingParam("type", "accepted"));
        }
    }
}
