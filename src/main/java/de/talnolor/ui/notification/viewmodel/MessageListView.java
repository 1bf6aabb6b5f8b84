/*
 * View callbacks for a single message list. A load shows progress with a cancel listener, then
 * dismisses it and reports onLoaded or showError. finish closes the view, and onConnectionLoaded
 * takes options plus a prepared request.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;

public interface MessageListView
{
   void showError(String message);

   void onLoaded(Connection2 connection, ConnectionSet2 connectionSet, ConnectionTask task);

   void dismissDialog();

   void finish();

   void showProgress(String string, DialogInterface.OnCancelListener cancelListener);

   void onConnectionLoaded(ConnectionOptions connection, ConnectionRequest request); 
}
