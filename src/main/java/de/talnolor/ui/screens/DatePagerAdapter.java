/*
 * Supplies the pages of a day pager, where each position maps to one day at a fixed distance from
 * a base date. Each page is a TextView that carries its date in a tag and shares one click
 * listener. Positions and dates convert in both directions, and a new base date forces every page
 * to be rebuilt.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.concurrent.TimeUnit;

public class DatePagerAdapter extends PagerAdapter {

    private Context context;
    private TalnolorDateTime baseDate;
    private View.OnClickListener clickListener;

    public DatePagerAdapter(@NonNull Context context, @NonNull TalnolorDateTime initialDate, @Nullable View.OnClickListener clickListener) {
        this.context = context;
        baseDate = initialDate;
        this.clickListener = clickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TalnolorDateTime date = getDateForPosition(position);
        String text = TextFormatter.formatDate(context, date);
        String description = context.getString(R.string.haf_descr_date_prefix) + " "
                + TextFormatter.formatDateStyled(context, date, false, TimeFormatStyle.DESCRIPTION);
        TextView dateText = (TextView) LayoutInflater.from(context).inflate(R.layout.haf_date_viewpager_item, container, false);
        dateText.setText(text);
        dateText.setContentDescription(description);
        dateText.setTag(R.id.tag_date, date);
        dateText.setOnClickListener(clickListener);
        container.addView(dateText);
        return dateText;
    }

    public @NonNull TalnolorDateTime getDateForPosition(int position) {
        int offset = positionToOffset(position);
        // Whole days are added in milliseconds, so the base's time of day carries over. Position
        // 731 gives the base itself, and 732 gives the base plus 86,400,000 ms.
        long time = baseDate.getMillis() + TimeUnit.MILLISECONDS.convert(offset, TimeUnit.DAYS);
        return new TalnolorDateTime().setMillis(time);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // Positions run from 0 to 1460 with offset = position - 731, so the first page is 731 days
        // before the base and the last is 729 days after.
        return 365 * 4 + 1; //2 years earlier, 2 years later + today
    }


    public void setBaseDate(@NonNull TalnolorDateTime baseDate) {
        this.baseDate = new TalnolorDateTime(baseDate);
        // Together with getItemPosition returning POSITION_NONE, this makes the pager discard and
        // re-create every page.
        notifyDataSetChanged();
    }

    /**
     * Find proper position for a date
     */
    public int getPositionForDate(@NonNull TalnolorDateTime dateTime) {
        int jetztDay = baseDate.getDaysSince1980();
        // This is the inverse of positionToOffset, counted in calendar days: a date three days
        // after the base gives 734. The result can fall outside 0..1460, and DateTimePickerDialog
        // rebases in that case.
        return dateTime.getDaysSince1980() - jetztDay + 365 * 2 + 1;
    }

    private int positionToOffset(int position) {
        return position - 365 * 2 - 1;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
