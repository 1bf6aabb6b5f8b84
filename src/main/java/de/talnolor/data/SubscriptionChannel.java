/*
 * Holds one push channel reported by the subscription server and exposes it through the
 * FeedbackForm accessors, each backed by one field. Channel id, name, address, active flag, types
 * and attachments can be replaced through setters, while channel and language stay fixed from
 * construction. Lists are kept as the caller passes them.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * A push channel as the subscription server reports it. The channel id is the title, the
 * channel name the message, the address the contact and the language the reference; the active
 * flag is what isSent reports.
 */
public class SubscriptionChannel implements FeedbackForm {

    private String channelId;
    private String name;
    private String address;
    private boolean active;
    private final ClientChannel channel;
    private List<DetailsType> types;
    private final String language;
    private List<TypedValue3> attachments;

    /**
     * No argument is checked; nulls are stored as given and come back unchanged from the getters.
     */
    public SubscriptionChannel(String channelId, String name, String address, boolean active, ClientChannel channel,
            List<DetailsType> types, String language, List<TypedValue3> attachments) {
        this.channelId = channelId;
        this.name = name;
        this.address = address;
        this.active = active;
        this.channel = channel;
        this.types = types;
        this.language = language;
        this.attachments = attachments;
    }

    @Override
    public String getTitle() {
        return channelId;
    }

    @Override
    public void setTitle(String value) {
        this.channelId = value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // isSent reads this same flag, so enabling the form makes it report as sent.
        this.active = enabled;
    }

    @Override
    public String getMessage() {
        return name;
    }

    @Override
    public void setAttachments(@NonNull List<TypedValue3> values) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getAttachments.
        this.attachments = values;
    }

    @Override
    public void setMessage(String value) {
        this.name = value;
    }

    @Override
    public String getContact() {
        return address;
    }

    @Override
    public void setContact(String contact) {
        this.address = contact;
    }

    @Override
    public boolean isSent() {
        return active;
    }

    @Override
    public ClientChannel getChannel() {
        // Final and set only by the constructor; there is no setter.
        return channel;
    }

    @Override
    public List<DetailsType> getTypes() {
        return types;
    }

    @Override
    public void setTypes(List<DetailsType> types) {
        this.types = types;
    }

    @Override
    public String getReference() {
        // The language has no setter, so the reference stays what the constructor was given.
        return language;
    }

    @Override
    public List<TypedValue3> getAttachments() {
        return attachments;
    }
}
