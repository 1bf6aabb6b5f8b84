/*
 * Holds the data-binding-observable state of one navigation step. Subclasses fill the protected
 * texts, icon and product in their constructors, and the view binds to the getters. Each
 * is*Visible method derives visibility from whether the matching field is set. Click handlers
 * forward to one optional NavigateClickListener, and the alternatives come from getAlternatives,
 * which subclasses override.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.talnolor.data.Connection;
import de.talnolor.data.LocationInfo;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;

import java.util.List;

public abstract class NavigateItemViewModel extends BaseObservable {

    @Nullable
    protected Drawable mainImage = null;
    @Nullable
    protected CharSequence stationName = null;
    @Nullable
    protected CharSequence instructionText = null;
    @Nullable
    protected CharSequence afterStationText = null;
    @Nullable
    protected CharSequence alternativeButtonSignets = null;
    @Nullable
    protected CharSequence additionalText = null;
    @Nullable
    protected CharSequence durationText = null;
    @Nullable
    protected CharSequence stationButtonText = null;
    /**
     * Product whose signet is shown; null hides the signet.
     */
    @Nullable
    protected LocationInfo signetProduct = null;
    /**
     * Set through setExpanded, which notifies every bound property; onExpandClicked passes this
     * value unchanged to the listener.
     */
    protected boolean expanded = false;
    @Nullable
    protected BaseDataBindingAdapter detailsAdapter = null;
    private boolean previousPageAvailable = false;
    private boolean nextPageAvailable = false;
    private boolean doneButtonVisible = false;
    @Nullable
    private NavigateClickListener clickListener = null;

    public void setOnClickListener(NavigateClickListener listener) {
        this.clickListener = listener;
    }

    @Nullable
    public Drawable getMainImage() {
        return mainImage;
    }

    @Nullable
    public CharSequence getStationName() {
        return stationName;
    }

    @Nullable
    public CharSequence getInstructionText() {
        return instructionText;
    }

    @Nullable
    public CharSequence getAfterStationText() {
        return afterStationText;
    }

    @Nullable
    public CharSequence getAlternativeButtonSignets() {
        return alternativeButtonSignets;
    }

    @Nullable
    public CharSequence getAdditionalText() {
        return additionalText;
    }

    @Nullable
    public CharSequence getDurationText() {
        return durationText;
    }

    @Nullable
    public LocationInfo getSignetProduct() {
        return signetProduct;
    }

    @Nullable
    public CharSequence getStationButtonText() {
        return stationButtonText;
    }

    public boolean isMainImageVisible() {
        return mainImage != null;
    }

    public boolean isStationNameVisible() {
        return stationName != null;
    }

    public boolean isInstructionTextVisible() {
        return instructionText != null;
    }

    public boolean isAfterStationTextVisible() {
        return afterStationText != null;
    }

    public boolean isAlternativeButtonVisible() {
        // An empty text counts as hidden here, while the other texts are visible whenever they are
        // non-null.
        return alternativeButtonSignets != null && alternativeButtonSignets.length() > 0;
    }

    public boolean isAdditionalTextVisible() {
        return additionalText != null;
    }

    public boolean isDurationTextVisible() {
        return durationText != null;
    }

    public boolean isProductSignetVisible() {
        return signetProduct != null;
    }

    public boolean isStationButtonVisible() {
        return stationButtonText != null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @UiThread
    public void onUpdateNavigateData() {
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Notifies every property, not only the expanded flag, so all bindings of the item
        // reevaluate.
        notifyChange();
    }

    @Nullable
    public BaseDataBindingAdapter getDetailsAdapter() {
        return detailsAdapter;
    }

    public boolean isPreviousPageAvailable() {
        return previousPageAvailable;
    }

    public void setPreviousPageAvailable(boolean previousPageAvailable) {
        // The page and done setters send no change notification, unlike setExpanded, so bindings
        // pick up new values only when they are next reevaluated.
        this.previousPageAvailable = previousPageAvailable;
    }

    public boolean isNextPageAvailable() {
        return nextPageAvailable;
    }

    public void setNextPageAvailable(boolean nextPageAvailable) {
        this.nextPageAvailable = nextPageAvailable;
    }

    public boolean isDoneButtonVisible() {
        return doneButtonVisible;
    }

    public void setDoneButtonVisible(boolean doneButtonVisible) {
        this.doneButtonVisible = doneButtonVisible;
    }

    public void onExpandClicked() {
        if (clickListener != null) {
            // Reports the current state, not the toggled one; the listener decides what to do with
            // it.
            clickListener.onExpand(expanded);
        }
    }

    public void onShowAlternativesClicked() {
        if (clickListener != null) {
            // Alternatives are computed at click time and may be null, so the listener must accept
            // null.
            clickListener.onAlternatives(getAlternatives());
        }
    }

    @Nullable
    protected List<Connection> getAlternatives() {
        // Default: no alternatives.
        return null;
    }

    public void onPreviousPageClicked() {
        if (clickListener != null) {
            clickListener.onPreviousPage();
        }
    }

    public void onNextPageClicked() {
        if (clickListener != null) {
            clickListener.onNextPage();
        }
    }

    public void onDoneClicked() {
        if (clickListener != null) {
            clickListener.onDone();
        }
    }

}
