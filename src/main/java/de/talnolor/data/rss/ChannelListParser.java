/*
 * Decodes a UTF-8 JSON document from the server and refills the caller's channel list with one
 * RssChannel per entry of its "channels" array. The list given to the constructor is shared with
 * the caller and is cleared and refilled in place by parse. Afterwards, hasMissingUrl tells
 * whether any entry had no url.
 */
package de.talnolor.data.rss;

import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.TextUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parser for the channel list delivered by the RSS server.
 */
public class ChannelListParser
{

    private List<RssChannel> channels;
    /**
     * Set by parse when at least one entry had no "url". It is reset at the start of each parse,
     * so it only describes the latest call.
     */
    private boolean missingUrl = false;

    ChannelListParser(List<RssChannel> channels)
    {
        this.channels = channels;
    }

    boolean hasMissingUrl()
    {
        return missingUrl;
    }

    /**
     * Parst die Liste der Channels, die sich auf dem Server befinden
     */
    public void parse(byte[] bytes) throws JSONException
    {

        String jsonString = TextUtils2.decodeUtf8WithoutBom(bytes);

        // The cast throws ClassCastException if the top-level JSON value is not an object, for
        // example an array.
        JSONObject object = (JSONObject) new JSONTokener(jsonString).nextValue();

        // The list is cleared only after the document has been tokenized, so unreadable input
        // fails before the list is touched. A missing "channels" key or a bad entry still leaves
        // the list empty or partly refilled.
        channels.clear();
        missingUrl = false;
        JSONArray channelList = object.getJSONArray("channels");
        for (int i = 0; i < channelList.length(); i++)
        {
            RssChannel channel = new RssChannel("", "", "");
            JSONObject jsonMap = channelList.getJSONObject(i);
            String url = jsonMap.optString("url", null);
            if (url != null)
            {
                channel.setUrl(url);
            }
            else
            {
                missingUrl = true;
            }
            // getString throws JSONException when "title" is missing, which aborts the whole
            // parse.
            channel.setTitle(jsonMap.getString("title"));
            channel.setEnabled(jsonMap.optBoolean("isSubscribable", false));
            // Without an explicit "id", the checksum of the url serves as id. With neither, the id
            // becomes null.
            channel.setId(jsonMap.optString("id", url != null ? CompressionUtils.checksum(url) : null));
            channel.setAutoUpdate(jsonMap.optBoolean("isAutoDisplay", false));
            channel.getImage().setUrl(jsonMap.optString("customImageUrl", null));
            channel.setNotifyOnUpdate(jsonMap.optBoolean("isAutoSubscribed", false));
            channels.add(channel);
        }
    }
}
