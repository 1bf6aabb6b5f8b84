/*
 * Base for list rows that draw a vertical line with a marker. Each row is linked to its neighbours
 * in both directions, so a row can take its line colours and styles from the rows around it.
 */
package de.talnolor.planner.details;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;

import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;

public abstract class PerlHoldingViewModel extends BaseObservable implements ViewTypeProvider {
    protected PerlHoldingViewModel previous;
    protected PerlHoldingViewModel next;

    public void linkPrevious(@NonNull PerlHoldingViewModel previous) {
        // The identity check ends the mutual recursion: linkPrevious calls linkNext on the other
        // row, which calls back here and returns at once.
        if (this.previous == previous) {
            return;
        }
        this.previous = previous;
        previous.linkNext(this);
        // binding ids of the perl and marker properties
        notifyPropertyChanged(97);
        notifyPropertyChanged(98);
        notifyPropertyChanged(53);
        notifyPropertyChanged(49);
        notifyPropertyChanged(50);
    }

    /**
     * Mirror of linkPrevious. Either call leaves both rows pointing at each other, and both rows
     * notify their bindings.
     */
    public void linkNext(@NonNull PerlHoldingViewModel next) {
        if (this.next == next) {
            return;
        }
        this.next = next;
        next.linkPrevious(this);
        notifyPropertyChanged(97);
        notifyPropertyChanged(98);
        notifyPropertyChanged(53);
        notifyPropertyChanged(49);
        notifyPropertyChanged(50);
    }

    public abstract int getMarkerColor();

    public abstract int getUpperPerlColor();

    public abstract int getLowerPerlColor();

    public abstract MarkerStyle getMarkerStyle();

    public abstract LineStyle getUpperPerlStyle();

    public abstract LineStyle getLowerPerlStyle();
}
