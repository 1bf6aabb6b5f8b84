/*
 * Maps between subscription ids and node ids, using the feeds array under lineFeeds in the JSON
 * object it was given. It offers lookups in both directions, plus an optional per-feed filter,
 * through the TextLookup methods. Each call walks the array again from the start and returns the
 * first matching entry. A missing key or a wrongly typed value makes the call return null instead
 * of throwing.
 */
package de.talnolor.data.subscription;

import de.talnolor.app.MainConfig;
import de.talnolor.data.TextLookup;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLineFeeds implements TextLookup {
    JSONObject json;
    
    public JsonLineFeeds(JSONObject json)
    {
        this.json = json;
    }
    
    /**
     * Lists each feed's subscriptionId in array order and keeps duplicates. It returns null rather
     * than a partial list if lineFeeds, feeds or any subscriptionId is missing.
     */
    @Override
    public Vector<String> getKeys()
    {
        try
        {
            Vector <String> ret = new Vector<String>();
            JSONArray array = json.getJSONObject("lineFeeds").getJSONArray("feeds");
            for(int i=0;i<array.length();i++)
            {
                ret.add(array.getJSONObject(i).getString("subscriptionId"));
            }
            return ret;
            
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * Looks up a nodeId from a subscriptionId; e.g. a feed {subscriptionId "s1", nodeId "n7"}
     * gives "n7" for key "s1". If a feed before the match lacks subscriptionId, the exception
     * makes the whole lookup return null.
     */
    @Override
    public String lookupText(String key)
    {
        try
        {
            Vector <String> ret = new Vector<String>();
            JSONArray array = json.getJSONObject("lineFeeds").getJSONArray("feeds");
            for(int i=0;i<array.length();i++)
            {
                JSONObject entry = array.getJSONObject(i);
                if (key.equals(entry.getString("subscriptionId")))
                {
                    return entry.getString("nodeId");
                }
            }
            return null;
        }
        catch (JSONException e)
        {
            return null;
        }
    }
    /**
     * Gives the matching feed's filter only while the pushline filter setting in MainConfig is on.
     * A matching feed without a filter field yields null through the optString default.
     */
    @Override
    public String lookupAlternate(String key)
    {
        try
        {
            if (!MainConfig.getInstance2().isPushlineUseFilter()) {
                return null;
            }

            Vector<String> ret = new Vector<String>();
            JSONArray array = json.getJSONObject("lineFeeds").getJSONArray("feeds");
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject entry = array.getJSONObject(i);
                if (key.equals(entry.getString("subscriptionId")))
                {
                    return entry.optString("filter", null);
                }
            }
            return null;
        }
        catch (JSONException e)
        {
            return null;
        }
    }
    /**
     * Does the reverse of lookupText: it finds the first feed whose nodeId equals key and returns
     * its subscriptionId.
     */
    @Override
    public String lookupShort(String key)
    {
        try
        {
            JSONArray array = json.getJSONObject("lineFeeds").getJSONArray("feeds");
            for(int i=0;i<array.length();i++)
            {
                JSONObject entry = array.getJSONObject(i);
                if (key.equals(entry.getString("nodeId")))
                {
                    return entry.getString("subscriptionId");
                }
            }
            return null;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

}
