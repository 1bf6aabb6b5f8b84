package de.talnolor.ui.datetime;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ContextUtils;

/**
 * Der DateTimeWidget repräsentiert ein Datum-Uhrzeit-Paar inkl. zwei Buttons (Datum und Uhrzeit)
 * Nach einem Klick auf einem Button öffnet sich ein Datums- oder Uhrzeitauswahl-Dialog.
 */
public class DateTimeWidget implements DateTimeSelector {

    AppHost context;
    TalnolorFragment host;
    DateTimeProxy proxy;

    View view;

    TextView dateView;
    TextView timeView;

    /**
     * Erzeugt einen neues DateTimeWidget
     *
     * @param context  Context
     * @param host     Host-Fragment
     * @param dateView Proxy, der das angezeigte Datum hält
     * @throws IllegalArgumentException falls dateView null ist
     */
    public DateTimeWidget(AppHost context, TalnolorFragment host, DateTimeProxy proxy) {
        // Every read and write goes through the proxy, so a null one is rejected here rather than
        // failing on first use.
        if (proxy == null) {
            throw new IllegalArgumentException("no null proxy allowed");
        }
        this.context = context;
        this.host = host;
        this.proxy = proxy;

        // Labels are refreshed at once; views are bound later by the task, once the host fragment
        // has a view.
        update();
    }

    /**
     * The buttons are looked up only when the host has a view. Otherwise the fields stay null and
     * the next update retries the binding.
     */
    final void bindViews() {
        view = host.getView();
        if (view != null) {
            dateView = (TextView) view.findViewById(R.id.button_date);
            timeView = (TextView) view.findViewById(R.id.button_time);
        }

        if (dateView != null) {
            dateView.setOnClickListener(new DateClickListener(this));
        }
        if (timeView != null) {
            timeView.setOnClickListener(new TimeClickListener(this));
        }
    }

    @Override
    public void setDate(TalnolorDateTime date) {
        // A null date becomes a new TalnolorDateTime, so the proxy never receives null from here.
        TalnolorDateTime changeTo = date == null ? new TalnolorDateTime() : date;

        proxy.setDate(changeTo);
        update();
    }

    @Override
    public void update() {
        // View changes are posted to the main thread because Android views may only be touched
        // there.
        ContextUtils.runOnMainThread(new UpdateLabelsTask(this));
    }

    @Override
    public void setDateTimeEnabled(boolean enabled) {
        // Either button may still be unbound, so each is checked on its own.
        if (dateView != null) {
            dateView.setEnabled(enabled);
        }
        if (timeView != null) {
            timeView.setEnabled(enabled);
        }
    }

    @Override
    public TalnolorDateTime getDate() {
        return proxy.getDate();
    }
}
