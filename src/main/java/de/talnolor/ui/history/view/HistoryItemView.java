package de.talnolor.ui.history.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.ui.screens.MessageDialog;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

/**
 * Base row for history entries. Subclasses inflate a layout, look up their views in findViews
 * and fill them in setHistoryItem. The base wires the favorite button, the long-press menu and
 * optional swipe-to-delete.
 */
public abstract class HistoryItemView<C extends HistoryEntry> extends HorizontalSwipeLayout
{
    protected C historyItem;
    protected FavoriteAndDistanceView favoriteButton;
    /**
     * Defaults allow deleting; swipe stays off until the config flag is read in the constructor.
     */
    private boolean deleteAllowed = true;

    private boolean swipeToDeleteEnabled = false;

    public HistoryItemView (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSwipeSetting();
    }

    public HistoryItemView (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initSwipeSetting();
    }

    public HistoryItemView (Context context)
    {
        this(context, null);
        initSwipeSetting();
    }

    private void initSwipeSetting() {
        swipeToDeleteEnabled = AppConfig2.getInstance().getBoolean("HISTORY_SWIPE_TO_DELETE_ENABLED", false);
    }

    public C getHistoryItem ()
    {
        return historyItem;
    }

    /**
     * May be called again to rebind the view to another entry; listeners and swipe state are set
     * again each time.
     */
    public void setHistoryItem (@NonNull C historyItem)
    {
        this.historyItem = historyItem;
        setupClickListeners();
        setupSwipe();
    }

    /**
     * The layout is attached to this view, so findViews must run after the inflate; its lookups
     * search these new children.
     */
    protected void inflateLayout (int rid)
    {
        LayoutInflater.from(getContext()).inflate(rid, this, true);
        setClickable(true);
        findViews();
    }

    /**
     * Update references to views in this composite view.
     * <p>
     * Contract is, that the layout has already been inflated prior to this call.
     */
    protected void findViews()
    {
        favoriteButton = findViewById(R.id.location_compass_favorite);
    }

    private void setupClickListeners ()
    {
        // LocationHistoryItemView is skipped, so its favorite button gets no listener or state
        // from here.
        if (favoriteButton != null && !( this instanceof LocationHistoryItemView))
        {
            int deltaXy = getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
            // extend the clickable favorite button area
            ViewUtils.expandTouchArea(favoriteButton.getFavoriteButton(), favoriteButton, deltaXy);
            favoriteButton.getFavoriteButton().setOnClickListener(new FavoriteClickListener(this));
            // The button reflects the entry's marked state at bind time.
            favoriteButton.setFavorite(historyItem.isMarked());
        }
        setOnLongClickListener(new ItemLongClickListener(this));
    }

    private void setupSwipe(){
        // Swipe is only turned on when both the config flag and deleteAllowed are true.
        if (swipeToDeleteEnabled && deleteAllowed) {
            setOnSwipeListener(new SwipeDeleteListener(this));
            setSwipeEnabled(true);
        }
        else {
            setSwipeEnabled(false);
        }
    }

    protected int getMenuResId ()
    {
        return R.menu.haf_history_item_menu;
    }

    protected void updateMenuItems (Menu menu)
    {
        MenuItem mi = menu.findItem(R.id.button_rename_favorite);
        if (mi != null)
            mi.setVisible(canRename());
        mi = menu.findItem(R.id.button_delete_history_item);
        if (mi != null)
        {
            // The delete entry is hidden when swipe-to-delete is on, so only one delete path is
            // offered at a time.
            mi.setVisible(deleteAllowed && !swipeToDeleteEnabled);
        }
    }

    /**
     * Show the context menu for the view.
     */
    final void showItemMenu ()
    {
        PopupMenu menu = new PopupMenu(getContext(), this);
        menu.getMenuInflater().inflate(getMenuResId(), menu.getMenu());
        updateMenuItems(menu.getMenu());
        // A menu with no visible entries is never shown, so a long press on such a row does
        // nothing.
        if (menu.getMenu().hasVisibleItems())
        {
            menu.setOnMenuItemClickListener(new HistoryItemMenuListener(this));
            menu.show();
        }
    }

    /**
     * Get called when a menu item in the history item's context menu was selected.
     *
     * @param item the selected menu item.
     * @return If the click event will be handled by this component. If false, nothing will happen.
     */
    protected boolean onMenuItemSelected (MenuItem item)
    {
        if (item.getItemId() == R.id.button_rename_favorite)
        {
            showRenameDialog();
            return true;
        }
        else if (item.getItemId() == R.id.button_delete_history_item)
        {
            confirmDelete();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Called when the favorite button was clicked.
     */
    protected abstract void onFavoriteClick (View v);

    /**
     * Show dialog to rename the history item.
     */
    private void showRenameDialog ()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        Resources res = getContext().getResources();
        String title = res.getString(R.string.haf_rename_history_item);
        dialog.setTitle(title);
        ErasableEditText ee = new ErasableEditText(getContext());
        // The field starts with the entry's current detail text, and sentence capitalisation is
        // on.
        ee.setText(historyItem.getDetail());
        ee.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        dialog.setView(ee);
        dialog.setPositiveButton(res.getString(R.string.haf_accept), new HistoryItemRenameListener(this, ee));
        dialog.setNegativeButton(res.getString(R.string.haf_cancel), new HistoryItemCancelListener(this));

        if (ContextUtils.trackingFlag)
            DialogFactory.createDialog(dialog, title).show();
        else
            dialog.create().show();
    }

    /**
     * Asks for confirmation before deleting the item.
     */
    protected void confirmDelete ()
    {
        HistoryItemRefreshListener lstnr = new HistoryItemRefreshListener(this);
        new MessageDialog(getContext(), lstnr, getContext().getResources().getString(R.string.haf_delete_history_item_confirm), 0).show();
    }

    /**
     * Whether the item may be renamed.
     */
    private boolean canRename ()
    {
        // Only deletable entries can be renamed, and only when HISTORY_ALLOW_ALIASES is true; it
        // defaults to false.
        return historyItem.isDeletable() && AppConfig2.getInstance().getBoolean("HISTORY_ALLOW_ALIASES", false);
    }

    public void setDeleteAllowed (boolean deleteAllowed)
    {
        this.deleteAllowed = deleteAllowed;
        // With swipe-to-delete off, swipe is already disabled and stays so. The menu picks up the
        // new value the next time it is built.
        if (swipeToDeleteEnabled){
            setSwipeEnabled(deleteAllowed);
        }
    }

    /**
     * Default delete action does nothing; subclasses remove their entry here.
     */
    protected void notifyListener ()
    {
    }

}
