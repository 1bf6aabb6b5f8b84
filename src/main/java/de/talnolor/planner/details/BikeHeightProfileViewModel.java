/*
 * Decides whether a bike height profile can be shown for a journey section and builds its URL.
 * isBikeProfileAvailable checks the section type and GIS type first, then asks getProfileUrl,
 * which URL-encodes the section's subtitle and puts it in place of the {{GIS-Context}} placeholder
 * in the configured URL template.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;

import java.net.URLEncoder;

public class BikeHeightProfileViewModel extends ViewModel {

    private final JourneySection section;

    public BikeHeightProfileViewModel(@NonNull JourneySection section) {
        this.section = section;
    }

    public boolean isBikeProfileAvailable() {
        return section instanceof GisElement
                && ((GisElement) section).getGisType() == TalnolorDataTypes.IVGisType.BIKE
                && !TextUtils.isEmpty(getProfileUrl());
    }

    @Nullable
    public String getProfileUrl() {
        // The cast assumes a GisElement section; isBikeProfileAvailable makes that check before it
        // calls here.
        String context = ((GisElement)section).getSubtitle();
        String encoded;
        if (TextUtils.isEmpty(context)) {
            return null;
        }
        // An empty subtitle or a failed encoding both give null, which makes
        // isBikeProfileAvailable return false.
        try {
            encoded = URLEncoder.encode(context, "UTF-8");
        } catch (Exception e) {
            return null;
        }
        return AppConfig2.getInstance().getBikeProfileHeightUrl().replace("{{GIS-Context}}", encoded);
    }
}
