package de.talnolor.app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Base for menu providers that load tags, titles and icons from three array resources. Selection
 * is reported through a local broadcast rather than by calling the view directly.
 */
public abstract class TalnolorMenuProvider implements NavigationMenuProvider {

    /**
     * Broadcast to notify the drawer that the active tag was changed.
     * The new tag is passed via the extra field {@link #EXTRA_CHANGED_TAG}
     * <p>This then calls the drawer provider, which then updates itself </p>
     */
    public static final String ACTION_TAG_CHANGED = "BROADCAST_DRAWER_ENTRY_CHANGED";
    public static final String EXTRA_CHANGED_TAG = "BROADCAST_DRAWER_ENTRY_NEW_TAG";
    @ArrayRes
    protected final int tagsRes, titlesRes, iconsRes;
    protected Drawable[] icons;
    protected String[] tags;
    protected String activeTag;
    protected String[] titles;
    protected MainNavigationHandler navigationDelegate;

    /**
     * The Integer arguments are unboxed into int fields, so passing null throws a
     * NullPointerException.
     */
    protected TalnolorMenuProvider(@ArrayRes Integer stackNamesRes, @ArrayRes Integer titlesRes, @ArrayRes Integer iconsRes) {
        tagsRes = stackNamesRes;
        this.titlesRes = titlesRes;
        this.iconsRes = iconsRes;
    }

    /**
     * Only broadcasts the tag. The highlighted item is updated by a receiver that is registered
     * while the menu view is attached.
     */
    @Override
    public final void onItemSelected(Context context, String tag) {
        Intent intent = new Intent(ACTION_TAG_CHANGED);
        intent.putExtra(EXTRA_CHANGED_TAG, tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This method should update the selected item of the menu-view.
     * It will be called if a broadcast with {@link #ACTION_TAG_CHANGED} is received and provides the new value.
     *
     * @param newTag The updated tag
     */
    protected abstract void updateSelectedItem(String newTag);

    /**
     * Must run before getTags or getTitles return non-null. The first tag becomes active, or null
     * when the tag array is empty. Tags, titles and icons are matched by position.
     */
    public void prepareMenu(Context context) {
        tags = context.getResources().getStringArray(tagsRes);
        activeTag = tags.length > 0 ? tags[0] : null;

        titles = context.getResources().getStringArray(titlesRes);

        TypedArray iconsArray = context.getResources().obtainTypedArray(iconsRes);
        icons = new Drawable[iconsArray.length()];
        for (int i = 0; i < iconsArray.length(); i++) {
            icons[i] = iconsArray.getDrawable(i);
        }
        // The TypedArray is recycled only after every drawable has been read from it.
        iconsArray.recycle();
    }

    @Nullable
    public List<String> getTags() {
        // A fixed-size list backed by the array: set writes through to tags, and add throws.
        return tags != null ? Arrays.asList(tags) : null;
    }

    @Nullable
    public List<String> getTitles() {
        return titles != null ? Arrays.asList(titles) : null;
    }

    protected abstract View getContentView();
}
