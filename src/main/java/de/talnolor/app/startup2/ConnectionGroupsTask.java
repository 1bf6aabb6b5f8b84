/*
 * Continues the startup first and then, if an activity is present, sends an optional server info
 * request and writes the configured connection groups as JSON to private app storage. The request
 * asks for connection groups only when grouping is not UNGROUPED, server groups are used and
 * SRVINFO_CONNECTION_GROUPS is set. It also asks for each comma-separated key in SERVER_INFO_KEYS
 * when that flag is set and the value is not empty. It is sent only if at least one of these
 * applies.
 */
package de.talnolor.app.startup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.GroupingMode;
import de.talnolor.app.config.AppConfig;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.serverinfo.ServerInfoRequestParams;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonIOException;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestSender;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class ConnectionGroupsTask extends StartupTask {

    public ConnectionGroupsTask(@Nullable TaskListener listener) {
        super(StartupPhase.HIGH, listener);
    }

    @Override
    public void run() {
        // Continues the startup before doing the remaining work.
        execute(new StartupTask[0]);
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            AppConfig2 config = AppConfig2.getInstance3();

            ServerInfoRequestParams serverInfoRequest = new ServerInfoRequestParams();
            boolean sendRequest = false;
            if (config.getConnectionGroupMode() != GroupingMode.UNGROUPED) {
                if (config.isUseServerConnectionGroups()) {
                    if (config.getBoolean("SRVINFO_CONNECTION_GROUPS", false)) {
                        serverInfoRequest.setConnectionGroupsRequested(true);
                        sendRequest = true;
                    }
                }
            }
            if (config.getFlag("SERVER_INFO_KEYS")) {
                String keys = config.getString("SERVER_INFO_KEYS", null);
                if (!TextUtils.isEmpty(keys)) {
                    sendRequest = true;
                    // Keys are split on commas as they stand. For example, "a,b" adds a and b,
                    // while "a,,b" also adds an empty key between them, since split keeps inner
                    // empty strings.
                    for (String key : keys.split(",")) {
                        serverInfoRequest.addInfoKey(key);
                    }
                }
            }
            if (sendRequest) {
                RequestSender.sendRequest(activity, serverInfoRequest, HttpClientFactory.create(activity), null);
            }

            ConnectionGroupConfigurations conGroups = AppConfig.getInstance().getConfigurations();
            // Without configurations nothing is written, and any file written earlier stays as it
            // is.
            if (conGroups != null) {
                saveConnectionGroups(activity, conGroups);
            }
        }
    }

    @SuppressLint("NewApi")
    private void saveConnectionGroups(@NonNull Activity activity, ConnectionGroupConfigurations conGroups) {
        // String literals are interned, so every block in the app that synchronizes on this same
        // literal shares one lock, and writes to the file through such blocks do not overlap.
        synchronized ("con_groups.json") {
            try (OutputStreamWriter writer = new OutputStreamWriter(activity.openFileOutput("con_groups.json", Context.MODE_PRIVATE))) {
                new Gson().toJson(conGroups, writer);
            } catch (IOException | JsonIOException e) {
                // A write failure is only logged, because the startup was already continued at the
                // start of run.
                Log.e("Cluster", "cannot write group configuration", e);
            }
        }
    }
}
