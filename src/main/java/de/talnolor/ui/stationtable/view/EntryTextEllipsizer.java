/*
 * Shortens the time text of a grouped board entry to the view's inner width; it is posted to the
 * view so it runs once the view has a width. The presenter's full text is ellipsized at the end
 * and then cut back to the furthest end of any EmptyHolder span.
 */
package de.talnolor.ui.stationtable.view;

import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.utils.EmptyHolder;

class EntryTextEllipsizer implements Runnable {
    final StationTableEntryGroupedView owner;

    EntryTextEllipsizer(StationTableEntryGroupedView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int widthText = owner.timeView.getWidth() - owner.timeView.getPaddingRight() - owner.timeView.getPaddingLeft();
        // Skips when the view has no width yet or shows no text.
        if (widthText > 0 && owner.timeView.getText().length() > 0) {

            CharSequence elipzised = TextUtils.ellipsize(owner.presenter.buildText(), owner.timeView.getPaint(), widthText, TextUtils.TruncateAt.END);
            if (elipzised instanceof Spanned) {
                int maxSpan = 0;
                for (EmptyHolder span : ((Spanned) elipzised).getSpans(0, elipzised.length(), EmptyHolder.class)) {
                    if (maxSpan < ((Spanned) elipzised).getSpanEnd(span)) {
                        maxSpan = ((Spanned) elipzised).getSpanEnd(span);
                    }
                }
                // If the text is Spanned but holds no EmptyHolder span, maxSpan stays 0 and the
                // text becomes empty.
                elipzised = elipzised.subSequence(0, maxSpan);
            }
            owner.timeView.setText(elipzised);

        }
    }
}
