/*
 * Turns a journey's route sources into one ContentLink for buying or showing a tariff, and opens
 * such a link. resolveTariff checks the main section, then each non-null extra section in order.
 * It decodes each route name from Base64 into the link target and returns the first source whose
 * route type the active ticketing mode or the device can handle. Without a match it returns an
 * empty ContentLink. openTariffLink starts an external app or browser for URL links, or pushes an
 * in-app web page for internal URLs, and reports whether anything was opened.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.ContentLink;
import de.talnolor.data.ContentType;
import de.talnolor.data.Flag;
import de.talnolor.data.JourneyDetails;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.RouteSource;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;
import de.talnolor.ticketing.TicketChecker;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketSystemType;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class TariffLinkResolver {

    /**
     * True only for the seven content types listed here.
     */
    public static boolean isTariffLinkType(ContentType contentType) {
        return contentType.equals(ContentType.TARIFF_WITH_EOS_MOBILE_SHOP) ||
                contentType.equals(ContentType.TARIFF_WITH_WEB) ||
                contentType.equals(ContentType.TARIFF_WITH_BYTEMARK) ||
                contentType.equals(ContentType.URL_EXT) ||
                contentType.equals(ContentType.URL_APP) ||
                contentType.equals(ContentType.URL_INT) ||
                contentType.equals(ContentType.URL_UNIVERSAL);
    }

    @NonNull
    public static ContentLink resolveTariff(AppHost jiCallback, JourneyDetails journey, @Nullable RouteDataSource ticketsDataSource) {
        // A missing journey or main section yields an empty link, never null.
        if (journey == null || journey.getSection() == null) {
            return new ContentLink();
        }

        // main section first, then the additional non-null sections, processed in order
        List<RouteSource> sources = new ArrayList<>();
        sources.add(journey.getSection());

        // getSections is iterated directly, so it must not itself be null; null entries inside it
        // are skipped.
        for (RouteSource source : journey.getSections()) {
            if (source != null) {
                sources.add(source);
            }
        }

        for (RouteSource source : sources) {
            // Each route name decodes from Base64 to the string later used as URL or data-source
            // key, converted with the platform default charset.
            String apiString = new String(Base64.decode(source.getRouteName(), Base64.DEFAULT));

            // Library tariffs resolve per ticketing mode: EOS needs a valid ticket in the data
            // source, and LIB needs a matching provider system.
            if (source.getRoute().equals(ContentType.TARIFF_WITH_LIB)) {
                if (TicketingManager.isMode(TicketingMode.EOS) && ticketsDataSource != null) {
                    final TicketChecker ticketChecker = TicketingManager.create(TicketChecker.class);
                    Flag ticket = ticketsDataSource.findEntry(apiString);

                    ContentType validType = ContentType.TARIFF_WITH_EOS_MOBILE_SHOP;

                    // ticket is valid
                    boolean ticketValid = ticketChecker != null && ticket != null && (!ticket.isSet() || ticketChecker.isValid(jiCallback.getContext(), ticket));
                    // A ticket with no flag set counts as valid without asking the checker;
                    // otherwise the checker decides. An invalid ticket sends the loop on to the
                    // next source.
                    if (ticketChecker != null && ticketValid) {

                        // open Tariff Module in mobile shop...
                        return new ContentLink(journey.getTitle(), validType, apiString);
                    }
                } else if (TicketingManager.isMode(TicketingMode.LIB)) {
                    TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, jiCallback.getFragmentStackManager());

                    if (ticketProvider != null) {
                        // HanseCom needs the target to validate against the ticketing version,
                        // Bytemark takes it unchecked, and any other system moves on to the next
                        // source.
                        if (ticketProvider.getSystem().equals(TicketSystemType.HANSECOM_HANDY_TICKET)
                                && ticketProvider.validate(apiString, TicketingManager.getVersion())) {
                            return new ContentLink(journey.getTitle(), ContentType.TARIFF_WITH_HANSE_COM_LIB, apiString);
                        } else if (ticketProvider.getSystem().equals(TicketSystemType.BYTEMARK)) {
                            return new ContentLink(journey.getTitle(), ContentType.TARIFF_WITH_BYTEMARK, apiString);
                        }
                    }
                }
            } else if (source.getRoute().equals(ContentType.TARIFF_WITH_WEB)) {
                TicketProvider ticketProvider = TicketingManager.create(TicketProvider.class, jiCallback.getFragmentStackManager());

                // Web tariffs match only when the active ticket provider is a web system.
                if (ticketProvider != null && ticketProvider.getSystem().equals(TicketSystemType.WEB)) {
                    return new ContentLink(journey.getTitle(), ContentType.TARIFF_WITH_WEB, apiString);
                }
            } else if (source.getRoute().equals(ContentType.URL_APP)) {
                // App URLs count only if something on the device can handle them; otherwise the
                // next source is tried.
                if (ContextUtils.canHandleUrl(jiCallback.getContext(), apiString)) {
                    return new ContentLink(journey.getTitle(), source.getRoute(), apiString);
                }
            } else if (source.getRoute().equals(ContentType.URL_EXT)
                    || source.getRoute().equals(ContentType.URL_UNIVERSAL)
                    || source.getRoute().equals(ContentType.URL_INT)) {
                // External, universal and internal URLs match unconditionally, ending the search
                // at this source.
                return new ContentLink(journey.getTitle(), source.getRoute(), apiString);
            }
        }

        // No source matched, so the result is the same empty link as for a missing journey.
        return new ContentLink();
    }

    /**
     * Returns true once an activity is started or a web page pushed; any other outcome or link
     * type returns false.
     */
    public static boolean openTariffLink(Context context, ContentLink link, FragmentStackManager stackManager, AppHost jiCallback) {
        String content;
        Intent intent;

        switch (link.getType()) {
            case URL_EXT:
            case URL_APP:
                content = link.getTarget();
                if (content != null) {

                    // finds a launching Intent for the uri (as application)
                    Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(content);

                    if (appIntent == null) {
                        // otherwise try to view it as a uri
                        appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                    }

                    // Starts only when some activity resolves, so an unhandled target returns
                    // false instead of raising ActivityNotFoundException.
                    if (context.getPackageManager().resolveActivity(appIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        // open another application on the device
                        context.startActivity(appIntent);
                        return true; // as a tariff link was successfully opened
                    }
                }
                break;
            case URL_UNIVERSAL:
                content = link.getTarget();
                if (content != null) {
                    // universal link to app or website
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(content));
                    // NEW_TASK lets the intent start even when the context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent,
                            PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        context.startActivity(intent);
                        return true;
                    }
                }
                // not resolvable: fall through and open it internally
            case URL_INT:
                // The page gets the URL with language placeholders replaced and is pushed on top
                // of the current fragment; a null target returns false.
                content = link.getTarget();
                if (content != null) {
                    stackManager.pushFragmentAt(new WebPageFragment(jiCallback, stackManager.getCurrentFragment(),
                            UrlRequest.replaceLanguagePlaceholders(context, content),
                            null, false),
                            stackManager.getCurrentFragment(), 7);
                    return true; // as a tariff link was successfully opened
                }
        }
        // Reached for unhandled URL_EXT or URL_APP targets, null targets and all types without a
        // case.
        return false;
    }
}
