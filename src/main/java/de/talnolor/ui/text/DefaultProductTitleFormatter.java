/*
 * Produces the standard product title: the section title and a space. When the section yields a
 * direction, an arrow image, a non-breaking space and the direction text follow. Only
 * ConnectionSet sections yield a direction. The PRODUCT_SIGNETS_BOLD_TEXT config flag, false
 * unless set, decides whether signets are bold.
 */
package de.talnolor.ui.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.JourneySection;
import de.talnolor.utils.TextFormatter;

public class DefaultProductTitleFormatter extends ProductTitleFormatter {

    public DefaultProductTitleFormatter(Context context, JourneySection section) {
        super(context, section);
    }

    @Override
    public CharSequence build() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendTitle(sb);
        int newTitleLength = sb.length();
        if (sb.length() != newTitleLength) {
            sb.insert(newTitleLength, "\u00A0");
        }
        // For title S1 and direction D the result reads S1, space, arrow, non-breaking space, D;
        // without a direction it is S1 followed by a space.
        sb.append(" ");
        if (hasDirection()) {
            appendArrow(sb);
            sb.append("\u00A0");//space
            appendDirection(sb);
        }
        return sb;
    }

    @Override
    protected boolean useBoldSignets() {
        return AppConfig.getInstance().getBoolean("PRODUCT_SIGNETS_BOLD_TEXT", false);
    }

    @Override
    protected boolean hasDirection() {
        return !TextUtils.isEmpty(getDirectionText());
    }

    @Override
    protected CharSequence getDirectionText() {
        return section instanceof ConnectionSet ? TextFormatter.getDirection
                ((ConnectionSet) section) : "";
    }
}
