/*
 * Supplies the start name, target name and start date that the ConnectionHeaderView base displays,
 * all read from one Journey2 passed to setData.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.utils.TextFormatter;

/**
 * Header view showing start, target and date of a stop sequence.
 */
public class StopSequenceHeaderView extends ConnectionHeaderView {

    private Journey2 stopSequence;

    public StopSequenceHeaderView(Context context) {
        this(context, null);
    }

    public StopSequenceHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StopSequenceHeaderView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setData(Journey2 stopSequence) {
        // Stores the sequence and calls the base's postContentUpdate. A null sequence is allowed
        // and makes every getter return null.
        this.stopSequence = stopSequence;
        postContentUpdate();
    }

    @Override
    protected String getStartName() {
        if (stopSequence == null || stopSequence.getLegCount() < 1) return null;
        return stopSequence.getLeg(0).getLocation().getName();
    }

    @Override
    protected String getTargetName() {
        if (stopSequence == null || stopSequence.getLegCount() < 1) return null;
        // Uses the last leg's location; with a single leg, start and target are the same name.
        return stopSequence.getLeg(stopSequence.getLegCount() - 1).getLocation().getName();
    }

    @Override
    protected String getStartTime() {
        if (stopSequence == null) return null;
        // Formats only the journey's start date, and returns null when it has none.
        TalnolorDateTime time = stopSequence.getStart();
        return time != null ? TextFormatter.formatDate(getContext(), time) : null;
    }

}
