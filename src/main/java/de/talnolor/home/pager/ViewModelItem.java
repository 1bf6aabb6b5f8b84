/*
 * List item view model for one Location2: the icon comes from LocationDrawableProvider and the
 * subtitle from the location's short label. It is always selectable, dismissable and pinned, with
 * a fixed sort order of 1, and it reports itself editable only while the caller has checked it.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.data.Location2;
import de.talnolor.ui.viewmodel.BaseListItemViewModel;
import de.talnolor.utils.LocationDrawableProvider;

public class ViewModelItem extends BaseListItemViewModel {

    private boolean checked;

    public ViewModelItem(Context ctx, Location2 loc) {
        // context and location are fields inherited from BaseListItemViewModel.
        this.context = ctx;
        this.location = loc;
    }

    @Override
    public Drawable getIcon() {
        return new LocationDrawableProvider(context, location).getLocationDrawable();
    }

    @Override
    public CharSequence getSubtitle() {
        return location.getShortLabel();
    }

    @Override
    public boolean isEditable() {
        // Reports the checked flag, which stays false until setChecked(true) is called.
        return checked;
    }

    public void setChecked(boolean b) {
        checked = b;
    }

    @Override
    public int getSortOrder() {
        return 1;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public boolean isPinned() {
        return true;
    }

}
