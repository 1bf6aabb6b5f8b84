/*
 * A grid row inflated from a layout whose PerlView is drawn in the walking default line style;
 * setPerlColor recolors that line and the row is clickable unless an attribute says otherwise.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.PerlView;

public class LoadingLineView extends GridLayout {
    private PerlView perlView;

    public LoadingLineView(Context context) {
        // Both shorter constructors delegate with defStyleAttr 0, so the inflation and the
        // attribute reading happen once.
        this(context, null, 0);
    }

    public LoadingLineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LoadingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        readAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_loading, this, true);

        perlView = (PerlView) findViewById(R.id.perl);
        // The inflated layout must contain a PerlView with the id perl, because the result is used
        // without a null check.
        perlView.setLineStyle(LineStyle.WALK_DEFAULT);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.clickable}, 0, 0);
        try {
            // Clickable by default when android:clickable is absent.
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }
    }

    public final void setPerlColor(int color) {
        perlView.setColor(color);
    }

    public PerlView getPerlView() {
        return perlView;
    }
}
