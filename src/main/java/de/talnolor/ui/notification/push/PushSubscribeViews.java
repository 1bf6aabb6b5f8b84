package de.talnolor.ui.notification.push;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.FeedbackForm;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.ui.view.ComplexButton;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Builds the checkbox lists of the push screens (weekdays, monitor flags, channels) and writes the
 * checked state back into the subscription.
 * Weekdays are the subscription's seven product flags, Monday first. Monitor flags are the
 * subscription's filter tokens (setLanguage adds, setCategory removes, hasFilter tests).
 * Channels are the subscription's product ids.
 */
final class PushSubscribeViews {

    /** Calendar constants in the order of the product flags. */
    private static final int[] WEEKDAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    private PushSubscribeViews() {
    }

    // region weekdays

    static void addWeekdayCheckboxes(Context context, LinearLayout container, ConnectionOptions subscription, Vector<CheckBox> boxes) {
        String[] names = new DateFormatSymbols().getWeekdays();
        boolean[] flags = subscription.getProductFlags();
        boxes.clear();
        for (int i = 0; i < WEEKDAYS.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(names[WEEKDAYS[i]]);
            box.setChecked(flags != null && i < flags.length && flags[i]);
            container.addView(box);
            boxes.add(box);
        }
    }

    static boolean[] getCheckedWeekdays(Vector<CheckBox> boxes) {
        boolean[] flags = new boolean[WEEKDAYS.length];
        for (int i = 0; i < boxes.size() && i < flags.length; i++) {
            flags[i] = boxes.get(i).isChecked();
        }
        return flags;
    }

    /**
     * Shows the chosen weekdays as the summary of the repeat button: "Daily" for all seven, "Once"
     * for none, otherwise the short day names.
     */
    static void updateWeekdaySummary(Context context, ConnectionOptions subscription, ComplexButton button) {
        if (button == null) {
            return;
        }
        boolean[] flags = subscription.getProductFlags();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder summary = new StringBuilder();
        int count = 0;
        for (int i = 0; flags != null && i < flags.length && i < WEEKDAYS.length; i++) {
            if (flags[i]) {
                if (summary.length() > 0) {
                    summary.append(", ");
                }
                summary.append(names[WEEKDAYS[i]]);
                count++;
            }
        }
        if (count == WEEKDAYS.length) {
            button.setSummaryText(context.getString(R.string.haf_push_repeat_daily));
        } else if (count == 0) {
            button.setSummaryText(context.getString(R.string.haf_push_repeat_once));
        } else {
            button.setSummaryText(summary.toString());
        }
    }

    // endregion

    // region monitor flags

    /** Interval subscriptions (type 3) have their own flag list. */
    @ArrayRes
    private static int flagTextsRes(int subscriptionType) {
        return subscriptionType == 3 ? R.array.haf_push_monitorflags_text_interval_array : R.array.haf_push_monitorflags_text_array;
    }

    @ArrayRes
    private static int flagCodesRes(int subscriptionType) {
        return subscriptionType == 3 ? R.array.haf_push_monitorflags_flags_interval_array : R.array.haf_push_monitorflags_flags_array;
    }

    static boolean hasMonitorFlags(Context context, int subscriptionType) {
        return context.getResources().getStringArray(flagCodesRes(subscriptionType)).length > 0;
    }

    /**
     * Adds one checkbox per monitor flag. When the config requires a flag, the accept button is
     * enabled only while at least one box is checked.
     */
    static void addMonitorFlagCheckboxes(Context context, LinearLayout container, ConnectionOptions subscription,
                                         Vector<CheckBox> boxes, Button acceptButton) {
        int type = subscription.getMinChangeMinutes();
        String[] texts = context.getResources().getStringArray(flagTextsRes(type));
        String[] codes = context.getResources().getStringArray(flagCodesRes(type));
        boxes.clear();
        for (int i = 0; i < codes.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(i < texts.length ? texts[i] : codes[i]);
            box.setTag(codes[i]);
            box.setChecked(subscription.hasFilter(codes[i]));
            container.addView(box);
            boxes.add(box);
        }
        if (acceptButton != null && AppConfig2.getInstance3().isPushNoFlagsOptionHidden()) {
            RequireOneCheckedListener listener = new RequireOneCheckedListener(boxes, acceptButton);
            for (CheckBox box : boxes) {
                box.setOnCheckedChangeListener(listener);
            }
        }
    }

    static boolean isAnyMonitorFlagSet(Context context, ConnectionOptions subscription) {
        for (String code : context.getResources().getStringArray(flagCodesRes(subscription.getMinChangeMinutes()))) {
            if (subscription.hasFilter(code)) {
                return true;
            }
        }
        return false;
    }

    static void saveMonitorFlags(Context context, ConnectionOptions subscription, Vector<CheckBox> boxes) {
        for (CheckBox box : boxes) {
            String code = (String) box.getTag();
            if (box.isChecked()) {
                subscription.setLanguage(code);
            } else {
                subscription.setCategory(code);
            }
        }
    }

    // endregion

    // region channels

    /**
     * Adds one checkbox per stored push channel, checked if the subscription has it. When the
     * "no channels" option is hidden, accept is enabled only while a channel is checked.
     */
    static void addChannelCheckboxes(Context context, LinearLayout container, ConnectionOptions subscription,
                                     Vector<CheckBox> boxes, Button acceptButton) {
        List<String> selected = subscription.getProductIds();
        boxes.clear();
        for (FeedbackForm channel : PushChannelStorage.loadAll(context)) {
            CheckBox box = new CheckBox(context);
            box.setText(channel.getMessage() != null ? channel.getMessage() : channel.getTitle());
            box.setTag(channel.getTitle());
            box.setChecked(selected != null && selected.contains(channel.getTitle()));
            container.addView(box);
            boxes.add(box);
        }
        if (acceptButton != null && AppConfig2.getInstance3().isPushNoChannelsOptionHidden()) {
            RequireOneCheckedListener listener = new RequireOneCheckedListener(boxes, acceptButton);
            for (CheckBox box : boxes) {
                box.setOnCheckedChangeListener(listener);
            }
        }
    }

    static void saveChannels(Context context, ConnectionOptions subscription, Vector<CheckBox> boxes) {
        List<String> ids = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                ids.add((String) box.getTag());
            }
        }
        subscription.setProductIds(ids);
    }

    // endregion

    /**
     * Enables the button while at least one of the boxes is checked.
     */
    private static class RequireOneCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final Vector<CheckBox> boxes;
        private final View button;

        RequireOneCheckedListener(Vector<CheckBox> boxes, View button) {
            this.boxes = boxes;
            this.button = button;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean any = false;
            for (CheckBox box : boxes) {
                any |= box.isChecked();
            }
            button.setEnabled(any);
        }
    }
}
