/*
 * Base for builders of HCI service requests, holding what every request needs: protocol version,
 * language, authentication, client description and an optional extension. The constructor checks
 * its inputs and copies the authentication and client data. Subclasses call buildBaseRequest, add
 * one or more service frames each with a config from createConfig, and ask getTariffRequest for
 * tariff data when they need it.
 */
package de.talnolor.hci.request;

import android.os.Build;

import de.talnolor.hci.model.HCIAuth;
import de.talnolor.hci.model.HCIAuthType;
import de.talnolor.hci.model.HCIClient;
import de.talnolor.hci.model.HCIClientId;
import de.talnolor.hci.model.HCIClientType;
import de.talnolor.hci.model.HCIExtension;
import de.talnolor.hci.model.HCIPolylineEncoding;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIRequestConfig;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.hci.model.HCITariffRequest;
import de.talnolor.hci.model.HCIVersion;
import de.talnolor.hci.tariff.TariffProvider;
import de.talnolor.utils.ProductLabels;
import de.talnolor.utils.StationItem;
import de.talnolor.utils.ViewState;

import java.util.List;

public abstract class BaseRequestBuilder {
    /**
     * Its label picks the request extension, and subclasses read their option flags from it.
     */
    protected ViewState configuration;
    private String aid;
    private String hash;
    private String user;
    private String pw;
    private String language;
    /**
     * Static, so one value is shared by every builder and is copied into each request built while
     * it is non-null.
     */
    public static String requestId;
    private HCIVersion version;
    private HCIAuthType authType;
    private StationItem client;
    private TariffProvider tariffProvider;

    public BaseRequestBuilder(String version, String language, ProductLabels productLabels, ViewState viewState, StationItem stationItem,
            TariffProvider tariffProvider) {
        this.version = HCIVersion.fromValue(version);
        if (language == null) {
            throw new IllegalArgumentException("missing language");
        }
        this.language = language;
        if (viewState == null) {
            throw new IllegalArgumentException("missing configuration");
        }
        this.configuration = viewState;
        if (productLabels == null) {
            throw new IllegalArgumentException("missing authentication");
        }
        // The label fields carry the auth data: the name gives the auth type, and the other
        // getters give aid, hash, user and password.
        this.authType = HCIAuthType.fromValue(productLabels.getName());
        this.aid = productLabels.getShortName();
        this.hash = productLabels.getColor();
        this.user = productLabels.getLongName();
        this.pw = productLabels.getCode();
        if (stationItem == null) {
            throw new IllegalArgumentException("missing client");
        }
        this.client = stationItem;
        // May be null, and then getTariffRequest returns null.
        this.tariffProvider = tariffProvider;
    }

    /**
     * Builds a fresh request on each call. The auth check runs here, so a bad auth config fails
     * when a request is built, not when the builder is constructed.
     */
    protected HCIRequest buildBaseRequest() {
        HCIRequest hCIRequest = new HCIRequest();
        hCIRequest.setVer(this.version);
        hCIRequest.setLang(this.language);
        hCIRequest.setAuth(createAuth());
        hCIRequest.setClient(createClient());
        if (this.configuration.getLabel() != null) {
            hCIRequest.setExt(HCIExtension.fromValue(this.configuration.getLabel()));
        }
        if (requestId != null) {
            hCIRequest.setId(requestId);
        }
        return hCIRequest;
    }

    protected HCIRequest buildRequest(List<HCIServiceRequestFrame> list) {
        HCIRequest buildBaseRequest = buildBaseRequest();
        buildBaseRequest.setSvcReqL(list);
        return buildBaseRequest;
    }

    /**
     * Returns a new config object on each call, so a caller can change it, for example its
     * realtime mode, without affecting other frames.
     */
    protected HCIRequestConfig createConfig() {
        HCIRequestConfig hCIRequestConfig = new HCIRequestConfig();
        hCIRequestConfig.setPolyEnc(HCIPolylineEncoding.GPA);
        return hCIRequestConfig;
    }

    private HCIAuth createAuth() {
        HCIAuth hCIAuth = new HCIAuth();
        hCIAuth.setType(this.authType);
        hCIAuth.setAid(this.aid);
        hCIAuth.setUser(this.user);
        hCIAuth.setPw(this.pw);
        hCIAuth.setHash(this.hash);
        // Each type needs its own fields: AID needs an aid, USER needs both user and password, and
        // HASH needs a hash. Any other type passes without a check.
        switch (hCIAuth.getType()) {
            case AID:
                if (this.aid == null) {
                    throw new IllegalArgumentException("wrong configuration for authentication");
                }
                break;
            case USER:
                if (this.user == null || this.pw == null) {
                    throw new IllegalArgumentException("wrong configuration for authentication");
                }
                break;
            case HASH:
                if (this.hash == null) {
                    throw new IllegalArgumentException("wrong configuration for authentication");
                }
                break;
            default:
                break;
        }
        return hCIAuth;
    }

    private HCIClient createClient() {
        HCIClient hCIClient = new HCIClient();
        hCIClient.setId(HCIClientId.fromValue(this.client.getTitle()));
        hCIClient.setName(this.client.getSubtitle());
        hCIClient.setUa(this.client.getIconUrl());
        hCIClient.setType(HCIClientType.AND);
        // The OS string uses the platform release, for example "Android 13".
        hCIClient.setOs("Android " + Build.VERSION.RELEASE);
        hCIClient.setL(this.client.getDescription());
        hCIClient.setV(this.client.getIndex());
        if (this.client.getPosition() != null) {
            // The position is written as a width x height resolution, for example 1080x1920; the
            // field is left unset when there is no position.
            hCIClient.setRes(this.client.getPosition().x + "x" + this.client.getPosition().y);
        }
        return hCIClient;
    }

    protected HCITariffRequest getTariffRequest() {
        if (this.tariffProvider != null) {
            return this.tariffProvider.createTariffRequest();
        }
        return null;
    }
}
