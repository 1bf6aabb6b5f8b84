/*
 * Listens to a request started for an InterAppUriParser and forwards only its two failure events
 * to the parser's dismissDialog. Cancel, data and finish events do nothing.
 */
package de.talnolor.android;

import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

class RequestCallbackAdapter implements RequestListener {
   final InterAppUriParser parser;
   /**
    * Supplies the context that is passed to dismissDialog when an error arrives.
    */
   private final AppHost request;

   public RequestCallbackAdapter(InterAppUriParser parser, AppHost request) {
      this.parser = parser;
      this.request = request;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConnectionError(TalnolorNetworkException e) {
      // Both error paths close the loading dialog and report the failure with the request's context.
      this.parser.dismissDialog(this.request.getContext());
   }

   @Override
   public void onData(byte[] buf) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onRequestError(RequestErrorInfo info) {
      this.parser.dismissDialog(this.request.getContext());
   }
}
