package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.data.Connection2;

/**
 * Base class for views that draw the products of a connection. The part index and count stay -1
 * until setConnection is called.
 */
public abstract class ProductsView extends View {

    protected Connection2 connection;
    int connectionPartIndex = -1;
    int connectionPartCount = -1;

    /**
     * Constructor of productsView
     *
     * @param context      - context
     * @param attrs        - attrSet
     * @param defStyleAttr - the default style attribute
     */
    public ProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        connection = null;
    }

    public ProductsView(Context context) {
        this(context, null, 0);
    }

    public ProductsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * set the productsView's connection
     *
     * @param connection - the connection to display
     */
    public void setConnection(Connection2 connection, int partIndex, int partCount) {
        this.connection = connection;
        this.connectionPartIndex = partIndex;
        this.connectionPartCount = partCount;
        updateData();
        invalidate();
    }

    /**
     * update data when connection is set
     */
    protected abstract void updateData();

    public abstract int getContentCount();

    /**
     * set the progress, does nothing by default
     */
    public void setProgress(int min, int max) {
    }
}
