package de.talnolor.cloud;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.cloud.result.LoginResult;
import de.talnolor.cloud.cache.CacheSource;
import de.talnolor.cloud.cache.MemoryCache;
import de.talnolor.cloud.util.CloudNotInitializedException;
import de.talnolor.cache.EncodedStorage;
import de.talnolor.utils.userdata.UserDataHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static facade over the cloud login and profile storage. init must succeed once before login or
 * setProfile, which throw otherwise.
 */
public class CloudService {

    private static final String KEY_USER_TOKEN = "cloud.userToken";
    private static final String KEY_USER_CLIENT_VERSION = "client.version";

    private static boolean initialized;
    private static boolean trialModeEnabled = true;

    private static CloudClient cloudClient;
    private static EncodedStorage preferences;

    /**
     * Cache source containing profile settings that were
     * active before login.
     */
    private static CacheSource trialProfile;

    /**
     * The currently active profile.
     */
    private static CacheSource profile;

    /**
     * Registered listeners.
     */
    private static List<Object> listeners;

    /**
     * Initializes the service.
     */
    public static void init(@NonNull Context context) throws CloudNotInitializedException {
        // A second call throws, even though the exception type names the opposite case.
        if (isInitialized()) {
            throw new CloudNotInitializedException("CloudService already initialized");
        }

        CloudConfig.init();
        cloudClient = new CloudClient(context, UserDataHelper.getDeviceId(context, true));
        preferences = EncodedStorage.open("TALNOLOR_CLOUD");
        listeners = new LinkedList<>();
        // Set before the profile steps below, because loadProfile and isLoggedIn treat an
        // uninitialized service as empty.
        initialized = true;

        // disabled by default
        trialModeEnabled = MainConfig.getInstance().getBoolean("CLOUD_TRIAL_MODE_ENABLED", false);
        // The trial profile belongs to no user, so it is loaded with a null token.
        if (trialModeEnabled) {
            trialProfile = loadProfile(null);
        }

        profile = null;
        // The token persists in preferences, so a user logged in before a restart counts as logged
        // in again here.
        if (isLoggedIn()) {
            refreshProfile();
        }
    }

    /**
     * Checks if the cloud service was initialized.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Tries to login with the given credentials.
     *
     * @param userName
     * @param password
     * @return the result code of the login, 501 if the credentials are missing or no token was returned
     */
    public static int login(String userName, String password) throws CloudNotInitializedException {
        if (!isInitialized()) {
            throw new CloudNotInitializedException();
        }

        // Returned unchanged when either credential is blank after trimming or the result has no
        // ValidType.
        int loginSuccessfulCode = 501;

        if (userName != null && userName.trim().length() != 0) {
            if (password != null && password.trim().length() != 0) {
                LoginResult loginResult = cloudClient.login(userName, password);
                if (loginResult.getValidType() != null) {
                    // Codes 0 and 500 both activate the new token. logout(false) first clears any
                    // earlier token locally without contacting the server.
                    if (loginResult.getCode() == 0 || loginResult.getCode() == 500) {
                        logout(false);
                        activateToken(loginResult.getUserToken());
                    }

                    loginSuccessfulCode = loginResult.getCode();

                }
            }
        }

        return loginSuccessfulCode;
    }

    /**
     * profile is cleared first so getProfile loads for the new token. The trial entries are then
     * saved with a null token before the active profile is stored under the new one.
     */
    private static void activateToken(String userToken) throws CloudNotInitializedException {
        profile = null;
        preferences.putString(KEY_USER_TOKEN, userToken);

        String clientVersion = MainConfig.getInstance().getString("URL_CLOUD_CLIENT_VERSION", "");
        preferences.putString(KEY_USER_CLIENT_VERSION, clientVersion);

        profile = getProfile();
        if (profile != null) {
            saveProfile(trialProfile, null);
            setProfile(profile);
        }

        refreshProfile();
    }

    /**
     * Logs the user out by removing the stored token and client version.
     *
     * @param withServer Flag to send log out information to server or not
     */
    public static void logout(boolean withServer) {
        String userToken = null;

        if (isLoggedIn()) {
            userToken = preferences.get(KEY_USER_TOKEN);
        }
        // The server is contacted only when a non-empty token is stored; local state is cleared
        // either way.
        if (!TextUtils.isEmpty(userToken)) {
            cloudClient.logout(userToken, withServer);
        }

        profile = null;
        preferences.remove(KEY_USER_TOKEN);
        preferences.remove(KEY_USER_CLIENT_VERSION);

        refreshProfile();
    }

    /**
     * Note that the user is considered as logged in if anything is stored as user token,
     * whether that is a valid one or not.
     */
    public static boolean isLoggedIn() {
        // Returns false before init instead of throwing.
        return (isInitialized() ? preferences.containsKey(KEY_USER_TOKEN) : false);
    }

    /**
     * Sets the {@link CacheSource} object that contains all
     * configuration data of the current session and stores its
     * entries for the active user token.
     *
     * @param profile
     */
    public static synchronized void setProfile(CacheSource profile) throws CloudNotInitializedException {
        if (!isInitialized()) {
            throw new CloudNotInitializedException();
        }
        if (profile == null) {
            throw new IllegalArgumentException("profile may not be null");
        }

        saveProfile(profile, preferences.get(KEY_USER_TOKEN));
        CloudService.profile = profile;

        refreshProfile();
    }

    private static void saveProfile(CacheSource profile, String userToken)
            throws CloudNotInitializedException {
        if (!isInitialized()) {
            throw new CloudNotInitializedException();
        }
        if (profile != null) {
            // entries are stored with the user token as key suffix
            for (Map.Entry<String, byte[]> entry : profile.getEntries().entrySet()) {
                // For example, key "theme" with token "abc" is stored as "theme.abc"; a null token
                // gives "theme.null".
                preferences
                        .putBytes(entry.getKey() + "." + userToken, entry.getValue());
            }
        }
    }

    /**
     * @return the active profile, or the trial profile if no user is logged in
     */
    public static synchronized CacheSource getProfile() {
        if (!isInitialized()) {
            return null;
        }
        // This is null when trial mode is disabled, because trialProfile is then never loaded.
        if (!isLoggedIn()) {
            return trialProfile;
        }
        return (profile != null) ?
                profile : loadProfile(preferences.get(KEY_USER_TOKEN));
    }

    private static CacheSource loadProfile(String userToken) {
        if (!isInitialized()) {
            return null;
        }

        CacheSource cacheSource = createProfile(userToken);

        Map<String, byte[]> encodedEntries =
                collectProfileEntries(userToken);

        return cacheSource;
    }

    private static CacheSource createProfile(String userToken) {
        return new MemoryCache();
    }

    private static Map<String, byte[]> collectProfileEntries(String userToken) {
        Map<String, byte[]> encodedEntries = new HashMap<String, byte[]>();
        // The suffix for a null token is ".null", because of string concatenation.
        String tokenSuffix = "." + userToken;
        for (String key : preferences.keys()) {
            if (key.endsWith(tokenSuffix)) {
                encodedEntries.put(key, preferences.getBytes(key));
            }
        }
        return encodedEntries;
    }

    private static void refreshProfile() {
        // Listeners exist only after init, so this does nothing before then.
        if (listeners == null) {
            return;
        }

        for (Object listener : listeners) {
            getProfile();
        }

    }

}
