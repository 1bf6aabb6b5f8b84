/*
 * Turns resources from its Context into the texts the profile screen shows. describeConnection
 * summarises a request with products always shown and the profile suppressed, and renders it
 * through OptionDescriptionView.
 */
package de.talnolor.ui.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.OptionsSummary;

public class RequestProfileTextProvider {
    private final Context context;

    public RequestProfileTextProvider(Context context) {
        this.context = context;
    }

    public CharSequence describeConnection(@NonNull ConnectionRequest request) {
        OptionsSummary summary = new OptionsSummary(context, request);
        summary.setAlwaysShowProducts(true);
        summary.setProfileSuppressed(true);

        return OptionDescriptionView.getDescriptionText(summary, context.getResources());
    }

	public CharSequence getViaTitle() {
    	return context.getResources().getString(R.string.haf_via_title);
	}

	public CharSequence getDirectOptionTitle() {
		return context.getResources().getString(R.string.haf_option_direct_connection);
	}

	public CharSequence getDefaultProfileName(int profilesCount) {
        // The count is passed as text for the format argument, so 3 becomes "3".
        return context.getResources().getString(R.string.haf_profiles_new_default_name, "" + profilesCount);
    }
}
