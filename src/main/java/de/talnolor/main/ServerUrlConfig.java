/*
 * Resolves placeholders in URLs to configured hosts, paths and other values. A lazily created
 * singleton keeps a table from placeholder keys to values. loadUrls fills it from the ONLINECONFIG
 * store when dynamic configuration applies and from MainConfig BASE_ entries otherwise.
 * resolvePlaceholders rebuilds the table on every call before substituting, so newer stored values
 * are picked up. reload clears the store first, leaving only MainConfig values.
 */
package de.talnolor.main;

import de.talnolor.app.MainConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

import java.util.Enumeration;
import java.util.Hashtable;

public class ServerUrlConfig {
    private static ServerUrlConfig instance;

    /**
     * Placeholder key to replacement string; each loadUrls call replaces the whole table instead
     * of editing it.
     */
    private Hashtable urls = null;

    private ServerUrlConfig() {
        loadUrls();
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the constructor already
     * loads the table.
     */
    public static synchronized ServerUrlConfig getInstance() {
        if (instance == null) {
            instance = new ServerUrlConfig();
        }
        return instance;
    }

    // splits the url at the first '/' after the scheme into host and path
    private void putHostAndPath(Hashtable<String, String> h, String prefix, String url) {
        String host, path;
        int pos = url.indexOf('/', 10);
        if (pos == -1) {
            host = url;
            path = "";
        } else {
            host = url.substring(0, pos);
            path = url.substring(pos, url.length());
        }
        h.put(prefix + "-HOST", host);
        h.put(prefix + "-PATH", path);
    }

    private void loadUrls() {
        // Dynamic configuration is off only when getFlag reports OVERRIDE_ONLINECONFIG and its
        // boolean value is false; without the flag, stored online values are preferred.
        final boolean dynamicConfig =
                (!MainConfig.getInstance2().getFlag("OVERRIDE_ONLINECONFIG") || MainConfig
                        .getInstance2().getBoolean("OVERRIDE_ONLINECONFIG", true));

        Hashtable<String, String> h = new Hashtable<>();

        KeyValueStore store = StorageManager.open("ONLINECONFIG");

        if (dynamicConfig && !"".equals("")) {
            putHostAndPath(h, "QUERY", "");
        } else if (dynamicConfig && store.containsKey("QUERY-HOST")) {
            h.put("QUERY-HOST", store.get("QUERY-HOST"));
            h.put("QUERY-PATH", store.get("QUERY-PATH"));
        } else {
            String url = MainConfig.getInstance2().getStringOrNull("BASE_QUERY");
            if (url != null) {
                putHostAndPath(h, "QUERY", url);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            putHostAndPath(h, "QUERYSECURE", "");
        } else if (dynamicConfig && store.containsKey("QUERYSECURE-HOST")) {
            h.put("QUERYSECURE-HOST", store.get("QUERYSECURE-HOST"));
            h.put("QUERYSECURE-PATH", store.get("QUERYSECURE-PATH"));
        } else {
            String url = MainConfig.getInstance2().getStringOrNull("BASE_QUERYSECURE");
            if (url != null) {
                putHostAndPath(h, "QUERYSECURE", url);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            putHostAndPath(h, "QUERYP2W", "");
        } else if (dynamicConfig && store.containsKey("QUERYP2W-HOST")) {
            h.put("QUERYP2W-HOST", store.get("QUERYP2W-HOST"));
            h.put("QUERYP2W-PATH", store.get("QUERYP2W-PATH"));
        } else {
            String url = MainConfig.getInstance2().getStringOrNull("BASE_QUERYP2W");
            if (url != null) {
                putHostAndPath(h, "QUERYP2W", url);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            putHostAndPath(h, "DEEPLINKMOBIL", "");
        } else if (dynamicConfig && store.containsKey("DEEPLINKMOBIL-HOST")) {
            h.put("DEEPLINKMOBIL-HOST", store.get("DEEPLINKMOBIL-HOST"));
            h.put("DEEPLINKMOBIL-PATH", store.get("DEEPLINKMOBIL-PATH"));
        } else {
            String url = MainConfig.getInstance2().getStringOrNull("BASE_DEEPLINKMOBIL");
            if (url != null) {
                putHostAndPath(h, "DEEPLINKMOBIL", url);
            }
        }

        // Entries such as WALLET are stored under one key, without a host and path split.
        if (dynamicConfig && !"".equals("")) {
            h.put("WALLET", "");
        } else if (dynamicConfig && store.containsKey("WALLET")) {
            h.put("WALLET", store.get("WALLET"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_WALLET_ENABLE");
            if (str != null) {
                h.put("WALLET", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            putHostAndPath(h, "ESUITEPUSH", "");
        } else if (dynamicConfig && store.containsKey("ESUITEPUSH-HOST")) {
            h.put("ESUITEPUSH-HOST", store.get("ESUITEPUSH-HOST"));
            h.put("ESUITEPUSH-PATH", store.get("ESUITEPUSH-PATH"));
        } else {
            String url = MainConfig.getInstance2().getStringOrNull("BASE_ESUITEPUSH");
            if (url != null) {
                putHostAndPath(h, "ESUITEPUSH", url);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("ESUITE", "");
        } else if (dynamicConfig && store.containsKey("ESUITE")) {
            h.put("ESUITE", store.get("ESUITE"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_ESUITE_ENABLE");
            if (str != null) {
                h.put("ESUITE", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("MVVTEASER", "");
        } else if (dynamicConfig && store.containsKey("MVVTEASER")) {
            h.put("MVVTEASER", store.get("MVVTEASER"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_MVVTEASER_ENABLE");
            if (str != null) {
                h.put("MVVTEASER", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("TRACKING", "");
        } else if (dynamicConfig && store.containsKey("TRACKING")) {
            h.put("TRACKING", store.get("TRACKING"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_TRACKING");
            if (str != null) {
                h.put("TRACKING", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("LAGEPLAN", "");
        } else if (dynamicConfig && store.containsKey("LAGEPLAN")) {
            h.put("LAGEPLAN", store.get("LAGEPLAN"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_LAGEPLAN");
            if (str != null) {
                h.put("LAGEPLAN", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("BHFPLAENEKONFIG", "");
        } else if (dynamicConfig && store.containsKey("BHFPLAENEKONFIG")) {
            h.put("BHFPLAENEKONFIG", store.get("BHFPLAENEKONFIG"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_BHFPLAENEKONFIG");
            if (str != null) {
                h.put("BHFPLAENEKONFIG", str);
            }
        }


        if (dynamicConfig && !"".equals("")) {
            h.put("BIKECAR", "");
        } else if (dynamicConfig && store.containsKey("BIKECAR")) {
            h.put("BIKECAR", store.get("BIKECAR"));
        } else {
            String str = MainConfig.getInstance2().getStringOrNull("BASE_BIKECAR");
            if (str != null) {
                h.put("BIKECAR", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("GISHOST", "");
        } else if (dynamicConfig && store.containsKey("GISHOST")) {
            h.put("GISHOST", store.get("GISHOST"));
        } else {
            // getString with a null default is used here; a null result again leaves the key out
            // of the table.
            String str = MainConfig.getInstance2().getString("BASE_GISHOST", null);
            if (str != null) {
                h.put("GISHOST", str);
            }
        }

        if (dynamicConfig && !"".equals("")) {
            h.put("HAITI", "");
        } else if (dynamicConfig && store.containsKey("HAITI")) {
            h.put("HAITI", store.get("HAITI"));
        } else {
            String url = MainConfig.getInstance2().getString("BASE_HAITI", null);
            if (url != null) {
                h.put("HAITI", url);
            }
        }

        // The finished table replaces the old one in a single assignment.
        urls = h;
    }

    public synchronized String resolvePlaceholders(String url) {
        loadUrls();

        // Keys are visited in Hashtable order, which is unspecified, and only the first <KEY> and
        // the first __KEY__ occurrence are replaced. A replacement that contains another
        // placeholder is resolved only if that key is visited later.
        for (Enumeration e = urls.keys(); e.hasMoreElements(); ) {
            String key = (String) e.nextElement();
            String replaceString = (String) urls.get(key);
            String findString = "<" + key + ">";
            String findString2 = "__" + key + "__";
            int position = url.indexOf(findString);
            if (position >= 0) {
                url = replaceAt(url, findString, replaceString, position);
            }
            int position2 = url.indexOf(findString2);
            if (position2 >= 0) {
                url = replaceAt(url, findString2, replaceString, position2);
            }
        }

        if (url.indexOf("://") != url.lastIndexOf("://")) {
            url = url.substring(url.indexOf("://") + 3);
        }

        return url;
    }

    /**
     * Splices replaceString in at position, dropping its leading '/' when the URL has '/' just
     * before, and its trailing '/' when the URL has '/' just after. So <QUERY-HOST>/<QUERY-PATH>
     * with path /bin gives host/bin rather than host//bin.
     */
    private String replaceAt(String url, String findString, String replaceString, int position) {
        String newurl;
        String r = replaceString;
        if (replaceString.length() > 0 && replaceString.charAt(0) == '/'
                && position > 0 && url.charAt(position - 1) == '/') {
            r = replaceString.substring(1);
        }
        if (r.length() > 0 && r.charAt(r.length() - 1) == '/'
                && (position + findString.length()) < url.length()
                && url.charAt(position + findString.length()) == '/') {
            r = r.substring(0, r.length() - 1);
        }
        newurl = url.substring(0, position) +
                r +
                url.substring(position + findString.length());
        return newurl;
    }

    public synchronized void reload() {
        // With the store cleared, the following load finds no stored keys, so each entry falls
        // back to its MainConfig value.
        StorageManager.open("ONLINECONFIG").clear2();
        loadUrls();
    }
}
