package de.talnolor.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.ui.view.CustomListView;

/**
 * View for a list of shortcuts on the home screen. Each shortcut consists of a
 * stack name, a title and an icon. The list of available shortcuts is retrieved
 * via resources.
 *
 * @see de.talnolor.android.sbahnberlin.R.array.haf_homescreen_shortcut_titles
 * @see de.talnolor.android.sbahnberlin.R.array.haf_homescreen_shortcut_icons
 */
public class HomeModuleShortcutsView extends HomeModuleView {

    /**
     * One entry per index of the three resource arrays, kept in resource order.
     */
    ShortcutItem[] shortcuts;

    /**
     * Navigation handler used to open the shortcuts.
     */
    MainNavigationHandler navigationHandler;

    public HomeModuleShortcutsView(Context context) {
        super(context);
        init();
    }

    public HomeModuleShortcutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleShortcutsView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Loads the shortcuts and sets up all views necessary to show them.
     */
    private void init() {
        loadShortcuts();
        setupList();
    }

    /**
     * Loads shortcuts from the resources and stores them in a new
     * ShortcutItem array.
     */
    private void loadShortcuts() {
        Resources resources = getContext().getResources();
        String[] stackNames = resources
                .getStringArray(R.array.haf_homescreen_shortcut_stacknames);
        String[] titles = resources
                .getStringArray(R.array.haf_homescreen_shortcut_titles);
        Drawable[] icons = loadIcons(resources);

        // Runs before createShortcuts, so arrays of different lengths fail here with an
        // IllegalArgumentException instead of an index error during creation.
        validateArrays(stackNames, titles, icons);
        createShortcuts(stackNames, titles, icons);

    }

    /**
     * Loads resources with icons from a resources XML file and returns
     * them as an array of Drawable objects.
     */
    private static Drawable[] loadIcons(Resources resources) {
        TypedArray iconsRes = resources
                .obtainTypedArray(R.array.haf_homescreen_shortcut_icons);
        Drawable[] icons = new Drawable[iconsRes.length()];
        for (int i = 0; i < iconsRes.length(); i++) {
            icons[i] = iconsRes.getDrawable(i);
        }
        // The TypedArray must not be used after recycle(). The drawables already read stay in the
        // returned array.
        iconsRes.recycle();
        return icons;
    }

    /**
     * Validates whether the arrays have the same length.
     */
    private static void validateArrays(String[] stackNames, String[] titles,
                                       Drawable[] icons) {
        if (stackNames.length != titles.length
                || stackNames.length != icons.length)
            throw new IllegalArgumentException(
                    "Stack-Names, Titles and Icons must be of same length!");
    }

    /**
     * Creates shortcuts out of an array of stack names, an array of titles
     * and an array of Drawables containing icons for the shortcuts.
     */
    private void createShortcuts(String[] stackNames, String[] titles,
                                 Drawable[] icons) {
        // validateArrays has ensured equal lengths, so indexing titles and icons by i stays in
        // range.
        shortcuts = new ShortcutItem[stackNames.length];
        for (int i = 0; i < stackNames.length; i++) {
            shortcuts[i] = new ShortcutItem(stackNames[i], titles[i], icons[i]);
        }
    }

    /**
     * Sets up the list of shortcuts with its corresponding elements and tasks.
     */
    private void setupList() {
        // Lets child views draw outside this view's bounds.
        setClipChildren(false);
        inflateContent(R.layout.haf_view_home_module_shortcuts);
        CustomListView list = findViewById(R.id.home_module_shortcuts_list);
        list.setOnItemClickListener(new ShortcutsClickListener(this));
        list.setAdapter(new ShortcutsAdapter(this));
    }

    @Override
    protected int getBackgroundResource() {
        // 0 is not a valid resource id, so this module supplies no background resource.
        return 0;
    }

    /**
     * Sets the AppHost for the menu element used for shortcuts.
     */
    public void setNavigationApp(@NonNull AppHost application) {
        // navigationHandler stays null until this is called.
        this.navigationHandler = new MainNavigationHandler(application.getActivity());
    }

}
