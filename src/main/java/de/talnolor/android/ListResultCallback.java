/*
 * Collects the locations that a search delivers into a list supplied by the caller and ignores
 * every other search event. UniversalLinkHandler.findStation reads the first collected entry once
 * executeSearch has returned.
 */
package de.talnolor.android;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyListener;

import java.util.List;

class ListResultCallback implements JourneyListener {
   final List results;

   ListResultCallback(UniversalLinkHandler parent, List results) {
      this.results = results;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConnectionError(TalnolorNetworkException error) {
   }

   @Override
   public void onData(byte[] data) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onRequestError(RequestErrorInfo info) {
   }

   @Override
   public void onResults(List<Location2> list) {
      // Results are appended, so several onResults calls add up in arrival order. The list is
      // never cleared here.
      this.results.addAll(list);
   }
}
