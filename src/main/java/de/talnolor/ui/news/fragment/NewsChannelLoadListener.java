/*
 * Load callback for a channel reload. On both success and error it re-reads the channel from the
 * store, so the screen shows whatever is stored either way; the error details are ignored.
 */
package de.talnolor.ui.news.fragment;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;

class NewsChannelLoadListener implements ChangeCallback {

    final NewsChannelFragment fragment;

    NewsChannelLoadListener(NewsChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RequestErrorInfo mError) {
        fragment.refreshChannel();
    }

    @Override
    public void onSuccess() {
        fragment.refreshChannel();
    }
}
