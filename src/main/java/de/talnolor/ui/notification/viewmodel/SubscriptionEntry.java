/*
 * Generic, expandable row model for one subscription, wrapping a ListItem that supplies nearly all
 * displayed values. setItem swaps the wrapped item and notifies binding. The expanded state lives
 * here, and a click toggles it and reports the new state to the group. Action button handlers pass
 * the data source's current item to an ItemActionListener. Both listeners are set by
 * SubscriptionGroup after construction.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import de.talnolor.ui.view.IconChangeListener;

/**
 * Ein aufklappbarer Eintrag einer SubscriptionGroup.
 */
public final class SubscriptionEntry<T> extends BaseObservable {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_RSS = 1;

    private Context context;
    private ListItem<T> dataSource;
    private boolean expanded;
    private SubscriptionToggleListener expandListener;
    private ItemActionListener<T> actionListener;

    public SubscriptionEntry(Context context, ListItem<T> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    public void setItem(T item) {
        // The data source keeps its identity, so containsData goes on matching after the item
        // changes.
        dataSource.setItem(item);
        notifyDataChanged();
    }

    public boolean containsData(T item) {
        return dataSource.matches(item);
    }

    private void notifyDataChanged() {
        // Raises binding change notifications for four numeric field ids. Values not covered by
        // these are re-read only when the view rebinds.
        notifyPropertyChanged(84);
        notifyPropertyChanged(93);
        notifyPropertyChanged(57);
        notifyPropertyChanged(56);
    }

    public Drawable getImage() {
        return dataSource.getIcon();
    }

    public String getImageUrl() {
        return dataSource.getImageUrl();
    }

    public IconChangeListener getDownloadCompleteListener() {
        return dataSource.getDownloadListener();
    }

    public String getDeparture() {
        return dataSource.getTitle();
    }

    public String getArrival() {
        return dataSource.getSubtitle();
    }

    public int getMessageCount() {
        return dataSource.getCount();
    }

    public String getSubText() {
        return dataSource.getDetail();
    }

    public boolean getHasSubText() {
        // Returns false for both null and empty detail text.
        return !TextUtils.isEmpty(dataSource.getDetail());
    }

    public int getSubTextStyle() {
        return dataSource.getType();
    }

    public int getUnreadMessageCount() {
        return dataSource.getUnreadCount();
    }

    public int getMessageIconResource() {
        return dataSource.getBadgeIcon();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        // Every expand-state change notifies binding, including changes made through collapseAll.
        notifyPropertyChanged(28);
    }

    public boolean isShowMessages() {
        return dataSource.isSwipeable();
    }

    public boolean isShowDetails() {
        return dataSource.isRemovable();
    }

    public boolean isShowAlternatives() {
        return dataSource.showsAlternatives();
    }

    public boolean isDeleteAvailable() {
        return dataSource.isDeletable();
    }

    public boolean isShowMessageBadge() {
        return dataSource.hasUnread();
    }

    public void onClick() {
        // The listener receives the state after the toggle. For example, clicking a collapsed
        // entry passes true.
        setExpanded(!expanded);

        if (expandListener != null) {
            expandListener.onSubscriptionChanged(this, expanded);
        }
    }

    public boolean isEditAvailable() {
        return dataSource.isEditable();
    }

    public String getMessageConnectionDescription() {
        return dataSource.getAccessibilityText();
    }

    public void onDetailsClick() {
        // Each handler from here on does nothing until setActionListener has run. The pairing is:
        // onDetailsClick to onClick, onEditClick to onDelete, onMessagesClick to onLongClick,
        // onAlternativesClick to onEdit, and onDeleteClick to onShare.
        if (actionListener != null) {
            actionListener.onClick(dataSource.getItem());
        }
    }

    public void onEditClick() {
        if (actionListener != null) {
            actionListener.onDelete(dataSource.getItem());
        }
    }

    public void onMessagesClick() {
        if (actionListener != null) {
            actionListener.onLongClick(dataSource.getItem());
        }
    }

    public void onAlternativesClick() {
        if (actionListener != null) {
            actionListener.onEdit(dataSource.getItem());
        }
    }

    public void onDeleteClick() {
        if (actionListener != null) {
            actionListener.onShare(dataSource.getItem());
        }
    }

    /**
     * Called by SubscriptionGroup.addEntry right after construction.
     */
    void setExpandListener(SubscriptionToggleListener expandListener) {
        this.expandListener = expandListener;
    }

    void setActionListener(ItemActionListener<T> actionListener) {
        this.actionListener = actionListener;
    }
}
