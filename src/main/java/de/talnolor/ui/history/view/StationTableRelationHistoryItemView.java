/*
 * Shows a saved station-board relation: a departure or arrival title chosen by the request's
 * isChecked flag, the start location name, and an HTML-rendered description from
 * ConnectionDescription2. Layout, icon and download info come from RelationHistoryItemView, which
 * inflates the layout from getLayoutResId in its constructor, so findViews here runs before this
 * class's constructor body. Favorite clicks change nothing, and a swipe delete removes the item
 * from the collection FavoriteManager.load returns.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.ExtendedRequestItem;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.utils.ConnectionDescription2;
import de.talnolor.utils.ViewUtils;

public class StationTableRelationHistoryItemView extends RelationHistoryItemView<ExtendedRequestItem>
{
    /**
     * These fields have no initializers: findViews fills them during the superclass constructor,
     * and an initializer would overwrite them afterwards.
     */
    private TextView titleView;
    private TextView directionView;
    private TextView optionsView;

    public StationTableRelationHistoryItemView (Context context)
    {
        // Passes null attributes to the two-argument constructor.
        this(context, null);
    }

    public StationTableRelationHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StationTableRelationHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getIconRes (boolean online)
    {
        return online ? R.drawable.haf_ic_sync_station : R.drawable.haf_ic_offline_station;
    }

    @Override
    protected int getLayoutResId()
    {
        // Called from the superclass constructor, so it returns a constant and reads no fields.
        return R.layout.haf_view_stationtable_relation_history_item;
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
    protected void notifyListener ()
    {
        FavoriteManager.load().remove(historyItem);
    }

    @Override
    protected void onFavoriteClick (View v)
    {
    }

    @Override
    public void setHistoryItem (@NonNull ExtendedRequestItem historyItem)
    {
        super.setHistoryItem(historyItem);
        StationBoardRequest request = this.historyItem.getRequest();

        // Each view is filled only if findViews found it, so a layout may omit any of these ids.
        if (titleView != null)
        {
            // isChecked true selects the departure label, false the arrival label.
            titleView.setText(request.isChecked() ? R.string.haf_history_departure_label : R.string.haf_history_arrival_label);
        }
        // A missing start location leaves the direction text as it was.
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
}
