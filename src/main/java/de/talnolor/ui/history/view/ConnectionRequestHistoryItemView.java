/*
 * Shows one connection request from the history: start and target names, an options summary
 * without the profile, the requested time for favorites, and a spoken description. Each
 * constructor inflates the row layout, which binds the text views through findViews before
 * setHistoryItem fills them. When the config flag OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME is on
 * and the item is unmarked, the favorite button opens a popup menu whose choice
 * FavoriteMenuListener applies; otherwise it toggles the mark directly. formatRequestTime is also
 * used by ConnectionRelationHistoryItemView.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.description.ConnectionHistoryText;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.utils.OptionsSummary;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class ConnectionRequestHistoryItemView extends HistoryItemView<ConnectionItem>
{
    private TextView fromView;
    private TextView toView;
    private TextView optionsView;
    private TextView timeView;

    public ConnectionRequestHistoryItemView (Context context)
    {
        // Uses the two-argument path, so the layout is inflated exactly once.
        this(context, null);
    }

    public ConnectionRequestHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_connection_request_history_item);
    }

    public ConnectionRequestHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.haf_view_connection_request_history_item);
    }

    @Override
    protected void findViews ()
    {
        super.findViews();
        fromView = findViewById(R.id.text_history_item_from);
        toView = findViewById(R.id.text_history_item_to);
        optionsView = findViewById(R.id.text_history_item_options);
        timeView = findViewById(R.id.text_history_item_time);
    }

    @Override
    public void setHistoryItem (@NonNull ConnectionItem conItem)
    {
        super.setHistoryItem(conItem);
        // This call has no null check, unlike the base class's use of favoriteButton, so the
        // layout must contain location_compass_favorite.
        favoriteButton.setShowFavorite(true);

        ConnectionRequest request = this.historyItem.getRequest();
        if (request.getStartLocation() != null)
            ViewUtils.setText(fromView, request.getStartLocation().getName());
        if (request.getTarget() != null)
            ViewUtils.setText(toView, request.getTarget().getName());

        OptionsSummary os = new OptionsSummary(getContext(), request);
        // Leaves the profile out of the options label.
        os.setProfileSuppressed(true);
        String options = os.getLabel();
        ViewUtils.setText(optionsView, Html.fromHtml(options));

        // the request time is only shown for favorites
        CharSequence timeStr = this.historyItem.isFavorite() ? formatRequestTime(getContext(), request)
                : null;
        ViewUtils.setText(timeView, timeStr);

        setContentDescription(ConnectionHistoryText.historyItemText(getContext(), this.historyItem));
    }

    /**
     * With a date, returns a label, a space and the short time: the departure-after text when
     * isChecked is true, the arrival-until text otherwise. Without a date it returns an empty
     * string, which showFavoriteMenu then also uses as the menu item title.
     */
    static String formatRequestTime (Context context, ConnectionRequest request)
    {
        if (request.getDate() != null)
        {
            return context.getResources().getString(
                    request.isChecked() ? R.string.haf_history_departure_after : R.string.haf_history_arrival_until) +
                    " " + TextFormatter.formatTimeShort(context, request.getDate());
        }
        else
        {
            return "";
        }
    }

    @Override
    protected void onFavoriteClick (View v)
    {
        // With the flag off (it defaults to false), each click toggles the mark and never saves
        // with the request time.
        if (AppConfig2.getInstance().getBoolean("OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME", false))
        {
            // An already marked item is unmarked directly and keeps its current with-time setting,
            // so only unmarked items get the menu.
            if (historyItem.isMarked())
            {
                Favorites.setConnectionFavorite(historyItem.getRequest(), historyItem.isFavorite(), !historyItem.isMarked());
            }
            else
            {
                showFavoriteMenu(v, historyItem);
            }
        }
        else
        {
            // Passes false for the time flag and the negated marked state, so a marked item
            // becomes unmarked and an unmarked one becomes marked.
            Favorites.setConnectionFavorite(historyItem.getRequest(), false, !historyItem.isMarked());
        }
    }

    private void showFavoriteMenu (View v, ConnectionItem item)
    {
        PopupMenu menu = new PopupMenu(getContext(), v);
        menu.getMenuInflater().inflate(R.menu.haf_history_favorite_button_menu, menu.getMenu());
        // The with-time entry is titled with the formatted request time of the item.
        menu.getMenu().findItem(R.id.menu_favorite_save_connection_request_with_time).setTitle(formatRequestTime(getContext(), item.getRequest()));
        // The listener captures this item, so the choice applies to the item shown when the menu
        // opened.
        menu.setOnMenuItemClickListener(new FavoriteMenuListener(this, item));
        menu.show();
    }

    @Override
    protected void notifyListener ()
    {
        TrackingManager.trackEvent("history-connection-deleted");
        // Reached from SwipeDeleteListener when the row is swiped away.
        Favorites.setFavoriteConnection(historyItem.getRequest(), historyItem.isFavorite());
    }
}
