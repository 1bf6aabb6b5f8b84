/*
 * Maps each ConnectionOptionType to two things: the options screen that edits a request, and the
 * LabeledItem that summarises the request for that type. Both switches cover the same six
 * specialised types case by case and send DEFAULT to a general choice. OptionsButton uses
 * createSummary for its summary text, so a new type needs a case in both methods to get its own
 * screen and label.
 */
package de.talnolor.ui.planner.options;

import android.content.Context;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ConnectionDescription;
import de.talnolor.utils.ConnectionDetailReport;
import de.talnolor.utils.ConnectionTextBuilder;
import de.talnolor.utils.ConnectionTextBuilder2;
import de.talnolor.utils.ConnectionTextReport;
import de.talnolor.utils.LabeledItem;
import de.talnolor.utils.MessageDialog;
import de.talnolor.utils.OptionsSummary;

/**
 * Creates screens and labels for connection options
 */
public class OptionsFactory {

    /**
     * Creates an instance of the ConnectionOptions for this request / request type
     * @param app Reference to the AppHost
     * @param uiContext the UI fragment for this request
     * @param request the request
     * @param type type of request.
     * @return a new ConnectionOptions instance
     */
    public static ConnectionOptions createOptions(AppHost app, TalnolorFragment uiContext, ConnectionRequest request, ConnectionOptionType type) {
        // The screen subclasses shown here differ from ConnectionOptions only in their layout
        // resource, and a new instance is built on each call.
        switch (type) {
            case VIA:
                return new ViaOptions(app, uiContext, request);
            case ANTI_VIA:
                return new AntiViaOptions(app, uiContext, request);
            case PUBLIC_TRANSPORT:
                return new PublicTransportOptions(app, uiContext, request);
            case WALK:
                return new WalkOptions(app, uiContext, request);
            case BIKE:
                return new BikeOptions(app, uiContext, request);
            case CAR:
                return new CarOptions(app, uiContext, request);
            default:
                // DEFAULT gives the multimodal screen when multimodal pages are enabled in the
                // config, and the plain ConnectionOptions screen otherwise.
                return AppConfig2.getInstance3().isConnOptionsEnableMultimodalPages() ? new MultimodalOptions(app, uiContext, request) : new ConnectionOptions(app, uiContext, request);
        }
    }

    /**
     * Picks the summary builder for one option type, and callers read getLabel() from the result.
     * DEFAULT falls back to the general options summary, and a new instance is built on each call.
     */
    public static LabeledItem createSummary(Context context, ConnectionRequest request, ConnectionOptionType type) {
        switch (type) {
            case VIA:
                return new ConnectionTextBuilder(context, request);
            case ANTI_VIA:
                return new MessageDialog(context, request);
            case PUBLIC_TRANSPORT:
                return new ConnectionDescription(context, request);
            case WALK:
                return new ConnectionTextBuilder2(context, request);
            case BIKE:
                return new ConnectionTextReport(context, request);
            case CAR:
                return new ConnectionDetailReport(context, request);
            default:
                return new OptionsSummary(context, request);
        }
    }
}
