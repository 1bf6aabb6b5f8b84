/*
 * Acts as a MainHost callback that turns "newschannel" links into RssChannel objects. Each link's
 * id, display, link and icon parameters fill one channel, which is appended to the list shared
 * with the constructor's caller. refreshView clears that list and the missing-field flag, so it
 * marks the start of a new batch of links. Afterwards hasMissingFields reports whether any link
 * since then lacked an id or a link.
 */
package de.talnolor.data.rss;

import de.talnolor.main.MainHost;

import java.util.Hashtable;
import java.util.List;

/**
 * Callback, der die id, url etc. des Channels einliest, wenn
 * ein Link auf einen neuen Channel (newschannel) verarbeitet wird
 */
public class NewChannelListener implements MainHost
{
    private List<RssChannel> channels;
    /**
     * True once any channel added since the last refreshView lacked either the "id" or the "link"
     * parameter; both cases set this single flag.
     */
    private boolean missingId;

    NewChannelListener(List<RssChannel> channels)
    {
        this.channels = channels;
    }

    @Override
    public void refreshView()
    {
        channels.clear();
        missingId = false;
    }

    @Override
    public boolean handleLink(String proto, Hashtable params, boolean async, String title)
    {
        // Links of any other protocol are ignored; no channel is added for them.
        if (proto == null)
        {
            return false;
        }
        if (proto.equals("newschannel"))
        {
            RssChannel channel = new RssChannel("", "", "");
            Object target = params.get("id");
            if (target != null)
            {
                // The parameter values are cast to String, so a non-String value in params throws
                // ClassCastException here.
                channel.setId((String) target);
            }
            else
            {
                missingId = true;
            }

            target = params.get("display");
            if (target != null)
            {
                // Only the exact string "true" enables auto update; "TRUE" or "1" give false.
                channel.setAutoUpdate(target.equals("true"));
            }
            else
            {
                channel.setAutoUpdate(false);
            }

            target = params.get("link");
            if (target != null)
            {
                channel.setUrl((String) target);
            }
            else
            {
                // A missing link sets the same flag as a missing id, so the caller cannot tell the
                // two apart.
                missingId = true;
            }
            target = params.get("icon");
            if (target != null)
            {
                channel.getImage().setUrl((String) target);
            }

            channels.add(channel);
        }
        // Returns false in every case, including after a newschannel link has added a channel.
        return false;
    }

    boolean hasMissingFields()
    {
        return missingId;
    }

    @Override
    public void finish()
    {
        // nothing to do
    }
}
