package de.talnolor.android;

import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

/**
 * Only connection and request errors get a reaction. Cancel, data and finish are ignored.
 */
class RequestCallbackAdapter implements RequestListener {
   final InterAppUriParser parser;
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
      // Both error paths report the failure through access$1700 with the request's context.
      InterAppUriParser.access$1700(this.parser, this.request.getContext());
   }

   @Override
   public void onData(byte[] buf) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onRequestError(RequestErrorInfo info) {
      InterAppUriParser.access$1700(this.parser, this.request.getContext());
   }
}
