/*
 * Refreshes the connection details screen from the page's current connection, its result set and
 * its tariff result. It binds the header, date, notes, quick actions, tariff list and buttons,
 * message lists and external content button, and starts loading the destination weather through
 * the page. Some views are only ever made visible here, so an earlier visible state carries over
 * to later runs.
 */
package de.talnolor.ui.planner.details;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.MainConfig;
import de.talnolor.app.MainConfig$TariffListMode;
import de.talnolor.data.ContentLink;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.main.TalnolorApp;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.tariff.TariffAdapterFactory;
import de.talnolor.tariff.TariffLinkResolver;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;
import de.talnolor.utils.ViewUtils;

/**
 * Rebinds every details view from the owner's current connection and details info. Each view is
 * optional in the layout, hence the null checks. connection, tariffResult and headerAdapter are
 * dereferenced without checks.
 */
class UpdateDetailsRunnable implements Runnable
{
    final ConnectionPage owner;

    UpdateDetailsRunnable(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The arrival time is read once here and used for the destination weather further down.
        TalnolorDateTime nowTime = new TalnolorDateTime(owner.connection.getStart().getDaysSince1980(), owner.connection.getArrival().getArrivalTime());
        // This method only shows the SOT banner, for a result with SOT info, and never hides it.
        if (owner.connections != null && owner.connections.getSotInfo() != null)
        {
            owner.sotView.setHidden(false);
        }

        if (owner.dragLayout != null)
        {
            // Dragging is switched off on every run, whatever its earlier state.
            owner.dragLayout.setDragEnabled(false);
        }

        if (owner.refreshLayout != null)
        {
            // Enabled only when pull-to-refresh is configured and the page can refresh, the same
            // test SetRefreshingRunnable uses to pick its indicator.
            owner.refreshLayout.setEnabled(AppConfig.getInstance().isPullToRefreshEnabled() && owner.canRefresh());
        }

        // The header view is bound only when there is no result set or the swipe header option is
        // off; otherwise it is left as it is.
        if (owner.connections == null || !AppConfig.getInstance().isDetailsSwipeHeader())
        {
            if (owner.headerView != null)
            {
                owner.headerView.setConnection(owner.connectionRequest, owner.connection, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
            }
        }

        if (owner.dateText != null)
        {
            // The same start date is formatted twice: NORMAL for the visible text and DESCRIPTION
            // inside the accessibility text.
            owner.dateText.setText(TextFormatter.formatDateStyled(owner.getContext(), owner.connection.getStart(), true, TimeFormatStyle.NORMAL));
            owner.dateText.setContentDescription(owner.getResources().getString(R.string.haf_descr_details_date, TextFormatter.formatDateStyled(owner.getContext(), owner.connection.getStart(), true, TimeFormatStyle.DESCRIPTION)));
        }

        if (owner.noteText != null)
        {
            owner.noteText.setText(TextFormatter.getConnectionNotesHtml(owner.getContext(), owner.connection, owner.connections, owner.tariffResult.showNotes()));
            // LinkMovementMethod makes the links in the notes HTML respond to taps.
            owner.noteText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (owner.quickActions != null)
        {
            owner.quickActions.setSaveButtonState(Favorites.isStored(owner.connection));
            owner.updateSubscriptionInfo(owner.connection, owner.rootView, owner.quickActions);
            // With subscriptions disabled, these push button calls are skipped and the button
            // keeps its earlier state.
            if (!owner.subscriptionDisabled)
            {
                owner.quickActions.setPushButtonUnavailable(false);
                owner.quickActions.setPushButtonInSections(owner.subscriptionText != null);
                owner.quickActions.setPushButtonState(owner.hasPushSubscription());
            }
            // The quick actions are enabled only for a connection whose navigation has not
            // expired.
            owner.quickActionConfig.setEnabledFlag(owner.connection != null && !NavigationUtils.isNavigationExpired(owner.connection));
            owner.quickActions.updateButtons(owner.quickActionConfig);
        }

        owner.updateOfflineHint();

        // create list view for tariff information
        CustomListView customListView = owner.rootView.findViewById(R.id.list_overview_tariff);
        // The mode is read once and decides both the tariff list and the overview button.
        MainConfig$TariffListMode tariffListMode = MainConfig.getInstance().getDetailsTariffListMode();
        if (customListView != null)
        {
            // Shown only when there are tariffs and the mode is not OFF; each run builds a new
            // adapter from the current tariffs.
            if (owner.tariffResult.hasTariffs() && tariffListMode != MainConfig$TariffListMode.OFF)
            {
                customListView.setVisibility(View.VISIBLE);
                // TARIFF_DETAILS defaults to true when it is not configured.
                boolean showDetails = AppConfig.getInstance().getBoolean("TARIFF_DETAILS", true);
                owner.tariffAdapter = TariffAdapterFactory.createAdapter((TalnolorApp) owner.talnolorContext, owner.tariffResult.getTariffs(), null, showDetails, tariffListMode);
                customListView.setClicksDisabled(true);
                customListView.setAdapter(owner.tariffAdapter);
            }
            else
            {
                customListView.setVisibility(View.GONE);
            }
        }

        // button for the tariff overview
        Button viewTariffSummaryBtn = owner.rootView.findViewById(R.id.button_show_tariff_list);
        if (viewTariffSummaryBtn != null)
        {
            if (owner.tariffResult.hasTariffOverview() && tariffListMode != MainConfig$TariffListMode.OFF)
            {
                viewTariffSummaryBtn.setOnClickListener(new TicketingClickListener(owner, "tariff-overview-pressed"));
                viewTariffSummaryBtn.setVisibility(View.VISIBLE);
            }
            else
            {
                viewTariffSummaryBtn.setVisibility(View.GONE);
            }
        }

        // The buy ticket button is only ever made visible here; when buying is disabled it is left
        // untouched.
        if (owner.buyTicketEnabled)
        {
            Button buyTicketBtn = owner.rootView.findViewById(R.id.button_show_buy_ticket);
            if (buyTicketBtn != null)
            {
                buyTicketBtn.setOnClickListener(new BuyTicketClickListener(owner));
                buyTicketBtn.setVisibility(View.VISIBLE);
            }
        }

        // The weather at the destination, for the arrival time read at the start.
        owner.loadWeather(owner.connection.getArrival().getLocation(), nowTime.toDate());

        CustomListView lowerListView = owner.rootView.findViewById(R.id.rt_lower_message_list);
        // The lower list is shown when the header adapter has items but is not hidden when it has
        // none, unlike the upper list below.
        if (lowerListView != null && owner.headerAdapter.getCount() > 0)
        {
            lowerListView.setVisibility(View.VISIBLE);
        }

        CustomListView upperView = owner.rootView.findViewById(R.id.rt_upper_message_list);
        View upperDivider = owner.rootView.findViewById(R.id.rt_upper_message_list_divider);
        // The upper list and its divider are shown or hidden together, based on the header adapter
        // count; a missing divider is skipped.
        if (upperView != null && owner.headerAdapter.getCount() > 0)
        {
            upperView.setVisibility(View.VISIBLE);
            if (upperDivider != null)
            {
                upperDivider.setVisibility(View.VISIBLE);
            }
        }
        else if (upperView != null)
        {
            upperView.setVisibility(View.GONE);
            if (upperDivider != null)
            {
                upperDivider.setVisibility(View.GONE);
            }
        }

        Button externalContentButton = owner.rootView.findViewById(R.id.button_external_content);
        if (externalContentButton != null)
        {
            final ContentLink externalContent = owner.tariffResult.getExternalContent();
            // The button is shown only for link types that TariffLinkResolver accepts, and its
            // listener then opens that same link.
            if (externalContent != null && TariffLinkResolver.isTariffLinkType(externalContent.getType()))
            {
                externalContentButton.setText(externalContent.getText());
                ViewUtils.setVisibleOrGone(externalContentButton, true);
                externalContentButton.setOnClickListener(new ExternalContentClickListener(this, externalContent));
            }
            else
            {
                ViewUtils.setVisibleOrGone(externalContentButton, false);
            }
        }
    }
}
