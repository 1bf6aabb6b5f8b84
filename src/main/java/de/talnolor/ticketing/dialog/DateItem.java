/*
 * Shows a date as the sub label beside a date icon and opens a date picker when activated. Preset,
 * Earliest and Latest arrive as ISO strings through setProperty, and the two bounds are stored as
 * day numbers. DateCallback writes the picked date back through clampToRange, which keeps the old
 * date for anything outside the bounds. refreshSubLabel then formats the result into the sub label
 * inherited from MenuItem2.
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
import de.talnolor.ui.screens.DatePickerFragment;
import de.talnolor.utils.TextFormatter;

/**
 * Item showing a date next to its label and a date icon, activation opens a date picker.
 */
public class DateItem extends MenuItem2
{
    /**
     * Null until preset or picked; getDate then falls back to a new TalnolorDateTime.
     */
    TalnolorDateTime date;
    /**
     * Day numbers from getDaysSince1980; zero means no bound, for this field and latest alike.
     */
    private int earliest;
    private int latest;

    private final AppHost app;
    private final TalnolorFragment dataSource;

    public DateItem(Context context, TalnolorFragment dataSource, AppHost app)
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
            imageView.setImageResource(R.drawable.haf_ic_date);
            imageView.setVisibility(View.VISIBLE);
        }

        // Runs after super.createView so the sub label view exists for updateSubLabel to fill.
        refreshSubLabel();

        return view;
    }

    @Override
    public void setProperty(ItemProperty property, String value)
    {
        if (property == ItemProperty.Preset)
        {
            // Empty values are skipped here and in the two branches below, so they keep the
            // previous date or bound.
            if (!TextUtils.isEmpty(value))
            {
                date = parseDate(value);
            }
        }
        else if (property == ItemProperty.Earliest)
        {
            if (!TextUtils.isEmpty(value))
            {
                earliest = parseDate(value).getDaysSince1980();
            }
        }
        else if (property == ItemProperty.Latest)
        {
            if (!TextUtils.isEmpty(value))
            {
                latest = parseDate(value).getDaysSince1980();
            }
        }
        else
        {
            // Other properties, such as Label and SubLabel, are handled by MenuItem2.
            super.setProperty(property, value);
        }
    }

    @Override
    public boolean activate()
    {
        DateCallback callback = new DateCallback(this);
        // The picker opens on the current date, or on a new TalnolorDateTime when none is set.
        DatePickerFragment screen = new DatePickerFragment(app, dataSource, callback, date != null ? date : new TalnolorDateTime(), false);
        app.getFragmentStackManager().pushFragment(screen);

        return true;
    }

    final void refreshSubLabel()
    {
        // getDate never returns null, so the sub label is always set, from a new TalnolorDateTime
        // when no date is set.
        if (getDate() != null)
        {
            setProperty(ItemProperty.SubLabel, TextFormatter.formatDate(context, getDate()));
            updateSubLabel();
        }
    }

    TalnolorDateTime clampToRange(TalnolorDateTime date)
    {
        boolean allowed = false;
        if (date != null)
        {
            int day = date.getDaysSince1980();
            // Example: with earliest 100 and latest 0, day 120 passes and day 90 fails; with 100
            // and 200, only days 100 to 200 inclusive pass.
            if ((earliest == 0 && latest == 0)
                    || (earliest != 0 && latest == 0 && day >= earliest)
                    || (earliest == 0 && latest != 0 && day <= latest)
                    || (earliest != 0 && latest != 0 && day >= earliest && day <= latest))
            {
                allowed = true;
            }
        }
        if (!allowed)
        {
            // A rejected or null date keeps the current date, or a new TalnolorDateTime when none
            // is set; no error is reported.
            return this.date != null ? this.date : new TalnolorDateTime();
        }
        return new TalnolorDateTime(date);
    }

    private TalnolorDateTime parseDate(String s)
    {
        return TalnolorDateTime.parseIso(s);
    }

    public TalnolorDateTime getDate()
    {
        return date != null ? date : new TalnolorDateTime();
    }

    public void setDate(TalnolorDateTime date)
    {
        this.date = clampToRange(date);
        refreshSubLabel();

    }
}
