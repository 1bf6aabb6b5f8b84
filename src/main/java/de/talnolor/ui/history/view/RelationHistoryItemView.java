/*
 * Base for saved-relation rows that show download state: an online or offline icon, the
 * availability of the stored download, and a progress marker. Both constructors ask the subclass
 * for its layout through getLayoutResId and inflate it. Subclass findViews overrides therefore run
 * before the subclass field initializers, so subclasses declare those fields without initializers.
 * setHistoryItem refreshes the download info after the base binding.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.remote.UrlResult;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public abstract class RelationHistoryItemView<C extends HistoryEntry> extends HistoryItemView<C> 
{
    private View progressMarker;
    private ImageView imageView;
    private TextView durationView;
    private boolean loading;

    public RelationHistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        int layoutId = getLayoutResId();
        inflateLayout(layoutId);
    }

    protected abstract int getLayoutResId();

    public RelationHistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        int layoutId = getLayoutResId();
        inflateLayout(layoutId);
    }

    @Override
    protected void findViews ()
    {
        super.findViews();
        progressMarker = findViewById(R.id.progress_load_marker);
        imageView = findViewById(R.id.image_history_item);
        durationView = findViewById(R.id.text_history_item_download_duration);

    }

    @Override
    public void setHistoryItem (@NonNull C historyEntry)
    {
        super.setHistoryItem(historyEntry);
        updateDownloadInfo();
    }

    private void updateDownloadInfo ()
    {
        // The cast requires every entry shown here to be a RelationFavorite. A null getUrlRequest
        // means no download, which gives the offline icon and null duration text.
        RelationFavorite ri = ((RelationFavorite) historyItem);
        UrlResult ur = ri.getUrlRequest();
        if (imageView != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), getIconRes(ur !=null)));
        }

        // Availability is computed from a new TalnolorDateTime and the download result's time.
        String durationInfo = (ur == null) ? null : TextFormatter.formatRelationAvailability(getContext(), new TalnolorDateTime(), ur.getTime(), true);
        ViewUtils.setText(durationView, durationInfo);
       
    }

    protected abstract int getIconRes(boolean online);

    /**
     * Synchronized together with isLoading, so the flag is written and read under this view's
     * lock. The marker becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public synchronized void setLoading (boolean loading)
    {
        this.loading = loading;
        progressMarker.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    public synchronized boolean isLoading ()
    {
        return loading;
    }
}
