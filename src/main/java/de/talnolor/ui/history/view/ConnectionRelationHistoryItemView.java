/*
 * Shows a saved connection relation in the history list, built from its connection request: start
 * and target names, an options summary rendered from HTML, the request time for favorites, and a
 * spoken description. The RelationHistoryItemView constructor asks getLayoutResId for the layout
 * and inflates it, so findViews here runs while the superclass constructor is still executing.
 * getIconRes supplies the online or offline icon the base shows. A swipe delete calls
 * notifyListener, which removes the item from the collection FavoriteManager.markUpdated returns.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.ExtendedConnectionItem;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.description.ConnectionHistoryText;
import de.talnolor.utils.OptionsSummary;
import de.talnolor.utils.ViewUtils;

public class ConnectionRelationHistoryItemView extends RelationHistoryItemView<ExtendedConnectionItem>
{
    /**
     * These fields have no initializers on purpose: findViews assigns them during the superclass
     * constructor, and an initializer, even "= null", would run afterwards and wipe them.
     */
    private TextView fromView;
    private TextView toView;
    private TextView optionsView;
    private TextView timeView;

    public ConnectionRelationHistoryItemView (Context context)
    {
        // Passes null attributes to the two-argument constructor, so the layout is inflated once.
        this(context, null);
    }

    public ConnectionRelationHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ConnectionRelationHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getIconRes (boolean online)
    {
        // The base passes true when the relation has a download result, that is, when
        // getUrlRequest is non-null.
        return online ? R.drawable.haf_ic_sync_conn : R.drawable.haf_ic_offline_conn;
    }

    @Override
    protected int getLayoutResId ()
    {
        // Called from the superclass constructor before this class's fields are initialized, so it
        // returns a constant and reads no instance state.
        return R.layout.haf_view_connection_relation_history_item;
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
    protected void notifyListener ()
    {
        FavoriteManager.markUpdated().remove(historyItem);
    }

    @Override
    protected void onFavoriteClick (View v)
    {
    }

    @Override
    @UiThread
    public void setHistoryItem (@NonNull ExtendedConnectionItem conItem)
    {
        super.setHistoryItem(conItem);
        ConnectionRequest request = this.historyItem.getRequest();

        // A missing start or target leaves that view's previous text unchanged.
        if (request.getStartLocation() != null)
            ViewUtils.setText(fromView, request.getStartLocation().getName());
        if (request.getTarget() != null)
            ViewUtils.setText(toView, request.getTarget().getName());
        // setProfileSuppressed is not called here, unlike in ConnectionRequestHistoryItemView.
        String options = new OptionsSummary(getContext(), request).getLabel();
        ViewUtils.setText(optionsView, Html.fromHtml(options));

        // the request time is only shown for favorites
        CharSequence timeStr = this.historyItem.isFavorite()
                ? ConnectionRequestHistoryItemView.formatRequestTime(getContext(), request)
                : null;
        ViewUtils.setText(timeView, timeStr);

        setContentDescription(ConnectionHistoryText.historyItemText(getContext(), this.historyItem));
    }
}
