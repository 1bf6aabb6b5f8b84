/*
 * An AppCompatEditText that appends a LimitLinesInputFilter, constructed with this view, to its
 * input filters and reads an integer limit from styled attributes. init runs after the super
 * constructor, so the new filter is added behind any filters configured by then.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LimitLinesEditText extends AppCompatEditText {

    int limit;

    public LimitLinesEditText(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
    }

    public LimitLinesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LimitLinesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // setFilters replaces the whole array, so the current filters are copied first and the new
        // one goes at the end.
        List<InputFilter> inputFilterList = new ArrayList<>(Arrays.asList(getFilters())); //need to make sure all previous  inputfilter remain the same
        inputFilterList.add(new LimitLinesInputFilter(this));
        InputFilter[] resultFilter = inputFilterList.toArray(new InputFilter[inputFilterList.size()]);
        setFilters(resultFilter);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.LimitLinesEditText, 0, 0);
            if (a != null) {
                // Styleable index 0 gives the limit; it stays 0 when the attribute is missing or
                // when the one-argument constructor is used.
                limit = a.getInteger(0, 0);
            }
        }
    }

}
