/*
 * Reads HCI settings from MainConfig.getInstance2(), checking getFlag for a key before reading it.
 * Required settings such as HCI_VERSION, the server URLs, HCI_AUTH_TYPE and HCI_CLIENT_ID throw
 * IllegalArgumentException naming the key when their flag is absent; optional strings return null
 * and feature switches return a fixed default. Nothing is cached, so each call reads the
 * configuration again.
 */
package de.talnolor.hci.client;

import de.talnolor.app.MainConfig;
import de.talnolor.net.UrlRequest;

import java.util.Locale;

/**
 * Reads the HCI client configuration, with defaults where the configuration allows them.
 *
 */
public class HciConfig {
    public static boolean hasHciVersion() {
        return MainConfig.getInstance2().getFlag("HCI_VERSION");
    }

    public static double getHciVersion() {
        if (!hasHciVersion()) {
            throw new IllegalArgumentException("missing configuration for: HCI_VERSION");
        }
        // Gives the version as a number for comparisons such as the 1.14 check in HciClient;
        // getVersionString returns the same key as text.
        return MainConfig.getInstance2().getDouble("HCI_VERSION", 1.1);
    }

    public static boolean hasHciExt() {
        return MainConfig.getInstance2().getFlag("HCI_EXT");
    }

    public static String getHciExt() {
        if (!hasHciExt()) {
            // Callers such as HciServiceFactory.createConfig pass this null on unchanged.
            return null;
        }
        return MainConfig.getInstance2().getString("HCI_EXT", null);
    }

    public static String getVersionString() {
        if (!hasHciVersion()) {
            throw new IllegalArgumentException("missing configuration for: HCI_VERSION");
        }
        return MainConfig.getInstance2().getString("HCI_VERSION", null);
    }

    public static boolean hasServerUrls() {
        // Both keys are needed because getServerEndpoint combines both values into one UrlRequest.
        return MainConfig.getInstance2().getFlag("URL_HCI_SERVER") && MainConfig.getInstance2().getFlag("URL_HCI_DOCUMENT");
    }

    public static UrlRequest getServerEndpoint() {
        if (!hasServerUrls()) {
            throw new IllegalArgumentException("missing configuration for: URL_HCI_SERVER or URL_HCI_DOCUMENT");
        }
        return new UrlRequest(MainConfig.getInstance2().getString("URL_HCI_SERVER", null), MainConfig.getInstance2().getString("URL_HCI_DOCUMENT", null));
    }

    public static UrlRequest getEndpoint(String endpointKey) {
        // A null or unflagged key falls back to the default server, which still throws when that
        // is not configured; a flagged key pairs its value with URL_HCI_DOCUMENT_ALTERNATIVE.
        if (endpointKey != null && MainConfig.getInstance2().getFlag(endpointKey)) {
            return new UrlRequest(MainConfig.getInstance2().getString(endpointKey, null),
                    MainConfig.getInstance2().getString("URL_HCI_DOCUMENT_ALTERNATIVE", null));
        }
        return getServerEndpoint();
    }

    public static String getAuthAid() {
        return MainConfig.getInstance2().getString("HCI_AUTH_AID", null);
    }

    public static String getAuthType() {
        if (!MainConfig.getInstance2().getFlag("HCI_AUTH_TYPE")) {
            throw new IllegalArgumentException("missing configuration for: HCI_AUTH_TYPE");
        }
        // The "AID" default only matters when the flag is set; without it the method throws first.
        return MainConfig.getInstance2().getString("HCI_AUTH_TYPE", "AID");
    }

    public static String getAuthUser() {
        return MainConfig.getInstance2().getString("HCI_AUTH_USER", null);
    }

    public static String getAuthPassword() {
        return MainConfig.getInstance2().getString("HCI_AUTH_PW", null);
    }

    public static boolean hasClientId() {
        return MainConfig.getInstance2().getFlag("HCI_CLIENT_ID");
    }

    public static String getClientId() {
        if (!hasClientId()) {
            throw new IllegalArgumentException("missing configuration for: HCI_CLIENT_ID");
        }
        return MainConfig.getInstance2().getString("HCI_CLIENT_ID", null);
    }

    public static String getClientName() {
        return MainConfig.getInstance2().getString("HCI_CLIENT_NAME", null);
    }

    public static boolean hasClientL() {
        return MainConfig.getInstance2().getFlag("HCI_CLIENT_L");
    }

    public static String getClientL() {
        if (!hasClientId()) {
            throw new IllegalArgumentException("missing configuration for: HCI_CLIENT_L");
        }
        return MainConfig.getInstance2().getString("HCI_CLIENT_L", null);
    }

    /**
     * Feature switches default to on, except ECO, which is off unless configured.
     */
    public static boolean isEcoEnabled() {
        return MainConfig.getInstance2().getBoolean("HCI_CONFIG_ECO_ENABLED", false);
    }

    public static boolean isPlstEnabled() {
        return MainConfig.getInstance2().getBoolean("HCI_CONFIG_PLST_ENABLED", true);
    }

    public static boolean isPolyEnabled() {
        return MainConfig.getInstance2().getBoolean("HCI_CONFIG_POLY_ENABLED", true);
    }

    public static boolean isTariffEnabled() {
        return MainConfig.getInstance2().getBoolean("HCI_CONFIG_TARIFF_ENABLED", true);
    }

    public static boolean isGisDescriptionEnabled() {
        return MainConfig.getInstance2().getBoolean("HCI_CONFIG_GIS_DESCRIPTION_ENABLED", true);
    }

    public static ValidationMode getValidationMode() {
        if (MainConfig.getInstance2().getFlag("HCI_VALIDATION")) {
            try {
                String mode = MainConfig.getInstance2().getString("HCI_VALIDATION", "");
                // Uppercasing with Locale.US makes "micmac" match MICMAC whatever the device
                // locale; an unknown name makes fromValue throw, which is caught so the mode
                // becomes NONE.
                return ValidationMode.fromValue(mode.toUpperCase(Locale.US));
            } catch (Exception e) {
                // fall through
            }
        }
        return ValidationMode.NONE;
    }

    public static String getChecksum() {
        // The secret is only required in CHECKSUM or MICMAC mode; otherwise this returns null
        // without looking at HCI_CHECKSUM.
        if (getValidationMode() != ValidationMode.CHECKSUM && getValidationMode() != ValidationMode.MICMAC) {
            return null;
        }
        if (!MainConfig.getInstance2().getFlag("HCI_CHECKSUM")) {
            throw new IllegalArgumentException("missing configuration for: HCI_CHECKSUM");
        }
        return MainConfig.getInstance2().getString("HCI_CHECKSUM", null);
    }
}
