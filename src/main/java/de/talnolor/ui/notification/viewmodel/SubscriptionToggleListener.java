/*
 * Called when a subscription entry is switched, with the new flag value.
 */
package de.talnolor.ui.notification.viewmodel;

public interface SubscriptionToggleListener
{
   void onSubscriptionChanged(SubscriptionEntry entry, boolean flag);
}
