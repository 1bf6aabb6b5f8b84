/*
 * Reads the pinning rules from the network_security_config XML resource once, at construction, and
 * checks TLS sessions against them. Each domain-config element becomes one PinSet that pairs its
 * domain rules with the pins of all its pin-set children, kept in document order. verify first
 * requires the platform's default hostname check to pass. It then finds the first PinSet matching
 * the host and accepts the session only if the SHA-256 hash of the peer certificate is among its
 * pins; a host with no PinSet is accepted. A parse failure leaves the list null, which hasConfig
 * reports.
 */
package de.talnolor.tls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import de.talnolor.common.R;
import de.talnolor.tls.rules.DomainRule;
import de.talnolor.tls.rules.Pin;
import de.talnolor.tls.rules.PinSet;
import de.talnolor.utils.ContextUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Ensures the certificate pinning described in network-security-config
 */
@SuppressLint("NewApi")
public class PinningHostnameVerifier implements HostnameVerifier {

    /**
     * Filled by parseDomainConfig during construction; null marks a configuration that could not
     * be parsed.
     */
    private List<PinSet> domainConfigs = new ArrayList<>();

    public PinningHostnameVerifier(@NonNull Context context) {
        Resources resources = context.getResources();
        try {
            try (XmlResourceParser xpp = resources.getXml(de.talnolor.android.sbahnberlin.R.xml.network_security_config)) {
                // Skip the document start and move to the network-security-config tag
                xpp.next();
                xpp.nextTag();
                // require throws XmlPullParserException if the root element is not
                // network-security-config, and that lands in the catch below.
                xpp.require(XmlPullParser.START_TAG, null, "network-security-config");
                // parseDomainConfig and skip each consume a child element whole, so the first
                // END_TAG this loop sees is the closing root tag.
                while (xpp.next() != XmlPullParser.END_TAG) {
                    if (xpp.getEventType() == XmlPullParser.START_TAG && "domain-config".equals(xpp.getName())) {
                        parseDomainConfig(xpp);
                    } else if (xpp.getEventType() == XmlPullParser.START_TAG) {
                        skip(xpp);
                    }
                }
            }
        } catch (XmlPullParserException|IOException e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("TlsPinning", "Invalid TLS pinning configuration! HTTPS in WebViews is now disabled", e);
            }
            // Discarding the partly filled list means one malformed entry disables every rule,
            // rather than leaving some of them in force.
            domainConfigs = null;
        }
    }


    public boolean hasConfig() {
        return domainConfigs != null;
    }


    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default hostname check runs first, so a certificate that does not name the host is
        // rejected before the pins are consulted.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            return false;
        }
        try {
            Certificate[] verify = session.getPeerCertificates();
            // Index 0 of getPeerCertificates is the peer's own certificate, and that is the one
            // hashed below.
            Certificate rootCA = verify[0];

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(rootCA.getEncoded());
            // The hash covers the whole DER encoding and is Base64 encoded without line breaks,
            // the form in which it is compared with the pins.
            String actualFingerprint = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);

            PinSet pinSet = findPinSet(hostname);
            if (pinSet == null) {
                // A host without pinning rules passes on the default hostname check alone.
                return true;
            }
            Set<Pin> pins = pinSet.getPins();
            Pin actualPin = new Pin("SHA-256", actualFingerprint);
            // contains relies on Pin's equals and hashCode. A PinSet with no pins can never match,
            // so its hosts are always rejected.
            boolean certFound = pins.contains(actualPin);
            if (!certFound) {
                if (ContextUtils.isDebugBuild()) {
                    Log.e("TlsPinning", "TLS PINNING ERROR: Fingerprints do not match! expected: " + pins + " actual: " + actualPin);
                }
            }
            return certFound;
        } catch (SSLPeerUnverifiedException | NoSuchAlgorithmException | CertificateEncodingException e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("TlsPinning", "Error in SSL pinning", e);
            }
            return false;
        }
    }


    private void parseDomainConfig(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "domain-config");
        List<DomainRule> domains = new ArrayList<>();
        // Pins from every pin-set in this domain-config are merged into this one set.
        Set<Pin> pins = new HashSet<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("domain".equals(parser.getName())) {
                domains.add(parseDomain(parser));
            } else if ("pin-set".equals(parser.getName())) {
                parsePinSet(parser, pins);
            } else {
                skip(parser);
            }
        }
        // A PinSet is added even when no domain or pin was found.
        domainConfigs.add(new PinSet(domains, pins));
        parser.require(XmlPullParser.END_TAG, null, "domain-config");
    }


    private void parsePinSet(XmlResourceParser parser, Set<Pin> pins) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "pin-set");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("pin".equals(parser.getName())) {
                // Only pin elements are read; duplicates collapse as far as Pin's equality
                // decides.
                pins.add(parsePin(parser));
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "pin-set");

    }

    @NonNull
    private Pin parsePin(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "pin");
        String attribute = parser.getAttributeValue(null, "digest");
        String firstPin = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "pin");
        // A missing digest attribute defaults to SHA-256. The text is taken untrimmed, so any
        // whitespace around it stays part of the value.
        return new Pin(attribute == null ? "SHA-256" : attribute, firstPin);
    }

    private DomainRule parseDomain(XmlResourceParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "domain");
        boolean includeSubdomains = parser.getAttributeBooleanValue(null, "includeSubdomains", false);
        String domain = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "domain");
        return new DomainRule(domain, includeSubdomains);
    }

    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // The result stays empty when the element has no text, as in <pin/>; there next() has
        // already returned the END_TAG. Either way the parser ends on the closing tag, as the
        // callers require.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Must start on a START_TAG. Example for <a><b/></a>: START b raises depth to 2, END b
        // lowers it to 1 and END a to 0, so it stops on the closing tag of the skipped element.
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            }
        }
    }


    /**
     * the PinSet relevant for a given hostname
     *
     * @param hostname the hostname we want to look up
     * @return the PinSet for this hostname or null, if there is no such PinSet
     */
    public PinSet findPinSet(String hostname) {
        // The first PinSet in document order whose rules match wins, so later overlapping entries
        // are ignored for that host.
        for (PinSet s : domainConfigs) {
            if (s.matches(hostname)) {
                return s;
            }
        }
        return null;
    }

}
