/*
 * Push center screen callbacks: load started, data changed, or an error message.
 */
package de.talnolor.ui.notification.viewmodel;

public interface PushCenterView
{
   void showError(String message);

   void onDataChanged();

   void onLoadStarted();
}
