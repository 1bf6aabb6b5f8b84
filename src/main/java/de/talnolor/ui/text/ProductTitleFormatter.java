/*
 * Base for building a journey section's title as styled text. Subclasses assemble build from the
 * shared pieces: a title wrapped in a product signet span for ConnectionSet sections, an arrow
 * image span and direction text. Subclasses also decide whether signets are bold and what the
 * direction is. create always returns the default formatter.
 */
package de.talnolor.ui.text;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.JourneySection;
import de.talnolor.data.LocationInfo;
import de.talnolor.ui.span.CachedImageSpan;
import de.talnolor.ui.span.StopTextSpan;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

public abstract class ProductTitleFormatter {

    protected final Context context;
    protected final JourneySection section;
    /**
     * Created once per formatter from the same context and section; it supplies the signet color,
     * type, value and text.
     */
    private final ProductIconHelper iconHelper;


    protected ProductTitleFormatter(Context context, JourneySection section) {
        this.context = context;
        this.section = section;
        iconHelper = new ProductIconHelper(context, section);
    }

    public abstract CharSequence build();

    @NonNull
    public static ProductTitleFormatter create(Context context, JourneySection section) {
        return new DefaultProductTitleFormatter(context, section);
    }

    public void appendTitle(SpannableStringBuilder sb) {
        String title;
        // LocationInfo sections show their origin name and all others the description from
        // TextFormatter; the signet span is applied independently of which title was picked.
        if (section instanceof LocationInfo) {
            title = ((LocationInfo) section).getOriginName();
        } else {
            title = TextFormatter.getSectionDescription(context, section);
        }
        if (section instanceof ConnectionSet) {
            appendSpan(sb, title,
                    new StopTextSpan(context, iconHelper.getColor(), iconHelper
                            .getSignetType(),
                            iconHelper.getSignetValue(), iconHelper.getSignetText(),
                            useBoldSignets()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.append(title);
        }
    }

    /**
     * The arrow's string resource is the text behind the image span, so the span has characters to
     * cover.
     */
    protected void appendArrow(SpannableStringBuilder sb) {
        appendSpan(sb,
                context.getString(R.string.haf_descr_arrow_right),
                new CachedImageSpan(context, R.drawable.haf_ic_direction_to),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void appendDirection(SpannableStringBuilder sb) {
        sb.append(getDirectionText());
    }

    protected abstract boolean useBoldSignets();

    protected abstract boolean hasDirection();

    protected abstract CharSequence getDirectionText();

    /**
     * Both branches give the same result. append with a span exists only from Lollipop on, so
     * older versions append and then span the new range: a builder of length 3 plus 2 characters
     * is spanned from 3 to 5.
     */
    protected final void appendSpan(SpannableStringBuilder sb, CharSequence text, Object what, int flags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int start = sb.length();
            sb.append(text);
            sb.setSpan(what, start, sb.length(), flags);
        } else {
            sb.append(text, what, flags);
        }
    }
}
