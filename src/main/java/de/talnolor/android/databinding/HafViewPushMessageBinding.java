/*
 * Keeps one push message row in step with a Message: the header text, formatted main text, type
 * image, unread badge visibility and the badge's content description, plus a row click that calls
 * Message.onClick(). Setting the message, or a change notification from it, sets dirty bits under
 * the instance lock and requests a rebind. executeBindings() then reads the message once and
 * updates only the views whose masks match. A notification for property 96 refreshes only the
 * badge description. A new message or a whole-object notification refreshes everything except the
 * click listener. Instances come from the static inflate and bind methods.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.ui.notification.viewmodel.Message;

/**
 * Binds one push message row: icon, date header, main text, unread badge and its description, plus
 * a row click forwarded to the message. Dirty bits: 0x1 pushMessage, 0x2 message property 96, 0x4
 * full refresh. 0x8 and 0x10 only record the unread branch inside executeBindings().
 */
public class HafViewPushMessageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll() immediately narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final TextView pushBadge;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textMain;
    /**
     * The single listener, with source id 1, is attached to the root layout so that a tap anywhere
     * on the row reaches _internalCallbackOnClick().
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private Message pushMessage;

    public HafViewPushMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: the message, which setPushMessage() registers in slot 0.
        super(bindingComponent, root, 1);
        // Five tagged views, by index: 0 root, 1 type image, 2 date, 3 badge, 4 main text. The
        // casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgType =  (ImageView) bindings[1];
        this.imgType.setTag(null);
        this.rootLayout =  (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pushBadge =  (TextView) bindings[3];
        this.pushBadge.setTag(null);
        this.textDate =  (TextView) bindings[2];
        this.textDate.setTag(null);
        this.textMain =  (TextView) bindings[4];
        this.textMain.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x7, so every branch of executeBindings() runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left set, including 0x4 from invalidateAll(), keeps the row pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setPushMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPushMessage(@Nullable Message PushMessage) {
        // The slot 0 registration makes the message's notifications arrive in onFieldChange() and
        // from there in onChangePushMessage().
        updateRegistration(0, PushMessage);
        this.pushMessage = PushMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Nullable
    public Message getPushMessage() {
        return pushMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePushMessage((Message) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushMessage(Message PushMessage, int fieldId) {
        // Example: a notification for field 96 sets only 0x2. In executeBindings(), 0x2 & 0x7 is
        // nonzero but 0x2 & 0x5 is zero, so only the unread description is read and set again,
        // while the header, main text, image and badge visibility keep their values. Field 0 sets
        // 0x1 and refreshes all of them. Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 96: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during the view
            // updates schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pushMessageHeaderText = null;
        int pushMessageIsUnreadViewVISIBLEViewGONE = 0;
        java.lang.String pushMessageUnreadIconDescription = null;
        android.text.Spanned pushMessageMainText = null;
        // The locals start as null or false, so a null message leaves the texts and image null and
        // the badge hidden.
        de.talnolor.ui.notification.viewmodel.Message pushMessage = this.pushMessage;
        boolean pushMessageIsUnread = false;
        android.graphics.drawable.Drawable pushMessageImageDrawable = null;

        // The description is read whenever the message, its property 96 or a full refresh is
        // dirty.
        if ((dirtyFlags & 0x7L) != 0) {


                if (pushMessage != null) {
                    // read PushMessage.unreadIconDescription
                    pushMessageUnreadIconDescription = pushMessage.getUnreadIconDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {


                // These four values are read only for a new message, a whole-object notification
                // or a full refresh.
                if (pushMessage != null) {
                    // read PushMessage.headerText
                    pushMessageHeaderText = pushMessage.getHeaderText();
                    // read PushMessage.mainText
                    pushMessageMainText = pushMessage.getMainText();
                    // read PushMessage.imageDrawable
                    pushMessageImageDrawable = pushMessage.getImageDrawable();
                    // read PushMessage.isUnread
                    pushMessageIsUnread = pushMessage.isUnread();
                }


                if((dirtyFlags & 0x5L) != 0) {
                    if(pushMessageIsUnread) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read PushMessage.isUnread ? View.VISIBLE : View.GONE
                    pushMessageIsUnreadViewVISIBLEViewGONE = ((pushMessageIsUnread) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image, badge visibility and both texts are written in the same pass that read
            // them, so all four reflect one snapshot of the message.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgType, pushMessageImageDrawable);
            this.pushBadge.setVisibility(pushMessageIsUnreadViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, pushMessageHeaderText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textMain, pushMessageMainText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full refresh, because it reads this.pushMessage at
            // click time and needs no update when the message changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.pushBadge.setContentDescription(pushMessageUnreadIconDescription);
            }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean PushMessageJavaLangObjectNull = false;
        // The message is read at click time, and with none set the tap does nothing. sourceId is
        // ignored because listener 1 is the only one.
        de.talnolor.ui.notification.viewmodel.Message PushMessage = this.pushMessage;



        PushMessageJavaLangObjectNull = (PushMessage) != (null);
        if (PushMessageJavaLangObjectNull) {




            PushMessage.onClick();
        }
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafViewPushMessageBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_view_push_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then checks the tag through bind().
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_view_push_message, null, false), bindingComponent);
    }
    @NonNull
    public static HafViewPushMessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HafViewPushMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's, throwing a RuntimeException that
        // includes the tag found.
        if (!"layout/haf_view_push_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafViewPushMessageBinding(bindingComponent, view);
    }
}
