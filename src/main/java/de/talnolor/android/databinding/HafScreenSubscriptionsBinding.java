/*
 * Connects a SubscriptionList model to a screen made of a pause switch, a swipe-to-refresh
 * container, a no-subscriptions text and six SubscriptionGroupView sections, and keeps each view
 * in step with the model through one dirty bit set. The model and the six SubscriptionGroup
 * objects it hands out are each observed in a numbered slot. onFieldChange routes a change from a
 * slot to a handler that ORs a bit into mDirtyFlags, while setModel and invalidateAll set bits
 * directly and schedule a rebind. executeBindings later snapshots and clears the bits, re-reads
 * only the model values whose bits are set, and pushes them into the matching views. Instances
 * come from the static inflate and bind factories, which check the root view's tag.
 */
package de.talnolor.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.notification.view.SubscriptionGroupView;
import de.talnolor.ui.notification.viewmodel.SubscriptionGroup;
import de.talnolor.ui.notification.viewmodel.SubscriptionList;

public class HafScreenSubscriptionsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bit set of bindings that have to be re-evaluated on the next binding pass
    private long mDirtyFlags = -1L;
    /**
     * The six group views, the pause switch, the text and the refresh container are public so
     * callers can reach them directly. They are assigned once in the constructor from the mapped
     * view array.
     */
    @NonNull
    public final SubscriptionGroupView pushGroupIntervalPush;
    @NonNull
    public final SubscriptionGroupView pushGroupJourneyPush;
    @NonNull
    public final SubscriptionGroupView pushGroupRegionPush;
    @NonNull
    public final SubscriptionGroupView pushGroupReminder;
    @NonNull
    public final SubscriptionGroupView pushGroupRssPush;
    @NonNull
    public final SubscriptionGroupView pushGroupSinglePush;
    @NonNull
    public final Switch pushGlobalPauseSwitch;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Null until setModel runs. executeBindings reads it once per pass and treats null as every
     * flag false and every group absent.
     */
    @Nullable
    private SubscriptionList model;
    @NonNull
    public final TextView pushTextNoSubscriptions;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Passes 7 as the number of observable slots, matching slots 0 to 6 used by onFieldChange. It
     * then maps the 10 tagged views of the layout into an array indexed by binding index.
     */
    public HafScreenSubscriptionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The index decides which view lands in which field, so the layout and this mapping must
        // change together. Each captured view's tag is cleared after it is taken.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pushGlobalPauseSwitch = (Switch) bindings[1];
        this.pushGlobalPauseSwitch.setTag(null);
        this.pushGroupIntervalPush = (SubscriptionGroupView) bindings[5];
        this.pushGroupIntervalPush.setTag(null);
        this.pushGroupJourneyPush = (SubscriptionGroupView) bindings[8];
        this.pushGroupJourneyPush.setTag(null);
        this.pushGroupRegionPush = (SubscriptionGroupView) bindings[7];
        this.pushGroupRegionPush.setTag(null);
        this.pushGroupReminder = (SubscriptionGroupView) bindings[6];
        this.pushGroupReminder.setTag(null);
        this.pushGroupRssPush = (SubscriptionGroupView) bindings[9];
        this.pushGroupRssPush.setTag(null);
        this.pushGroupSinglePush = (SubscriptionGroupView) bindings[4];
        this.pushGroupSinglePush.setTag(null);
        this.pushTextNoSubscriptions = (TextView) bindings[3];
        this.pushTextNoSubscriptions.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even before a model is set.
        // With no model, each group section is hidden (8) while the no-subscriptions text is shown
        // (0).
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, while a change has arrived since the last
        // executeBindings cleared the flags; this includes the initial -1 value.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if(58 == variableId) {
            this.setModel((SubscriptionList) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * updateRegistration on slot 3 stops observing the previous model and starts observing the new
     * one, so its field changes arrive as slot 3 in onFieldChange. Bit 8 is in every model-driven
     * mask, so the next pass re-reads all model values and re-fetches all six groups. A null model
     * is allowed.
     */
    public void setModel(@Nullable SubscriptionList model) {
        this.updateRegistration(3, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Nullable
    public SubscriptionList getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onJourneyPushGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            case 1:
                changed = this.onIntervalPushGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            case 2:
                changed = this.onRegionPushGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            case 3:
                changed = this.onModelChanged((SubscriptionList) object, fieldId);
                break;
            case 4:
                changed = this.onReminderGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            case 5:
                changed = this.onSinglePushGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            case 6:
                changed = this.onRssPushGroupChanged((SubscriptionGroup) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Only a whole-object change (field id 0) of the journey group counts. It sets bit 1, which in
     * executeBindings feeds only the journey view's setGroup call, so the group is handed over
     * again without touching visibility.
     */
    private boolean onJourneyPushGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as the journey handler, with bit 2 driving only the interval view's setGroup.
     */
    private boolean onIntervalPushGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern; bit 4 drives only the region view's setGroup.
     */
    private boolean onRegionPushGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps each observed model field id to its own bit, so one property change redraws only the
     * views that depend on it. The pairs are 0 (whole model) to 8, 8 to 0x80 (switch text), 7 to
     * 0x100 (switch checked), 32 to 0x200 (hint), 86 to 0x400 (single), 40 to 0x800 (interval), 78
     * to 0x1000 (reminder), 77 to 0x2000 (region), 41 to 0x4000 (journey) and 79 to 0x8000 (RSS).
     * Unlisted ids return false and cause no rebind.
     */
    private boolean onModelChanged(SubscriptionList list, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if(fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if(fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else if(fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else if(fieldId == 86) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else if(fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else if(fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            return true;
        } else if(fieldId == 77) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }

            return true;
        } else if(fieldId == 41) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }

            return true;
        } else if(fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern; bit 16 drives only the reminder view's setGroup.
     */
    private boolean onReminderGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern; bit 32 drives only the single-push view's setGroup.
     */
    private boolean onSinglePushGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern; bit 64 drives only the RSS view's setGroup.
     */
    private boolean onRssPushGroupChanged(SubscriptionGroup group, int fieldId) {
        if(fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SubscriptionList model = this.model;
        SubscriptionGroup rssPushGroup = null;
        int[] colorSchemeResources;
        SwipeRefreshLayout.OnRefreshListener onRefreshListener;
        SubscriptionGroup intervalPushGroup;
        CompoundButton.OnCheckedChangeListener pauseSwitchListener;
        SubscriptionGroup journeyPushGroup;
        SubscriptionGroup reminderGroup;
        SubscriptionGroup singlePushGroup;
        SubscriptionGroup regionPushGroup;
        int alarmStateText;
        boolean alarmPaused;
        boolean swipeRefreshEnabled;
        int intervalPushVisibility;
        int journeyPushVisibility;
        int regionPushVisibility;
        int reminderVisibility;
        int rssPushVisibility;
        int singlePushVisibility;
        int noSubscriptionsVisibility;
        // 0x1ffff covers every bit from 1 to 0x10000. When none is set, all locals keep defaults,
        // which never reach a view because each write below is guarded by the same mask as its
        // value.
        if((dirtyFlags & 0x1ffffL) != 0L) {
            // Example: a model change with field id 79 sets 0x8000. Since 0x8000 & 0x18008 is
            // non-zero, isRssPushAvailable is read and the RSS section gets 0 (View.VISIBLE) if
            // true or 8 (View.GONE) if false, while masks lacking 0x8000 leave the other views
            // alone.
            long rssPushDirty = dirtyFlags & 0x18008L;
            if(rssPushDirty != 0L) {
                boolean rssPushAvailable = model != null && model.isRssPushAvailable();
                if(rssPushDirty != 0L) {
                    if(rssPushAvailable) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }

                rssPushVisibility = rssPushAvailable ? 0 : 8;
            } else {
                rssPushVisibility = 0;
            }

            // With a null model this yields false, so the pause switch ends up unchecked.
            if((dirtyFlags & 0x10108L) != 0L && model != null) {
                alarmPaused = model.isAlarmPaused();
            } else {
                alarmPaused = false;
            }

            // Re-fetching the group re-registers slot 0 on it, so later changes of the new group
            // object reach onFieldChange. With a null model, null is registered in the slot.
            if((dirtyFlags & 0x10009L) != 0L) {
                journeyPushGroup = model != null ? model.getJourneyPushGroup() : null;
                this.updateRegistration(0, journeyPushGroup);
            } else {
                journeyPushGroup = null;
            }

            long singlePushDirty = dirtyFlags & 0x10408L;
            if(singlePushDirty != 0L) {
                boolean singlePushAvailable = model != null && model.isSinglePushAvailable();
                if(singlePushDirty != 0L) {
                    if(singlePushAvailable) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }

                singlePushVisibility = singlePushAvailable ? 0 : 8;
            } else {
                singlePushVisibility = 0;
            }

            if((dirtyFlags & 0x1000aL) != 0L) {
                intervalPushGroup = model != null ? model.getIntervalPushGroup() : null;
                this.updateRegistration(1, intervalPushGroup);
            } else {
                intervalPushGroup = null;
            }

            // The listener, refresh-enabled state, colour scheme and refresh listener depend only
            // on bits 8 and 0x10000. They are re-read when the model is replaced or everything is
            // invalidated, never on a single property change.
            if((dirtyFlags & 0x10008L) != 0L && model != null) {
                pauseSwitchListener = model.getPauseSwitchListener();
                swipeRefreshEnabled = model.isSwipeRefreshEnabled();
                colorSchemeResources = model.getColorSchemeResources();
                onRefreshListener = model.getOnRefreshListener();
            } else {
                pauseSwitchListener = null;
                colorSchemeResources = null;
                onRefreshListener = null;
                swipeRefreshEnabled = false;
            }

            long intervalPushDirty = dirtyFlags & 0x10808L;
            if(intervalPushDirty != 0L) {
                boolean intervalPushAvailable = model != null && model.isIntervalPushAvailable();
                if(intervalPushDirty != 0L) {
                    if(intervalPushAvailable) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                intervalPushVisibility = intervalPushAvailable ? 0 : 8;
            } else {
                intervalPushVisibility = 0;
            }

            // Kept as an int and later passed to TextView.setText(int), which treats it as a
            // string resource id.
            if((dirtyFlags & 0x10088L) != 0L && model != null) {
                alarmStateText = model.getAlarmStateText();
            } else {
                alarmStateText = 0;
            }

            if((dirtyFlags & 0x1000cL) != 0L) {
                regionPushGroup = model != null ? model.getRegionPushGroup() : null;
                this.updateRegistration(2, regionPushGroup);
            } else {
                regionPushGroup = null;
            }

            long reminderDirty = dirtyFlags & 0x11008L;
            if(reminderDirty != 0L) {
                boolean remindersAvailable = model != null && model.isRemindersAvailable();
                if(reminderDirty != 0L) {
                    if(remindersAvailable) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                reminderVisibility = remindersAvailable ? 0 : 8;
            } else {
                reminderVisibility = 0;
            }

            if((dirtyFlags & 0x10018L) != 0L) {
                reminderGroup = model != null ? model.getReminderGroup() : null;
                this.updateRegistration(4, reminderGroup);
            } else {
                reminderGroup = null;
            }

            long regionPushDirty = dirtyFlags & 0x12008L;
            if(regionPushDirty != 0L) {
                boolean regionPushAvailable = model != null && model.isRegionPushAvailable();
                if(regionPushDirty != 0L) {
                    if(regionPushAvailable) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }

                regionPushVisibility = regionPushAvailable ? 0 : 8;
            } else {
                regionPushVisibility = 0;
            }

            long journeyPushDirty = dirtyFlags & 0x14008L;
            if(journeyPushDirty != 0L) {
                boolean journeyPushAvailable = model != null && model.isJourneyPushAvailable();
                journeyPushVisibility = journeyPushAvailable ? 0 : 8;
                if(journeyPushDirty != 0L) {
                    if(journeyPushAvailable) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                journeyPushVisibility = 0;
            }

            if((dirtyFlags & 0x10028L) != 0L) {
                singlePushGroup = model != null ? model.getSinglePushGroup() : null;
                this.updateRegistration(5, singlePushGroup);
            } else {
                singlePushGroup = null;
            }

            // rssPushGroup starts null at its declaration, so with a null model slot 6 is
            // registered with null and the RSS view receives a null group.
            if((dirtyFlags & 0x10048L) != 0L) {
                if(model != null) {
                    rssPushGroup = model.getRssPushGroup();
                }

                this.updateRegistration(6, rssPushGroup);
            }

            // The hint is inverted: isHideHint true hides the no-subscriptions text (8), while
            // false or a null model shows it (0).
            long hintDirty = dirtyFlags & 0x10208L;
            if(hintDirty != 0L) {
                boolean hideHint = model != null && model.isHideHint();
                if(hintDirty != 0L) {
                    if(hideHint) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                noSubscriptionsVisibility = hideHint ? 8 : 0;
            } else {
                noSubscriptionsVisibility = 0;
            }
        } else {
            colorSchemeResources = null;
            onRefreshListener = null;
            intervalPushGroup = null;
            pauseSwitchListener = null;
            journeyPushGroup = null;
            regionPushGroup = null;
            reminderGroup = null;
            rssPushGroup = null;
            singlePushGroup = null;
            alarmStateText = 0;
            alarmPaused = false;
            swipeRefreshEnabled = false;
            intervalPushVisibility = 0;
            journeyPushVisibility = 0;
            regionPushVisibility = 0;
            reminderVisibility = 0;
            rssPushVisibility = 0;
            singlePushVisibility = 0;
            noSubscriptionsVisibility = 0;
        }

        // From here on, each view setter runs only when its value's mask overlaps the snapshot, so
        // views whose inputs did not change are not touched.
        if((dirtyFlags & 0x10088L) != 0L) {
            this.pushGlobalPauseSwitch.setText(alarmStateText);
        }

        if((dirtyFlags & 0x10108L) != 0L) {
            this.pushGlobalPauseSwitch.setChecked(alarmPaused);
        }

        if((dirtyFlags & 0x10008L) != 0L) {
            this.pushGlobalPauseSwitch.setOnCheckedChangeListener(pauseSwitchListener);
            // A null colour array skips the call, so the container keeps its previous colours. The
            // enabled state and the refresh listener are always written, even when the listener is
            // null.
            if(colorSchemeResources != null) {
                this.swipeRefresh.setColorSchemeResources(colorSchemeResources);
            }
            this.swipeRefresh.setEnabled(swipeRefreshEnabled);
            this.swipeRefresh.setOnRefreshListener(onRefreshListener);
        }

        if((dirtyFlags & 0x10808L) != 0L) {
            this.pushGroupIntervalPush.setVisibility(intervalPushVisibility);
        }

        if((dirtyFlags & 0x1000aL) != 0L) {
            this.pushGroupIntervalPush.setGroup(intervalPushGroup);
        }

        if((dirtyFlags & 0x14008L) != 0L) {
            this.pushGroupJourneyPush.setVisibility(journeyPushVisibility);
        }

        if((dirtyFlags & 0x10009L) != 0L) {
            this.pushGroupJourneyPush.setGroup(journeyPushGroup);
        }

        if((dirtyFlags & 0x12008L) != 0L) {
            this.pushGroupRegionPush.setVisibility(regionPushVisibility);
        }

        if((dirtyFlags & 0x1000cL) != 0L) {
            this.pushGroupRegionPush.setGroup(regionPushGroup);
        }

        if((dirtyFlags & 0x11008L) != 0L) {
            this.pushGroupReminder.setVisibility(reminderVisibility);
        }

        if((dirtyFlags & 0x10018L) != 0L) {
            this.pushGroupReminder.setGroup(reminderGroup);
        }

        if((dirtyFlags & 0x18008L) != 0L) {
            this.pushGroupRssPush.setVisibility(rssPushVisibility);
        }

        if((dirtyFlags & 0x10048L) != 0L) {
            this.pushGroupRssPush.setGroup(rssPushGroup);
        }

        if((dirtyFlags & 0x10408L) != 0L) {
            this.pushGroupSinglePush.setVisibility(singlePushVisibility);
        }

        if((dirtyFlags & 0x10028L) != 0L) {
            this.pushGroupSinglePush.setGroup(singlePushGroup);
        }

        if((dirtyFlags & 0x10208L) != 0L) {
            this.pushTextNoSubscriptions.setVisibility(noSubscriptionsVisibility);
        }
    }

    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HafScreenSubscriptionsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.haf_screen_subscriptions, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and never attaches, then binds the result, so the inflated root
     * must carry the expected tag.
     */
    @NonNull
    public static HafScreenSubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.haf_screen_subscriptions, null, false), bindingComponent);
    }

    @NonNull
    public static HafScreenSubscriptionsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HafScreenSubscriptionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if(!"layout/haf_screen_subscriptions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new HafScreenSubscriptionsBinding(bindingComponent, view);
        }
    }
}
