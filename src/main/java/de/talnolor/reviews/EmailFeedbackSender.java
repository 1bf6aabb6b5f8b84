/*
 * Opens a mail app with a feedback message already filled in: the configured recipients, a
 * subject, and a body containing device details. send builds the intent from protected hooks that
 * subclasses can override to change recipients, subject or body. When one of the optional hooks
 * returns null, that field is left out. If no installed app can handle the intent, a short toast
 * is shown instead.
 */
package de.talnolor.reviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.DeviceInfo;

public class EmailFeedbackSender implements FeedbackSender {

    private final Context context;

    public EmailFeedbackSender(Context context) {
        this.context = context;
    }

    /**
     * The context passed in here starts the activity and shows the toast, while the subject and
     * body strings come from the context given to the constructor.
     */
    @Override
    public void send(Context context) {
        // Intent.setData clears any type set before it, so the intent resolves on the mailto:
        // scheme alone, which matches mail apps. The addresses travel in EXTRA_EMAIL, not in the
        // URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO)
                .setType("text/plain")
                .setData(Uri.parse("mailto:"));

        // Runs first, so a missing recipient configuration throws before any app is started.
        intent.putExtra(Intent.EXTRA_EMAIL, getFeedbackRecipients());
        // Each optional hook is called twice, once to test and once to store, so overrides should
        // return the same value on every call.
        if (getCcRecipients() != null) {
            intent.putExtra(Intent.EXTRA_CC, getCcRecipients());
        }
        if (getBccRecipients() != null) {
            intent.putExtra(Intent.EXTRA_BCC, getBccRecipients());
        }
        if (getSubject() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
        }

        String content = getContent();
        if (content != null) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }

        // resolveActivity checks that some installed app accepts the intent, because startActivity
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.haf_error_smartreview_feedback, Toast.LENGTH_SHORT).show();
        }

    }

    @NonNull
    protected String[] getFeedbackRecipients() {
        // Read from config key SMARTREVIEW_FEEDBACK_MAIL. The list counts as unset when it is
        // null, empty, or a single empty string. When SMARTREVIEW_DISABLE_FEEDBACK_MAIL_CHECK is
        // true, this check is skipped and the value is returned as read.
        String[] result = AppConfig2.getInstance3().getStringArray("SMARTREVIEW_FEEDBACK_MAIL", "");
        if (!AppConfig2.getInstance3().getBoolean("SMARTREVIEW_DISABLE_FEEDBACK_MAIL_CHECK", false) &&
                (result == null || result.length == 0 || (result.length == 1 && TextUtils.isEmpty(result[0])))) {
            throw new RuntimeException("No feedback email configured.");
        }
        return result;
    }

    /**
     * No CC by default; subclasses return addresses to add them.
     */
    @Nullable
    protected String[] getCcRecipients() {
        return null;
    }

    /**
     * No BCC by default; subclasses return addresses to add them.
     */
    @Nullable
    protected String[] getBccRecipients() {
        return null;
    }

    @Nullable
    protected String getSubject() {
        return context.getString(R.string.haf_smartreview_feedback_mail_subject);
    }

    @Nullable
    protected String getContent() {
        // The body is a formatted string resource, with the device report inserted as its
        // argument.
        return context.getString(R.string.haf_smartreview_feedback_mail_content, buildDeviceInfo());
    }

    /**
     * Writes one "Label: value" line per fact, each ending in a newline: the app build label with
     * its version name, device model, SDK level, Play Services version, language, locale and time
     * zone.
     */
    @NonNull
    protected String buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("App: ").append(ContextUtils.getBuildVersionLabel()).append(" (").append(ContextUtils.getVersionName(true)).append(")").append('\n');
        builder.append("Model: ").append(DeviceInfo.getModel()).append('\n');
        builder.append("System version: ").append(Build.VERSION.SDK_INT).append('\n');
        builder.append("Play Services version: ").append(DeviceInfo.getGmsVersion(context)).append('\n');
        builder.append("Language: ").append(DeviceInfo.getLanguageKey(context)).append('\n');
        builder.append("Locale: ").append(DeviceInfo.getLocale(context)).append('\n');
        builder.append("Timezone: ").append(DeviceInfo.getTimeZoneId()).append('\n');
        return builder.toString();
    }

}
