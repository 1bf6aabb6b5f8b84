/*
 * Binds one MessageList model to a message screen: the header image and content description,
 * departure, arrival, status and sub text, the message list adapter, and the details and
 * alternatives buttons with the divider between them. Each observed property change, model
 * replacement or full invalidation sets a bit in dirtyFlags. executeBindings() takes and clears
 * those bits under the lock, calls only the getters whose mask matches, then writes only the
 * matching views. Bits 0x1 and 0x400 are in every mask, so either one refreshes everything. Button
 * clicks go through two generated listeners, source ids 1 and 2, into _internalCallbackOnClick(),
 * which forwards them to the current model.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.viewmodel.MessageList;

/**
 * Implements the generated Listener interface so the two button listeners built in the constructor
 * call back into _internalCallbackOnClick() on this binding.
 */
public class HafScreenMessagesBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingComponent = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Only textTitle is found by its view id, and mapBindings() puts it in slot 11; the views
        // in slots 0 to 10 have their tags cleared in the constructor.
        viewsWithIds.put(de.talnolor.android.sbahnberlin.R.id.textTitle, 11);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.Button alternativesButton;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;
    @android.support.annotation.NonNull
    private final android.widget.Button detailsButton;
    @android.support.annotation.NonNull
    private final android.view.View divider;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout headerLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgType;
    @android.support.annotation.NonNull
    private final de.talnolor.ui.view.CustomListView messageList;
    @android.support.annotation.NonNull
    public final android.widget.TextView textArrival;
    @android.support.annotation.NonNull
    public final android.widget.TextView textDeparture;
    @android.support.annotation.NonNull
    public final android.widget.TextView textStatus;
    @android.support.annotation.NonNull
    public final android.widget.TextView textSub;
    @android.support.annotation.NonNull
    public final android.widget.TextView textTitle;
    // variables
    @android.support.annotation.Nullable
    private MessageList model;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener detailsClickListener;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener alternativesClickListener;
    // holds all dirty flags for bindings
    private long dirtyFlags = 0xffffffffffffffffL;

    public HafScreenMessagesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // The 12 is the size of bindings[], slots 0 to 11, all used below; a slot holding a view
        // of another type makes the matching cast throw ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, HafScreenMessagesBinding.bindingComponent, viewsWithIds);
        this.alternativesButton = (android.widget.Button) bindings[10];
        this.alternativesButton.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.detailsButton = (android.widget.Button) bindings[8];
        this.detailsButton.setTag(null);
        this.divider = (android.view.View) bindings[9];
        this.divider.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.imgType = (android.widget.ImageView) bindings[2];
        this.imgType.setTag(null);
        this.messageList = (de.talnolor.ui.view.CustomListView) bindings[7];
        this.messageList.setTag(null);
        this.textArrival = (android.widget.TextView) bindings[4];
        this.textArrival.setTag(null);
        this.textDeparture = (android.widget.TextView) bindings[3];
        this.textDeparture.setTag(null);
        this.textStatus = (android.widget.TextView) bindings[6];
        this.textStatus.setTag(null);
        this.textSub = (android.widget.TextView) bindings[5];
        this.textSub.setTag(null);
        // textTitle keeps its tag because no mask in executeBindings() writes to it.
        this.textTitle = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // listeners
        detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        alternativesClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Called last, once every view and listener field is assigned, because the pass it
        // requests writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x400 on its own matches every mask used in executeBindings() (0x401, 0x421, 0x601, 0x7ff
                    // and so on), so it forces a full rebind.
                    dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setModel(), observed field change or invalidation until the
            // next executeBindings() clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 58 is accepted, the same id that setModel() passes to
        // notifyPropertyChanged(). Any other id returns false and changes nothing, and a value
        // that is not a MessageList throws ClassCastException.
        if (58 == variableId) {
            setModel((MessageList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@android.support.annotation.Nullable MessageList Model) {
        // Registers the new model as observed local field 0, so its property notifications reach
        // onFieldChange(). A null model means no notifications arrive.
        updateRegistration(0, Model);
        // The model is stored before bit 0x1 is raised, so a pass triggered by that bit reads the
        // new model. With a null model the next pass binds null texts, image resource 0 and a null
        // adapter, and sets every bound visibility to GONE.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public MessageList getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onModelChange((MessageList) object, fieldId);
        }
        return false;
    }
    private boolean onModelChange(MessageList Model, int fieldId) {
        // Each known field id raises the bit listed for it in the flag mapping at the end of this
        // class. Unknown ids return false and leave dirtyFlags as it is. Field 0 raises 0x1, which
        // every mask in executeBindings() contains, so it refreshes all bindings.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: field 30 sets 0x2. Among the read and write masks only 0x403 contains 0x2,
            // so the next pass calls only getHeaderContentDescription() and rewrites only the
            // header content description.
            case 30: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 93: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 29: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 91: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 92: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x200 stands for both availability flags. Field 12 therefore rereads both flags
            // and resets the two buttons and the divider together.
            case 12: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelSubText = null;
        CustomListAdapter modelMessageAdapter = null;
        boolean modelAlternativesAvailable = false;
        boolean modelDetailsAvailable = false;
        int modelAlternativesAvailableViewVisibleViewGone = 0;
        int modelDetailsAvailableViewVisibleViewGone = 0;
        java.lang.String modelHeaderContentDescription = null;
        java.lang.String modelStatusText = null;
        boolean modelHasSubText = false;
        int modelHasSubTextViewVisibleViewGone = 0;
        boolean modelStatusTextVisible = false;
        int modelStatusTextVisibleViewVisibleViewGone = 0;
        java.lang.String modelDeparture = null;
        int modelImageResource = 0;
        java.lang.String modelArrival = null;
        // The model is read once into a local, so every getter in this pass uses the same object
        // even if setModel() runs in the meantime.
        MessageList model = this.model;

        // 0x7ff covers bits 0x1 through 0x400, every bit an input can set. The higher bits are
        // only added to the local copy inside this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // Each getter below runs only when the model exists and one of its mask bits is
                // set. Otherwise its local keeps the default declared above: null, false or 0.
                if ((dirtyFlags & 0x421L) != 0) {
                        if (model != null) {
                            // read model.subText
                            modelSubText = model.getSubText();
                        }
                }
                if ((dirtyFlags & 0x401L) != 0) {
                        if (model != null) {
                            // read model.messageAdapter
                            modelMessageAdapter = model.getMessageAdapter();
                        }
                }
                // Mask 0x601 is 0x400, 0x200 and 0x1 combined: a full rebind, an availability
                // change or a model change.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (model != null) {
                            // read model.alternativesAvailable
                            modelAlternativesAvailable = model.isAlternativesAvailable();
                            // read model.detailsAvailable
                            modelDetailsAvailable = model.isDetailsAvailable();
                        }
                    if ((dirtyFlags & 0x601L) != 0) {
                        if (modelAlternativesAvailable) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x601L) != 0) {
                        if (modelDetailsAvailable) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x601L) != 0) {
                        if (modelDetailsAvailable) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // read model.alternativesAvailable ? View.VISIBLE : View.GONE
                    modelAlternativesAvailableViewVisibleViewGone = ((modelAlternativesAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if ((dirtyFlags & 0x601L) != 0) {
                        // read model.detailsAvailable ? View.VISIBLE : View.GONE
                        modelDetailsAvailableViewVisibleViewGone = ((modelDetailsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                if ((dirtyFlags & 0x403L) != 0) {
                        if (model != null) {
                            // read model.headerContentDescription
                            modelHeaderContentDescription = model.getHeaderContentDescription();
                        }
                }
                // The status text is read on mask 0x481, with 0x80 as its own bit. Its visibility
                // is read separately on 0x501 below, so changing one does not reread the other.
                if ((dirtyFlags & 0x481L) != 0) {
                        if (model != null) {
                            // read model.statusText
                            modelStatusText = model.getStatusText();
                        }
                }
                // Example: hasSubText true makes the sub text VISIBLE, while false, or a null
                // model that skips the getter, makes it GONE.
                if ((dirtyFlags & 0x441L) != 0) {
                        if (model != null) {
                            // read model.hasSubText
                            modelHasSubText = model.getHasSubText();
                        }
                    if ((dirtyFlags & 0x441L) != 0) {
                        if (modelHasSubText) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // read model.hasSubText ? View.VISIBLE : View.GONE
                    modelHasSubTextViewVisibleViewGone = ((modelHasSubText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x501L) != 0) {
                        if (model != null) {
                            // read model.statusTextVisible
                            modelStatusTextVisible = model.isStatusTextVisible();
                        }
                    if ((dirtyFlags & 0x501L) != 0) {
                        if (modelStatusTextVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // read model.statusTextVisible ? View.VISIBLE : View.GONE
                    modelStatusTextVisibleViewVisibleViewGone = ((modelStatusTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x409L) != 0) {
                        if (model != null) {
                            // read model.departure
                            modelDeparture = model.getDeparture();
                        }
                }
                if ((dirtyFlags & 0x405L) != 0) {
                        if (model != null) {
                            // read model.imageResource
                            modelImageResource = model.getImageResource();
                        }
                }
                if ((dirtyFlags & 0x411L) != 0) {
                        if (model != null) {
                            // read model.arrival
                            modelArrival = model.getArrival();
                        }
                }
        }
        // batch finished
        int modelDetailsAvailableModelAlternativesAvailableViewVisibleViewGone = 0;
        // The divider shows only when both buttons do. Details true with alternatives true gives
        // VISIBLE. Details true with alternatives false gives GONE, and details false gives GONE
        // without regard to alternatives.
        if ((dirtyFlags & 0x601L) != 0) {

                // read model.detailsAvailable ? model.alternativesAvailable : false
                boolean modelDetailsAvailableModelAlternativesAvailable = ((modelDetailsAvailable) ? (modelAlternativesAvailable) : (false));
            if ((dirtyFlags & 0x601L) != 0) {
                if (modelDetailsAvailableModelAlternativesAvailable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read model.detailsAvailable ? model.alternativesAvailable : false ? View.VISIBLE : View.GONE
                modelDetailsAvailableModelAlternativesAvailableViewVisibleViewGone = ((modelDetailsAvailableModelAlternativesAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x405L) != 0) {

            // The image is written on mask 0x405. With a null model the resource id passed is 0.
            this.imgType.setImageResource(modelImageResource);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The content description is written only when getBuildSdkInt() reports 4 or higher;
            // below that the header keeps what it already had.
            if(getBuildSdkInt() >= 4) {
                this.headerLayout.setContentDescription(modelHeaderContentDescription);
            }
        }
        // The two listeners are final and do not depend on the model, so they are attached only on
        // a full rebind. The callback reads this.model at click time, so a new model needs no new
        // registration.
        if ((dirtyFlags & 0x400L) != 0) {

            this.alternativesButton.setOnClickListener(alternativesClickListener);
            this.detailsButton.setOnClickListener(detailsClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // All three visibilities share mask 0x601 and are written together from the values
            // worked out above.
            this.alternativesButton.setVisibility(modelAlternativesAvailableViewVisibleViewGone);
            this.divider.setVisibility(modelDetailsAvailableModelAlternativesAvailableViewVisibleViewGone);
            this.detailsButton.setVisibility(modelDetailsAvailableViewVisibleViewGone);
        }
        // The adapter uses mask 0x401, so it is rewritten on a full rebind or a model
        // replacement.
        if ((dirtyFlags & 0x401L) != 0) {

            this.messageList.setAdapter(modelMessageAdapter);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // TextViewBindingAdapter.setText() skips the write when the view already shows equal
            // text, so repeated passes with unchanged data do not reset the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArrival, modelArrival);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeparture, modelDeparture);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, modelStatusText);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The status visibility has its own mask, 0x501, so a change to the status text alone
            // leaves it untouched.
            this.textStatus.setVisibility(modelStatusTextVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSub, modelSubText);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.textSub.setVisibility(modelHasSubTextViewVisibleViewGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        MessageList model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId 1 comes from detailsButton and 2 from alternativesButton. Any other id, or a
        // null model, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onDetailsClick();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAlternativesClick();
                }
                break;
            }
        }
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload.
     */
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate() inflates the layout and returns its binding. The cast expects
        // this layout to produce a HafScreenMessagesBinding.
        return (HafScreenMessagesBinding)android.databinding.DataBindingUtil.inflate(inflater, de.talnolor.android.sbahnberlin.R.layout.haf_screen_messages, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the root tag through bind().
        return bind(inflater.inflate(de.talnolor.android.sbahnberlin.R.layout.haf_screen_messages, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HafScreenMessagesBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout has a different tag
        // or none, and this throws before any binding is built.
        if (!"layout/haf_screen_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HafScreenMessagesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.headerContentDescription
        flag 2 (0x4L): model.imageResource
        flag 3 (0x8L): model.departure
        flag 4 (0x10L): model.arrival
        flag 5 (0x20L): model.subText
        flag 6 (0x40L): model.hasSubText
        flag 7 (0x80L): model.statusText
        flag 8 (0x100L): model.statusTextVisible
        flag 9 (0x200L): model.alternativesAvailable, model.detailsAvailable
        flag 10 (0x400L): null
        flag 11 (0x800L): model.hasSubText ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.hasSubText ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.statusTextVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.statusTextVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.alternativesAvailable ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): model.alternativesAvailable ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): model.detailsAvailable ? model.alternativesAvailable : false
        flag 18 (0x40000L): model.detailsAvailable ? model.alternativesAvailable : false
        flag 19 (0x80000L): model.detailsAvailable ? model.alternativesAvailable : false ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): model.detailsAvailable ? model.alternativesAvailable : false ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): model.detailsAvailable ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): model.detailsAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
