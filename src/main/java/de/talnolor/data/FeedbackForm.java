/*
 * Declares a feedback message with title, text, contact, channel, detail types, reference and
 * attachments, most of which can be set and read back.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;

import java.util.List;

public interface FeedbackForm {
    String getTitle();

    void setTitle(String value);

    void setEnabled(boolean enabled);

    String getMessage();

    /**
     * Attachments are TypedValue3 pairs, each of which serialises to a JSON object with TYPE and
     * VALUE.
     */
    void setAttachments(@NonNull List<TypedValue3> values);

    void setMessage(String value);

    String getContact();

    void setContact(String contact);

    boolean isSent();

    ClientChannel getChannel();

    List<DetailsType> getTypes();

    void setTypes(List<DetailsType> types);

    String getReference();

    List<TypedValue3> getAttachments();
}
