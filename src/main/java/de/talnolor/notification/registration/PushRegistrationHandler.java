/*
 * Base for push registration: picks one concrete handler for the whole app and runs the
 * registration sequence. That sequence reads the stored registration ID, lets the subclass resolve
 * a user ID, lets the subclass register on the server, then stores the outcome as the registered
 * flag. Registration ID, user ID and the flag all live in RegistrationPreferences. Setting a new
 * registration ID clears the flag and re-runs the sequence at once.
 */
package de.talnolor.notification.registration;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;

/**
 * Base class for all handling and persistence of push registrations.
 */
public abstract class PushRegistrationHandler {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PushRegistrationHandler instance;

    /**
     * @return always the same instance.
     */
    @NonNull
    public static PushRegistrationHandler getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    private static PushRegistrationHandler createInstance() {
        // Both flags on gives the cloud handler, push enabled without channel management gives the
        // multi-device handler, and push off gives the UUID handler.
        if (MainConfig.getInstance2().isPushEnableHci()) {
            if (MainConfig.getInstance2().isPushChannelManagementEnabled()) {
                return new CloudPushRegistrationHandler();
            } else {
                return new MultiDevicePushRegistrationHandler();
            }
        } else {
            return new UuidPushRegistrationHandler();
        }
    }

    /**
     * Registers the device on the push server and stores whether this succeeded.
     */
    @WorkerThread
    public final synchronized void syncRegistration(Context context, boolean show_error) {
        try {
            // An empty registration ID throws here. The catch below then skips the rest, so the
            // registered flag keeps its previous value.
            String registrationId = requireRegistrationId(context);
            // Subclasses may persist a new user ID here, before any server call.
            String user_id = resolveUserId(context);
            boolean isRegisteredOnServer = registerOnServer(context, user_id, registrationId, show_error);
            // Written on both success and failure, so the flag always reflects the latest attempt
            // that got past the registration ID check.
            setRegisteredOnServer(context, isRegisteredOnServer);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * @return the registration ID of the device.
     * @throws Exception if the registration ID is not set.
     */
    private String requireRegistrationId(Context context) throws Exception {
        String id = getRegistrationId(context);
        if (TextUtils.isEmpty(id)) {
            throw new Exception("No Registration ID set");
        }
        return id;
    }

    /**
     * Returns true if the registration was successful.
     */
    protected abstract boolean registerOnServer(Context context, String user_id, String registrationId, boolean show_error);

    protected abstract String resolveUserId(Context context);

    private void setRegisteredOnServer(Context context, boolean status) {
        if (status) {
            RegistrationPreferences.setRegisteredOnServer(context, true);
        } else {
            RegistrationPreferences.setRegisteredOnServer(context, false);
        }
    }

    public final String getRegistrationId(Context context) {
        return RegistrationPreferences.getRegistrationId(context);
    }

    @WorkerThread
    public final void setRegistrationId(@NonNull Context context, @NonNull String registrationId) {
        // The flag is cleared first, so it stays false if the sync below aborts early, for example
        // on an empty ID.
        RegistrationPreferences.setRegisteredOnServer(context, false);
        RegistrationPreferences.setRegistrationId(context, registrationId);
        // Runs synchronously on the calling thread and performs network calls, which is why this
        // method is marked @WorkerThread.
        syncRegistration(context, false);
    }

    public final String getUserId(Context context) {
        return RegistrationPreferences.getUserId(context);
    }

    public final boolean isRegisteredOnServer(Context context) {
        return RegistrationPreferences.isRegisteredOnServer(context);
    }

}
