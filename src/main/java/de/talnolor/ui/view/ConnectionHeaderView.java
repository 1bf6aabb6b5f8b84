/*
 * An abstract header layout that inflates start, target, date, description, duration, transfer and
 * price views and a favorite button. Subclasses supply the content by overriding the getters,
 * whose defaults are null, false or generic start/target labels. Text and image refreshes are
 * posted as runnables that receive this view, so they run after the current UI work. The favorite
 * click listener is bound once, during construction.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

public abstract class ConnectionHeaderView extends RelativeLayout
{
    /**
     * Package-private, so classes in this package can read and set these views.
     */
    TextView startView;
    TextView targetView;
    ImageButton favoriteButton;
    TextView dateView;
    TextView startDescrView;
    TextView targetDescrView;
    TextView durationView;
    TextView priceView;
    TextView transfersView;

    public ConnectionHeaderView(Context context)
    {
        this(context, null);
    }

    public ConnectionHeaderView(Context context, AttributeSet attrs)
    {
        // Chains to the three-argument constructor with defStyleAttr 0, so every constructor path
        // runs initViews.
        this(context, attrs, 0);
    }

    public ConnectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Runs inside the superclass constructor, so overridden getters called here execute before
        // subclass fields exist.
        initViews();
    }

    protected String getStartDescription()
    {
        return getContext().getString(R.string.haf_start_descr);
    }

    protected String getStartFullDescription()
    {
        // Joins the label and name with a space; a null name produces the text "null".
        return getStartDescription() + " " + getStartName();
    }

    protected String getTargetDescription()
    {
        return getContext().getString(R.string.haf_target_descr);
    }

    protected String getTargetFullDescription()
    {
        return getTargetDescription() + " " + getTargetName();
    }

    protected @Nullable String getStartName()
    {
        return null;
    }

    protected @Nullable
    String getTargetName()
    {
        return null;
    }

    protected @Nullable
    String getStartTime()
    {
        return null;
    }

    protected @Nullable
    String getDuration()
    {
        return null;
    }

    protected @Nullable
    String getChangesDescription()
    {
        return null;
    }

    protected @Nullable
    String getPriceText()
    {
        return null;
    }

    /**
     * Picks the active or inactive icon from isFavorite.
     */
    protected Drawable getFavoriteIcon()
    {
        return ContextCompat.getDrawable(getContext(), isFavorite() ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }

    protected String getFavoriteDescription()
    {
        return getResources().getString(isFavorite() ? R.string.haf_descr_conn_remove_favorite : R.string.haf_descr_conn_add_favorite);
    }

    protected @Nullable
    View.OnClickListener getFavoriteClickListener()
    {
        return null;
    }

    protected boolean isLoading()
    {
        return false;
    }

    protected boolean isFavorite()
    {
        return false;
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_connection_header, this, true);

        startView = (TextView) findViewById(R.id.text_start);
        targetView = (TextView) findViewById(R.id.text_target);
        favoriteButton = (ImageButton) findViewById(R.id.button_favorite);
        dateView = (TextView) findViewById(R.id.text_header_date);
        startDescrView = (TextView) findViewById(R.id.text_header_start_descr);
        targetDescrView = (TextView) findViewById(R.id.text_header_target_descr);
        durationView = (TextView) findViewById(R.id.text_header_duration);
        transfersView = (TextView) findViewById(R.id.text_header_transfers);
        priceView = (TextView) findViewById(R.id.text_header_price);

        bindListeners();
    }

    private void bindListeners()
    {
        // The listener is captured once; later changes to what the override returns are not picked
        // up.
        favoriteButton.setOnClickListener(getFavoriteClickListener());
    }

    protected void postStartUpdate()
    {
        // post defers the work to the UI thread's queue, after the current layout pass.
        post(new HeaderImageUpdater(this));
    }

    protected void postContentUpdate()
    {
        post(new HeaderTextUpdater(this));
    }

    final CharSequence getFromToDescription()
    {
        // Reads the views' current texts, so the result reflects the last applied update, not the
        // getters.
        return getResources().getString(R.string.haf_descr_connection_from_to, startView.getText(), targetView.getText());
    }
}
