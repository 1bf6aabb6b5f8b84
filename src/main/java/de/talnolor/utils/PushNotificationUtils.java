/*
 * Formats push subscription settings into a single line of text and maps ConnectionOptions to push
 * type flags; it can also report missing data in a toast or a dialog. The description takes its
 * time from the via stop or the request date and renders the repeat days as a Monday-to-Friday
 * text, an every-day text, a list of short day names or, with no day set, the date. The time
 * follows, then either an end time or a product filter title, and finally the channel names.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.notification.push3.PushChannelStorage;

import java.util.List;

public class PushNotificationUtils {
    /**
     * Creates a human-readable text summarizing the push subscription settings
     *
     * @param context Used to create that text
     * @param opts    The options to be summarized in that text
     * @return the single-line text for this subscription
     */
    public static String getPushDescription(Context context, ConnectionOptions opts) {
        String descr = "";
        TalnolorDateTime time;
        // The via stop time takes precedence. Without it and without request options, only the
        // channel names are returned.
        if (opts.getViaStop() != null) {
            time = opts.getViaStop();
        } else if (opts.getRequestOptions() == null) {
            return getChannelNames(context, opts);
        } else {
            time = opts.getRequestOptions().getDate();
        }
        // The seven flags are read as weekdays starting with Monday, which matches the pattern
        // arrays below and the order of the short day names.
        boolean[] days = opts.getProductFlags();
        // short summary of the repeat days
        String[] shortDays = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_push_weekdays_text_short_array);
        boolean[] dayMF = {true, true, true, true, true, false, false};
        boolean[] dayAll = {true, true, true, true, true, true, true};
        if (descr.length() == 0) {
            // The check is done element by element, so all seven days set fails the
            // Monday-to-Friday test at index 5 and then matches the every-day text.
            descr += textIfSameDays(dayMF, days, context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday));
        }
        if (descr.length() == 0) {
            descr = descr + textIfSameDays(dayAll, days, context.getResources().getString(R.string.haf_push_repeat_short_every_day));
        }
        if (descr.length() == 0) {
            // Show enabled days
            for (int i = 0; i < days.length; ++i) {
                if (days[i]) {
                    descr = descr + (descr.length() == 0 ? "" : ", ") + shortDays[i];
                }
            }
        }

        // With no day set, the formatted date stands in for the days.
        descr = (descr.length() == 0 ? TextFormatter.formatDateStyled(context, time, true, TimeFormatStyle.NORMAL) : descr);

        descr += ", " + TextFormatter.formatTimeShort(context, time);

        // A positive period appends an end time at the start minutes plus the period, for example
        // 450 + 45 = 495 minutes. The filter title is used only when no period is set.
        if (opts.getRequestOptions() != null && opts.getRequestOptions().getPeriod() > 0) {
            descr = descr + "-" + TextFormatter.formatTimeShort(context, new TalnolorDateTime(time.getMinutes() + opts.getRequestOptions().getPeriod()));
        } else if (opts.getProductFilter() != null) {
            descr = descr + ", " + opts.getProductFilter().getTitle();
        }

        // The channel text is appended with no separator added here.
        descr += getChannelNames(context, opts);

        return descr;
    }

    private static String getChannelNames(Context context, ConnectionOptions opts) {
        // Available channels setting
        if (MainConfig.getInstance2().isPushChannelManagementEnabled() && opts.getProductIds() != null && opts.getProductIds().size() > 0) {
            List<FeedbackForm> allChannels = PushChannelStorage.loadChannelsByIds(context, opts.getProductIds());
            String channelsStr = "";
            for (int i = 0; i < allChannels.size(); ++i) {
                channelsStr = channelsStr + (i == 0 ? "" : ", ") + allChannels.get(i).getMessage();
            }
            return context.getResources().getString(R.string.haf_push_active_channel, channelsStr);
        } else {
            return "";
        }
    }

    private static String textIfSameDays(boolean[] expected, boolean[] actual, String textIfEqual) {
        // Loops over expected.length entries, and returns textIfEqual only when every position
        // matches.
        for (int i = 0; i < expected.length; ++i) {
            if (expected[i] != actual[i]) {
                return "";
            }
        }
        return textIfEqual;
    }

    public static int getPushTypeFlags(ConnectionOptions opts) {
        if (opts == null) {
            return 0;
        }
        // Min change minutes 1 to 4 map to flags 4, 1, 2 and 8. Any other value gives 0, the same
        // as null options.
        switch (opts.getMinChangeMinutes()) {
            case 1:
                return 4;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 8;
        }
        return 0;
    }

    @UiThread
    public static void showMissingDataError(Context context, boolean useToast) {
        // A toast gives a short notice; otherwise the dialog has only an OK button with no
        // listener, which simply closes it.
        if (useToast) {
            Toast.makeText(context, R.string.haf_error_push_missing_data, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(context).setMessage(R.string.haf_error_push_missing_data).setPositiveButton(R.string.haf_ok, null).show();
        }
    }

}
