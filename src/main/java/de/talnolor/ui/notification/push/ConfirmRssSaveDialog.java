/*
 * When run, shows a confirmation dialog titled with the given text for an RSS channel. It is
 * posted from showRssDeleteDialog on the fragment's handler. OK hands the channel to a
 * ConfirmRssSaveListener, which removes its push feed, and Cancel only closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssChannel;

class ConfirmRssSaveDialog implements Runnable
{
    final SubscriptionsFragment fragment;
    final String code;
    final RssChannel channel;

    ConfirmRssSaveDialog(SubscriptionsFragment subscriptionsFragment, String title, RssChannel rssChannel)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.code = title;
        this.channel = rssChannel;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(code).setPositiveButton(R.string.haf_ok, new ConfirmRssSaveListener(this))
                .setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }
}
