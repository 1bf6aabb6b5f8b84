/*
 * Builds a PushSubscription once. Each with-method writes a package-private field of the instance
 * created with the builder, and build marks the builder used and returns that instance. After
 * build, every with-method throws IllegalStateException; build can still be called again and
 * returns the same object. Fields without a with-method keep the PushSubscription constructor
 * defaults.
 */
package de.talnolor.data;

import de.talnolor.data.request.connection.ConnectionRequest;

import java.util.List;

public class PushSubscriptionBuilder {
    /**
     * Set only by build and checked at the start of each with-method.
     */
    private boolean built = false;
    PushSubscription subscription = new PushSubscription();

    public PushSubscription build() {
        this.built = true;
        return this.subscription;
    }

    public PushSubscriptionBuilder withName(String str) {
        checkNotBuilt();
        this.subscription.name = str;
        return this;
    }

    public PushSubscriptionBuilder withServiceId(String str) {
        checkNotBuilt();
        this.subscription.serviceId = str;
        return this;
    }

    public PushSubscriptionBuilder withConnection(Connection2 connection2) {
        checkNotBuilt();
        this.subscription.connection = connection2;
        return this;
    }

    public PushSubscriptionBuilder withNote(String str) {
        checkNotBuilt();
        this.subscription.note = str;
        return this;
    }

    public PushSubscriptionBuilder withMessage(String str) {
        checkNotBuilt();
        this.subscription.message = str;
        return this;
    }

    public PushSubscriptionBuilder withFromLocation(Location2 location2) {
        checkNotBuilt();
        this.subscription.fromLocation = location2;
        return this;
    }

    public PushSubscriptionBuilder withToLocation(Location2 location2) {
        checkNotBuilt();
        this.subscription.toLocation = location2;
        return this;
    }

    public PushSubscriptionBuilder withDefaultTime(TalnolorDateTime talnolorDateTime) {
        checkNotBuilt();
        this.subscription.defaultTime = talnolorDateTime;
        return this;
    }

    public PushSubscriptionBuilder withSecondaryTime(TalnolorDateTime talnolorDateTime) {
        checkNotBuilt();
        this.subscription.secondaryTime = talnolorDateTime;
        return this;
    }

    public PushSubscriptionBuilder withTrip(Connection connection) {
        checkNotBuilt();
        this.subscription.trip = connection;
        return this;
    }

    public PushSubscriptionBuilder withRequest(ConnectionRequest connectionRequest) {
        checkNotBuilt();
        this.subscription.request = connectionRequest;
        return this;
    }

    public PushSubscriptionBuilder withPosition(int i) {
        checkNotBuilt();
        this.subscription.position = i;
        return this;
    }

    public PushSubscriptionBuilder withExtra(String str) {
        checkNotBuilt();
        this.subscription.extra = str;
        return this;
    }

    /**
     * Stores the given list itself, replacing the empty list from the constructor.
     */
    public PushSubscriptionBuilder withRequestTags(List<String> list) {
        checkNotBuilt();
        this.subscription.requestTags = list;
        return this;
    }

    /**
     * Goes through setLanguage instead of assigning, so tokens are upper-cased, deduplicated and
     * merged with filters added earlier.
     */
    public PushSubscriptionBuilder withFilter(String str) {
        checkNotBuilt();
        this.subscription.setLanguage(str);
        return this;
    }

    /**
     * Stores the array itself. The resolve methods index it from 0 to 6, so it needs seven
     * entries.
     */
    public PushSubscriptionBuilder withWeekdays(boolean[] zArr) {
        checkNotBuilt();
        this.subscription.weekdays = zArr;
        return this;
    }

    public PushSubscriptionBuilder withDelayMinutes(int i) {
        checkNotBuilt();
        this.subscription.delayMinutes = i;
        return this;
    }

    public PushSubscriptionBuilder withSelectedIndex(int i) {
        checkNotBuilt();
        this.subscription.selectedIndex = i;
        return this;
    }

    public PushSubscriptionBuilder withOffset(int i) {
        checkNotBuilt();
        this.subscription.offset = i;
        return this;
    }

    private void checkNotBuilt() {
        if (this.built) {
            throw new IllegalStateException("instance already built");
        }
    }
}
