/*
 * Base for list adapters backed by a ConnectionSet2. It keeps the context, the connection, an
 * optional header handler, a click listener and a selectable flag for subclasses to read, and
 * leaves setHeaderText to them.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.ui.listener.ConnectionHeaderHandler;

public abstract class DataListAdapter extends CustomListAdapter {
    /**
     * Off until setSelectable(true) is called.
     */
    private boolean selectable = false;

    protected ConnectionHeaderHandler headerHandler;

    protected ConnectionSet2 connection;

    protected Context context;

    private View.OnClickListener clickListener;

    public DataListAdapter(Context context, ConnectionSet2 connection) {
        this.context = context;
        this.connection = connection;
    }

    public final ConnectionSet2 getConnection() {
        return connection;
    }

    /**
     * Only replaces the reference; nothing here refreshes any views.
     */
    public final void setConnection(ConnectionSet2 connections) {
        this.connection = connections;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public abstract void setHeaderText(CharSequence timeframe);

    public void setHeaderHandler(ConnectionHeaderHandler headerHandler) {
        this.headerHandler = headerHandler;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
