/*
 * Shows a station-board request from the history with the same title, direction and description
 * fields as the relation variant, but as a plain history row with a working favorite toggle. Each
 * constructor inflates the row layout, which binds the views through findViews. setHistoryItem
 * shows the favorite button and fills the views from the request. The favorite button toggles the
 * request's mark in Favorites, and a swipe delete removes the request.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.RequestItem;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.utils.ConnectionDescription2;
import de.talnolor.utils.ViewUtils;

public class StationTableRequestHistoryItemView extends HistoryItemView<RequestItem>
{
    private TextView titleView;
    private TextView directionView;
    private TextView optionsView;

    public StationTableRequestHistoryItemView (Context context)
    {
        // Uses the two-argument path, so the layout is inflated once.
        this(context, null);
    }

    public StationTableRequestHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_stationtable_request_history_item);
    }

    public StationTableRequestHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.haf_view_stationtable_request_history_item);
    }

    @Override
    protected void findViews ()
    {
        super.findViews();
        titleView = findViewById(R.id.text_history_item_title);
        directionView = findViewById(R.id.text_history_item_direction);
        optionsView = findViewById(R.id.text_history_item_options);
    }


    @Override
    public void setHistoryItem (@NonNull RequestItem historyItem)
    {
        super.setHistoryItem(historyItem);
        // Unlike the text views below, this has no null check, so the layout must contain the
        // favorite button.
        favoriteButton.setShowFavorite(true);

        StationBoardRequest request = this.historyItem.getRequest();

        if (titleView != null)
        {
            titleView.setText(request.isChecked() ? R.string.haf_history_departure_label : R.string.haf_history_arrival_label);
        }
        if (request.getStartLocation() != null && directionView != null)
        {
            ViewUtils.setText(directionView, request.getStartLocation().getName());
        }
        if (optionsView != null)
        {
            String text = new ConnectionDescription2(getContext(), request).getLabel();
            ViewUtils.setText(optionsView, Html.fromHtml(text));
        }
    }

    @Override
    protected void onFavoriteClick (View v)
    {
        // Passes the negated marked state, so each click toggles the request's mark.
        Favorites.setRequestFavorite(historyItem.getRequest(), !historyItem.isMarked());
    }

    @Override
    protected void notifyListener ()
    {
        Favorites.removeRequest(historyItem.getRequest());
    }

}
