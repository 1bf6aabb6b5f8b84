/*
 * Keeps one subscription row in step with a SubscriptionEntry. setEntry registers the entry as
 * observed local field 0, and later property notifications arrive through onFieldChange, where
 * each known property id sets one low bit; both paths then request a rebind. executeBindings calls
 * only the getters whose bit group is dirty and writes only the views that depend on them, so a
 * single property change touches few views. Clicks on the five buttons pass through generated
 * callback objects tagged 1 to 5 into _internalCallbackOnClick, which calls the matching handler
 * on the entry that is current at click time.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.ui.view.OnlineImageView;

/**
 * Binds one SubscriptionEntry to a subscription row: texts, type image, message badge, expand
 * state and five action buttons. dirtyFlags records which parts need rebinding, and executeBindings() takes and
 * clears those bits under the instance lock.
 */
public class HafViewSubscriptionEntryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts optionalBindings = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    // views
    @NonNull
    public final ImageView btnMore;
    /**
     * Enabled and visible only while the entry reports itself expanded; it is written together
     * with the arrow icon under mask 0x61.
     */
    @NonNull
    private final LinearLayout detailsContainer;
    @NonNull
    private final Button buttonDetails;
    @NonNull
    private final Button buttonEdit;
    @NonNull
    private final Button buttonDelete;
    @NonNull
    private final Button buttonAlternatives;
    @NonNull
    private final Button buttonMessages;
    /**
     * Row root; it receives the entry's message connection description as its content description.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    @Nullable
    private SubscriptionEntry entry;
    // listeners
    @Nullable
    private final View.OnClickListener editClickListener;
    /**
     * Each listener is built once in the constructor with a source id that
     * _internalCallbackOnClick maps to one entry action: 1 messages, 2 details, 3 alternatives, 4
     * edit, 5 delete.
     */
    @Nullable
    private final View.OnClickListener deleteClickListener;
    @Nullable
    private final View.OnClickListener detailsClickListener;
    @Nullable
    private final View.OnClickListener messagesClickListener;
    @Nullable
    private final View.OnClickListener alternativesClickListener;

    /**
     * Takes the 14 tagged views in slots 0 to 13 and clears their binding tags. It ends with
     * invalidateAll so that the first pass attaches the listeners and binds the entry. The 1
     * passed to super is the count of observed local fields, which matches the single registration
     * slot 0 used by setEntry.
     */
    public HafViewSubscriptionEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        super(bindingComponent, views[0], 1);
        final Object[] bindings = mapBindings(bindingComponent, views, 14, optionalBindings, sparseIntArray);
        this.btnMore = (ImageView) bindings[7];
        // Every mapped view has its data binding tag cleared in the same way once it is stored.
        this.btnMore.setTag(null);
        this.imgMessages = (TextView) bindings[6];
        this.imgMessages.setTag(null);
        this.imgType = (OnlineImageView) bindings[1];
        this.imgType.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonDetails = (Button) bindings[10];
        this.buttonDetails.setTag(null);
        this.buttonAlternatives = (Button) bindings[11];
        this.buttonAlternatives.setTag(null);
        this.buttonEdit = (Button) bindings[12];
        this.buttonEdit.setTag(null);
        this.buttonDelete = (Button) bindings[13];
        this.buttonDelete.setTag(null);
        this.detailsContainer = (LinearLayout) bindings[8];
        this.detailsContainer.setTag(null);
        this.buttonMessages = (Button) bindings[9];
        this.buttonMessages.setTag(null);
        this.textArrival = (TextView) bindings[3];
        this.textArrival.setTag(null);
        this.textDeparture = (TextView) bindings[2];
        this.textDeparture.setTag(null);
        this.textSub = (TextView) bindings[4];
        this.textSub.setTag(null);
        this.textSubRss = (TextView) bindings[5];
        this.textSubRss.setTag(null);
        setRootTag(views);
        // listeners
        editClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        messagesClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        alternativesClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs last, after the listener fields are assigned, so the pass it schedules has the
        // listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x40 rather than adding to them. Every field-driven mask
        // in executeBindings() contains 0x40, and 0x40 is the only bit that reattaches click listeners.
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the -1 initial value until a pass in executeBindings() clears the flags.
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    /**
     * Accepts only variable id 27, the same id that setEntry announces; any other id returns
     * false. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setEntry((SubscriptionEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observation of local field 0 moves to the new entry before the entry is stored. Bit 0x1 is
     * then set, and every entry-driven mask in executeBindings contains it, so a new entry
     * refreshes all bound values except the listeners.
     */
    public void setEntry(@Nullable SubscriptionEntry Entry) {
        updateRegistration(0, Entry);
        this.entry = Entry;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under id 27, the id that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public SubscriptionEntry getEntry() {
        return entry;
    }

    /**
     * Local field 0 is the only observed object, the entry registered in setEntry. Returning true
     * tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEntryPropertyChanged((SubscriptionEntry) object, fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to bits: 0 (whole object) to 0x1, 56 to 0x2, 93 to 0x4, 84 to 0x8, 57 to
     * 0x10 and 28 to 0x20. Going by the masks in executeBindings, these refresh, in order:
     * everything, the content description, the sub text, the badge visibility, the message icon
     * and the expand state. Unknown ids return false and cause no rebind.
     */
    private boolean onEntryPropertyChanged(SubscriptionEntry EntryObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 84: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 57: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a snapshot of the flags that is cleared under the lock. Changes arriving during
        // the pass set fresh bits and schedule another pass rather than being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass uses a single entry reference even if setEntry runs in the
        // meantime.
        SubscriptionEntry entry = this.entry;
        // Starts true; the sub text checks below can only switch it off.
        boolean showSubText = true;
        boolean expanded;
        int arrivalVisibility;
        int detailsContainerVisibility;
        String subText;
        String imageUrl;
        Drawable image;
        boolean hasSubText;
        int messagesButtonVisibility;
        String departure;
        int deleteButtonVisibility;
        int departureVisibility;
        Drawable expandIcon;
        String arrival;
        int messageIconResource;
        String messageConnectionDescription;
        int alternativesButtonVisibility;
        int messageBadgeVisibility;
        IconChangeListener downloadCompleteListener;
        int detailsButtonVisibility;
        int editButtonVisibility;
        int imageBackgroundColor;
        // 0x7f covers the seven low bits. When none of them is set, the else branch only gives the
        // locals values, and no view write below runs.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x41 means a new entry, a whole-entry change or invalidateAll. Only these reread the
            // texts, image, image URL, download listener and the five button flags.
            if ((dirtyFlags & 0x41L) != 0L) {
                boolean deleteAvailable;
                boolean showDetails;
                boolean showMessages;
                boolean showAlternatives;
                boolean editAvailable;
                if (entry != null) {
                    imageUrl = entry.getImageUrl();
                    image = entry.getImage();
                    deleteAvailable = entry.isDeleteAvailable();
                    arrival = entry.getArrival();
                    showDetails = entry.isShowDetails();
                    showMessages = entry.isShowMessages();
                    downloadCompleteListener = entry.getDownloadCompleteListener();
                    showAlternatives = entry.isShowAlternatives();
                    hasSubText = entry.getHasSubText();
                    editAvailable = entry.isEditAvailable();
                    departure = entry.getDeparture();
                } else {
                    imageUrl = null;
                    image = null;
                    deleteAvailable = false;
                    arrival = null;
                    showDetails = false;
                    showMessages = false;
                    downloadCompleteListener = null;
                    showAlternatives = false;
                    hasSubText = false;
                    editAvailable = false;
                    departure = null;
                }
                // Bits from 0x80 upward are set only in this local copy to record which branch a
                // value took. Of these, only 0x4000 and 0x40000000 (sub text present) are read
                // again, at the sub text style check.
                if ((dirtyFlags & 0x41L) != 0) {
                    if (deleteAvailable) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (showDetails) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (showMessages) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (showAlternatives) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (hasSubText) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (editAvailable) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                boolean noImage = image == null;
                // Each flag maps to VISIBLE or GONE, so hidden buttons take no space. With a null
                // entry every flag is false and all five buttons are GONE.
                deleteButtonVisibility = deleteAvailable ? View.VISIBLE : View.GONE;
                // The arrival and departure rows are hidden only when the text is null; an empty
                // string still shows the row.
                boolean hasArrival = arrival != null;
                detailsButtonVisibility = showDetails ? View.VISIBLE : View.GONE;
                messagesButtonVisibility = showMessages ? View.VISIBLE : View.GONE;
                alternativesButtonVisibility = showAlternatives ? View.VISIBLE : View.GONE;
                editButtonVisibility = editAvailable ? View.VISIBLE : View.GONE;
                boolean hasDeparture = departure != null;
                if ((dirtyFlags & 0x41L) != 0) {
                    if (noImage) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (hasArrival) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (hasDeparture) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // light background while no image is available yet
                imageBackgroundColor = getColorFromResource(this.imgType, noImage ? R.color.haf_bg_light : R.color.haf_transparent);
                arrivalVisibility = hasArrival ? View.VISIBLE : View.GONE;
                departureVisibility = hasDeparture ? View.VISIBLE : View.GONE;
            } else {
                imageUrl = null;
                arrivalVisibility = 0;
                deleteButtonVisibility = 0;
                departureVisibility = 0;
                image = null;
                messagesButtonVisibility = 0;
                arrival = null;
                alternativesButtonVisibility = 0;
                detailsButtonVisibility = 0;
                downloadCompleteListener = null;
                editButtonVisibility = 0;
                hasSubText = false;
                imageBackgroundColor = 0;
                departure = null;
            }
            // The sub text is reread for 0x4 alone. A sub text change therefore updates both text
            // views without recomputing their visibility.
            if ((dirtyFlags & 0x45L) != 0 && entry != null) {
                subText = entry.getSubText();
            } else {
                subText = null;
            }
            // 0x43: the content description is refreshed by property 56 or by a full entry pass; a
            // null entry gives null.
            if ((dirtyFlags & 0x43L) != 0 && entry != null) {
                messageConnectionDescription = entry.getMessageConnectionDescription();
            } else {
                messageConnectionDescription = null;
            }
            // 0x49: a null entry counts as no badge, so the badge is GONE.
            if ((dirtyFlags & 0x49L) != 0) {
                boolean showMessageBadge = (entry != null) ? entry.isShowMessageBadge() : false;
                if ((dirtyFlags & 0x49L) != 0) {
                    if (showMessageBadge) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                messageBadgeVisibility = showMessageBadge ? View.VISIBLE : View.GONE;
            } else {
                messageBadgeVisibility = 0;
            }
            // 0x61: the expand state drives three outputs together. Example: isExpanded true gives
            // haf_ic_up on btnMore and an enabled, VISIBLE details container; false gives
            // haf_ic_down and a disabled, GONE container.
            if ((dirtyFlags & 0x61L) != 0) {
                expanded = (entry != null) ? entry.isExpanded() : false;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
                expandIcon = getDrawableFromResource(this.btnMore, expanded ? R.drawable.haf_ic_up : R.drawable.haf_ic_down);
                detailsContainerVisibility = expanded ? View.VISIBLE : View.GONE;
            } else {
                detailsContainerVisibility = 0;
                expanded = false;
                expandIcon = null;
            }
            // 0x51: a null entry gives resource 0, which removes the badge background.
            if ((dirtyFlags & 0x51L) != 0 && entry != null) {
                messageIconResource = entry.getMessageIconResource();
            } else {
                messageIconResource = 0;
            }
        } else {
            expanded = false;
            arrivalVisibility = 0;
            detailsContainerVisibility = 0;
            subText = null;
            imageUrl = null;
            image = null;
            hasSubText = false;
            messagesButtonVisibility = 0;
            departure = null;
            deleteButtonVisibility = 0;
            departureVisibility = 0;
            expandIcon = null;
            arrival = null;
            messageIconResource = 0;
            messageConnectionDescription = null;
            alternativesButtonVisibility = 0;
            messageBadgeVisibility = 0;
            downloadCompleteListener = null;
            detailsButtonVisibility = 0;
            editButtonVisibility = 0;
            imageBackgroundColor = 0;
        }
        // sub text style 1 shows the sub text in the RSS view instead of the normal one
        boolean showSubTextRss;
        // Reached only when the entry was reread and hasSubText was true (bits 0x4000 and
        // 0x40000000). Traced: hasSubText true with style 1 gives textSub GONE and textSubRss
        // VISIBLE. hasSubText true with style 0 or any other value gives textSub VISIBLE and
        // textSubRss GONE. hasSubText false takes the else branch, both flags are false, and both
        // views are GONE.
        if ((dirtyFlags & 0x40004000L) != 0) {
            int subTextStyle = (entry != null) ? entry.getSubTextStyle() : 0;
            showSubTextRss = (dirtyFlags & 0x40000000L) != 0 && subTextStyle == 1;
            if ((dirtyFlags & 0x4000L) == 0 || subTextStyle == 1) {
                showSubText = false;
            }
        } else {
            showSubText = false;
            showSubTextRss = false;
        }
        int subTextVisibility;
        int subTextRssVisibility;
        // The two sub text visibilities are applied only on a full entry pass. The hasSubText
        // checks keep both views hidden whenever the entry reports no sub text.
        if ((dirtyFlags & 0x41L) != 0) {
            if (!hasSubText) {
                showSubText = false;
            }
            if (!hasSubText) {
                showSubTextRss = false;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (showSubText) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (showSubTextRss) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            subTextVisibility = showSubText ? View.VISIBLE : View.GONE;
            subTextRssVisibility = showSubTextRss ? View.VISIBLE : View.GONE;
        } else {
            subTextVisibility = 0;
            subTextRssVisibility = 0;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnMore, expandIcon);
            this.detailsContainer.setEnabled(expanded);
            this.detailsContainer.setVisibility(detailsContainerVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.imgMessages.setVisibility(messageBadgeVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.imgMessages.setBackgroundResource(messageIconResource);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The background colour is converted to a drawable first. The drawable, image URL and
            // download listener all come from the same entry read, so OnlineImageView never gets a
            // mix of two entries.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imgType, android.databinding.adapters.Converters.convertColorToDrawable(imageBackgroundColor));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgType, image);
            this.imgType.setImageUrl(imageUrl);
            this.imgType.setDownloadCompleteListener(downloadCompleteListener);
            this.buttonDetails.setVisibility(detailsButtonVisibility);
            this.buttonAlternatives.setVisibility(alternativesButtonVisibility);
            this.buttonEdit.setVisibility(editButtonVisibility);
            this.buttonDelete.setVisibility(deleteButtonVisibility);
            this.buttonMessages.setVisibility(messagesButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrival, arrival);
            this.textArrival.setVisibility(arrivalVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, departure);
            this.textDeparture.setVisibility(departureVisibility);
            this.textSub.setVisibility(subTextVisibility);
            this.textSubRss.setVisibility(subTextRssVisibility);
        }
        // The content description is written only when the API level reported by the base class is
        // at least 4.
        if ((dirtyFlags & 0x43L) != 0 && getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(messageConnectionDescription);
        }
        // The listener objects are final and look up the entry at click time. They therefore need
        // attaching only on an invalidateAll pass, not on every setEntry.
        if ((dirtyFlags & 0x40L) != 0) {
            this.buttonDetails.setOnClickListener(detailsClickListener);
            this.buttonAlternatives.setOnClickListener(alternativesClickListener);
            this.buttonEdit.setOnClickListener(editClickListener);
            this.buttonDelete.setOnClickListener(deleteClickListener);
            this.buttonMessages.setOnClickListener(messagesClickListener);
        }
        // Both text views receive the same sub text; the style check above decides which of them
        // is visible.
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSub, subText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSubRss, subText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Uses the entry current when the click happens; with no entry the click does nothing. The
        // source ids match those given to the listeners in the constructor, and any id outside 1
        // to 5 is ignored.
        SubscriptionEntry entry = this.entry;
        boolean entryNotNull = false;


        switch(sourceId) {
            case 1: {
                entryNotNull = (entry) != (null);
                if (entryNotNull) {
                    entry.onMessagesClick();
                }
                break;
            }

            case 2: {
                entryNotNull = (entry) != (null);
                if (entryNotNull) {
                    entry.onDetailsClick();
                }
                break;
            }

            case 3: {
                entryNotNull = (entry) != (null);
                if (entryNotNull) {
                    entry.onAlternativesClick();
                }
                break;
            }

            case 4: {
                entryNotNull = (entry) != (null);
                if (entryNotNull) {
                    entry.onEditClick();
                }
                break;
            }

            case 5: {
                entryNotNull = (entry) != (null);
                if (entryNotNull) {
                    entry.onDeleteClick();
                }
                break;
            }

        }
    }
    @NonNull
    public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafViewSubscriptionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only if haf_view_subscription_entry is the layout bound to this class.
        return (HafViewSubscriptionEntryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_view_subscription_entry, root, attachToRoot, bindingComponent);
    }
    // fields
    @NonNull
    public final TextView imgMessages;
    /**
     * Bit map: 0x1 means entry replaced or whole-entry change, 0x2 to 0x20 are single properties
     * (see onEntryPropertyChanged), and 0x40 is invalidateAll. The starting value -1 has every bit
     * set.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final OnlineImageView imgType;
    @NonNull
    public final TextView textArrival;
    @NonNull
    public final TextView textDeparture;
    @NonNull
    public final TextView textSub;
    @NonNull
    public final TextView textSubRss;
}
