/*
 * Feeds the base ConnectionHeaderView from a connection request: start and target names, a loading
 * flag and a favorite flag. setData stores the request and the host, works out the favorite state
 * once, then posts a content update so the base class reads the overridden getters again. The name
 * getters use connection without a null check, so setData must run before they are called.
 * isLoading does tolerate a null request.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ConnectionOverviewHeaderView extends ConnectionHeaderView {

    private de.talnolor.app.AppHost profile;
    de.talnolor.data.request.connection.ConnectionRequest connection;
    boolean favorite = false;

    private boolean showTariff = true;

    public ConnectionOverviewHeaderView(Context context) {
        super(context);
    }

    public ConnectionOverviewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectionOverviewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(de.talnolor.app.AppHost profile, de.talnolor.data.request.connection.ConnectionRequest connection) {

        this.profile = profile;
        this.connection = connection;
        // Both variants of the favorite lookup (flag false and flag true) are checked, and a match
        // in either one counts. The result is cached in the field, so a favorite change made
        // elsewhere shows up only after setData runs again.
        this.favorite = de.talnolor.data.favorites.Favorites.isFavorite(connection, false) ||
                de.talnolor.data.favorites.Favorites.isFavorite(connection, true);

        postContentUpdate();
    }

    public void setShowTariff(boolean showTariff) {
        this.showTariff = showTariff;
    }

    @Override
    protected String getStartName() {
        // A train name on the request wins over the start location. For example, a request with
        // train set and a start location shows the train. Without either, the result is null.
        if (connection.getTrain() != null) {
            return connection.getTrain();
        }
        return connection.getStartLocation() != null ? connection.getStartLocation().getName() : null;
    }

    @Override
    protected String getTargetName() {
        return connection.getTarget() != null ? connection.getTarget().getName() : null;
    }

    @Override
    protected boolean isLoading() {
        // Loading is reported only when a request exists, it has no train, and tariff display is
        // on. setShowTariff does not post an update, so a change shows on the next content update.
        return connection != null && connection.getTrain() == null && showTariff;
    }

    @Override
    protected boolean isFavorite() {
        return favorite;
    }

    @Override
    protected View.OnClickListener getFavoriteClickListener() {
        // A new listener that refers back to this header is created on each call.
        return new FavoriteButtonClickListener(this);
    }
}
