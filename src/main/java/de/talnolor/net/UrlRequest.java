/*
 * Holds the parts of a request URL (scheme, host, path, query parameters and a trailing fragment)
 * and joins them into one string in buildUrl. Parameters go through putParam, and initialize adds
 * the client parameters. The static helpers percent-encode and decode text byte by byte over
 * UTF-8, replace language placeholders in configured URLs, and open connections with hostname
 * pinning when the configuration asks for it.
 */
package de.talnolor.net;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.main.ServerUrlConfig;
import de.talnolor.tls.PinningHostnameVerifier;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.RequestParams;
import de.talnolor.utils.TextUtils2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class UrlRequest {

    private boolean enabled = false;

    /**
     * No setter is shown, so buildUrl always starts from "http".
     */
    private String scheme = "http";

    private String host;
    private String path;
    private String fragment = null;
    /**
     * Hashtable rejects null keys and values, which is why putParam checks both first. Its
     * iteration order is unspecified, so parameter order in the URL is not the insertion order.
     */
    private Hashtable<String, String> params = new Hashtable<>();

    public UrlRequest(String host, String path) {
        this.host = host;
        this.path = path;
    }

    public static URLConnection openConnection2(Context applicationContext, String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // The pinning verifier is set only when the configuration flag is on and the connection
        // really is HTTPS; plain HTTP connections are returned unchanged.
        if (MainConfig.getInstance2().isSslPinningEnabled() && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setHostnameVerifier(new PinningHostnameVerifier(applicationContext));
        }
        return connection;
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    public final void putParam(String key, String value) {
        if ((key != null) && (value != null)) {
            params.put(key, value);
        } else {
            throw new IllegalArgumentException("Incomplete URI parameter: " + key + "=" + value);
        }
    }

    public final String buildUrl(boolean utf8EncodeParameter) {
        final StringBuilder urlBuilder = new StringBuilder(scheme);
        urlBuilder.append("://");

        if (!TextUtils.isEmpty(host)) {
            urlBuilder.append(host);
            if (path != null && !path.startsWith("/")) {
                urlBuilder.append("/");
            }
        }

        if (path != null) {
            urlBuilder.append(path);
        }

        if (params.size() > 0 || !TextUtils.isEmpty(fragment)) {
            // The builder is never empty here because it already holds the scheme. If the path
            // already ends in '?' or '&', nothing is added; if it already contains '?', the
            // parameters are joined with '&'.
            if ((urlBuilder.charAt(urlBuilder.length() - 1) != '?') && (urlBuilder.charAt(urlBuilder.length() - 1) != '&')) {
                urlBuilder.append(urlBuilder.indexOf("?") >= 0 ? '&' : '?');
            }
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(encode(entry.getKey(), utf8EncodeParameter));

            if (!TextUtils.isEmpty(entry.getValue())) {
                urlBuilder.append('=');
                urlBuilder.append(encode(entry.getValue(), utf8EncodeParameter));
            }

            urlBuilder.append('&');
        }

        if (fragment != null) {
            urlBuilder.append(fragment);
        }

        return urlBuilder.toString();
    }

    public final String getUrl() {
        return buildUrl(false);
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void initialize(Context context) {
        // The version parameter is put first, so client parameters added later under the same key
        // replace it.
        putParam("androidversion", ContextUtils.getVersionName(true));

        RequestParams.addClientParams(context, this);
    }


    /**
     * Returns a url String with some placeholders replaced by the desired value.
     *
     * @param context The application context
     * @param url     The url, with its placeholders.
     * @return The url, with replacements
     */
    public static String replaceLanguagePlaceholders(Context context, String url) {
        if (url == null) {
            return null;
        }
        // Only the first occurrence of each token is replaced. The offsets 6, 7, 11 and 7 are the
        // lengths of the tokens being cut out. The "%3cLANG2%3e" form covers a <LANG2> token that
        // was already percent-encoded.
        int startIndex = url.indexOf("<LANG>");
        if (startIndex > 0) {
            String languageKey = context.getString(R.string.haf_config_language_key);
            url = url.substring(0, startIndex) + languageKey + url.substring(startIndex + 6);
        }

        startIndex = url.indexOf("<LANG2>");
        if (startIndex > 0) {
            String languageKey = context.getString(R.string.haf_config_language_key2);
            url = url.substring(0, startIndex) + languageKey + url.substring(startIndex + 7);
        }

        startIndex = url.indexOf("%3cLANG2%3e");
        if (startIndex > 0) {
            String languageKey = context.getString(R.string.haf_config_language_key2);
            url = url.substring(0, startIndex) + languageKey + url.substring(startIndex + 11);
        }

        startIndex = url.indexOf("<LANG3>");
        if (startIndex > 0) {
            String languageKey = context.getString(R.string.haf_config_language_key3);
            url = url.substring(0, startIndex) + languageKey + url.substring(startIndex + 7);
        }

        return ServerUrlConfig.getInstance().resolvePlaceholders(url);
    }

    public static String encode(String s) {
        return encode(s, false);
    }

    /**
     * Both branches produce bytes that are then escaped one at a time, so a multi-byte character
     * becomes several escapes; for example, "é" as UTF-8 bytes c3 a9 becomes "%c3%a9".
     */
    public static String encode(String s, boolean parameter) {
        byte[] bytes;
        if (parameter) {
            try {
                bytes = s.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = TextUtils2.encodeUtf8(s);
            }
        } else {
            bytes = TextUtils2.encodeUtf8(s);
        }

        final StringBuilder sb = new StringBuilder();

        for (int i = 0, n = bytes.length; i < n; i++) {
            // Masking with 255 turns the signed byte into 0 to 255, so bytes from 0x80 upward fall
            // into the escaped range.
            final char c = (char) (bytes[i] & 255);
            // Values below 16 need a leading zero to keep two hex digits; for example, 0x0a
            // becomes "%0a". Hex digits come out in lower case.
            if (c < 16) {
                sb.append("%0");
                sb.append(Integer.toHexString(c));
            } else if (c <= 32 || c >= '"' && c <= '&' || c == 0x60 || c == 0x2f || c >= 0x3a && c <= 0x40 || c >= 0x5b && c <= 0x5e ||
                       c >= 0x7b && c <= 0xff) {
                sb.append("%");
                sb.append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Each "%XX" becomes one byte, any other char below 256 becomes its own byte, and wider chars
     * become '?'. The bytes are then decoded as UTF-8. A '%' with fewer than two characters after
     * it throws an index exception, and non-hex digits throw NumberFormatException.
     */
    public static String decode(String s) {
        // Sized to the input length, which is an upper bound because each input char or escape
        // yields at most one byte.
        byte[] b1 = new byte[s.length()];

        int pos = 0;
        for (int n = 0; n < b1.length; n++) {
            if (s.charAt(n) == '%') {
                b1[pos++] = (byte) Integer.parseInt("" + s.charAt(n + 1) + s.charAt(n + 2), 16);
                n += 2;
            } else if (s.charAt(n) < 256) {
                b1[pos++] = (byte) (s.charAt(n) & 255);
            } else {
                b1[pos++] = (byte) '?';
            }
        }

        // Trims the array to the bytes actually written, so the unused tail of b1 is not decoded.
        byte[] b2 = new byte[pos];
        System.arraycopy(b1, 0, b2, 0, pos);

        return TextUtils2.decodeUtf8WithoutBom(b2);
    }
}
