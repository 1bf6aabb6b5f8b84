/*
 * Shows a time as a short formatted sub label beside a time icon and opens a time picker when
 * activated. Preset, Earliest and Latest arrive as strings through setProperty and are parsed by
 * parseTime, and the bounds are kept as getHourMinute values. TimeCallback returns the picked time
 * to setTime, which passes it through clampToRange and updates the sub label.
 */
package de.talnolor.ticketing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.screens.TimePickerFragment;
import de.talnolor.utils.TextFormatter;

public class TimeItem extends MenuItem2
{
    private final TalnolorFragment dataSource;
    private final AppHost app;
    private TalnolorDateTime time;
    /**
     * Bounds in getHourMinute units; zero means unset, for latest too, so a bound of zero acts as
     * no bound.
     */
    private int earliest;
    private int latest;

    public TimeItem(Context context, TalnolorFragment dataSource, AppHost app)
    {
        super(context);
        this.app = app;
        this.dataSource = dataSource;
    }

    @Override public View createView()
    {
        View view = super.createView();

        ImageView imageView = (ImageView) view.findViewById(R.id.fasttrack_dialogscreenitem_iconleft);
        if (imageView != null)
        {
            imageView.setImageResource(R.drawable.haf_ic_time);
            imageView.setVisibility(View.VISIBLE);
        }

        // Runs after super.createView so the sub label view exists to be filled.
        refreshSubLabel();

        return view;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        if (property == ItemProperty.Preset)
        {
            // Empty values are skipped here and below, leaving the previous time or bound in
            // place.
            if (!TextUtils.isEmpty(value))
            {
                time = parseTime(value);
            }
        }
        else if (property == ItemProperty.Earliest)
        {
            if (!TextUtils.isEmpty(value))
            {
                earliest = parseTime(value).getHourMinute();
            }
        }
        else if (property == ItemProperty.Latest)
        {
            if (!TextUtils.isEmpty(value))
            {
                latest = parseTime(value).getHourMinute();
            }
        }
        else
        {
            super.setProperty(property, value);
        }
    }

    @Override
    public boolean activate()
    {
        TimeCallback callback = new TimeCallback(this);
        // The picker opens on the current time, or on a new TalnolorDateTime when none is set.
        TimePickerFragment screen = new TimePickerFragment(app, dataSource, callback, time != null ? time : new TalnolorDateTime(), false);
        app.getFragmentStackManager().pushFragment(screen);

        return true;
    }

    private void refreshSubLabel()
    {
        // getTime never returns null, so the sub label is always set, from a new TalnolorDateTime
        // when no time is set.
        if (getTime() != null)
        {
            setProperty(ItemProperty.SubLabel, TextFormatter.formatTimeShort(context, getTime()));
            updateSubLabel();
        }
    }

    private TalnolorDateTime clampToRange(TalnolorDateTime time)
    {
        boolean allowed = false;
        if (time != null)
        {
            int hourMin = time.getHourMinute();
            // The same four-way check as in DateItem, applied to times of day: with earliest set
            // and latest zero, only times at or after earliest pass.
            if ((earliest == 0 && latest == 0)
                    || (earliest != 0 && latest == 0 && hourMin >= earliest)
                    || (earliest == 0 && latest != 0 && hourMin <= latest)
                    || (earliest != 0 && latest != 0 && hourMin >= earliest && hourMin <= latest))
            {
                allowed = true;
            }
        }
        if (!allowed)
        {
            // A rejected or null time keeps the stored time, or a new TalnolorDateTime when none
            // is set.
            return this.time != null ? this.time : new TalnolorDateTime();
        }
        return new TalnolorDateTime(time);
    }

    private TalnolorDateTime parseTime(String s)
    {
        try
        {
            return TalnolorDateTime.parseIso(s);
        }
        catch (Exception ignored)
        {
        }
        // A string that is not a full ISO date-time is read as a time of day: it is put after a
        // fixed date with ":00" seconds added, so "08:30" gives 08:30 on that date.
        return TalnolorDateTime.parseIso("2017-08-11T" + s + ":00");
    }

    public TalnolorDateTime getTime()
    {
        return time != null ? time : new TalnolorDateTime();
    }

    public void setTime(TalnolorDateTime time)
    {
        this.time = clampToRange(time);
        refreshSubLabel();

    }
}
