/*
 * Settings row for choosing which navigation stack is the main one. The constructor builds two
 * parallel lists of stack ids and titles from the configured values that also appear in the
 * resource id list. getMainStackIndex finds the current stack's position in those lists.
 * performAction shows a single-choice dialog over the titles, and MainStackDialogClickListener
 * applies the pick.
 */
package de.talnolor.ui.screens;

import android.app.AlertDialog;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.cache.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MainStackSetting implements SettingItem {
    final SettingsScreen screen;
    /**
     * Parallel to stackTitles: entry i of each list belongs to the same stack.
     */
    List<String> stackIds;
    List<String> stackTitles;

    public MainStackSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
        stackIds = new ArrayList<>();
        stackTitles = new ArrayList<>();

        String[] ids = settingsScreen.getContext().getResources().getStringArray(R.array.haf_nav_stacknames);
        String[] titles = settingsScreen.getContext().getResources().getStringArray(R.array.haf_nav_titles);
        // Titles are looked up by an id's position, so the titles array must have an entry for
        // every id position used.
        String[] stacks = AppConfig.getInstance().getStringArray("SETTINGS_MAIN_STACK_VALUES", "");

        List<String> allIds = Arrays.asList(ids);
        // The config order is kept, and values missing from the resource ids are dropped. For
        // example, ids [a,b,c], titles [A,B,C] and config [c,x,a] give stackIds [c,a] and
        // stackTitles [C,A]. A repeated config value is added twice.
        for (String s : stacks) {
            if (allIds.contains(s)) {
                stackIds.add(s);
                int index = allIds.indexOf(s);
                stackTitles.add(titles[index]);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // A picker needs at least two choices. bindSettingButton calls getSummary only when this
        // returns true, so stackTitles always has entries to index.
        return AppConfig.getInstance().getBoolean("SETTINGS_MAIN_STACK", false)
                && stackIds.size() > 1;
    }

    @Override
    public String getSummary() {
        return stackTitles.get(getMainStackIndex());
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());
        builder.setTitle(screen.getContext().getString(R.string.haf_settings_main_stack));
        builder.setSingleChoiceItems(stackTitles.toArray(new String[stackTitles.size()]), getMainStackIndex(), new MainStackDialogClickListener(this, callback));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @NonNull
    private int getMainStackIndex() {
        // The lookup order is the stored choice, then the MAIN_STACK config value, then
        // "connection".
        String stack = StorageManager.open("appstack").get("mainstack");
        if (stack == null) {
            stack = AppConfig.getInstance().getString("MAIN_STACK", null);
        }

        if (stack == null) {
            stack = "connection";
        }

        int index = stackIds.indexOf(stack);
        // An unknown stack falls back to the position of "connection", or to 0 if that id is
        // absent too. For example, stored "x" with stackIds [c,a] gives -1, then max(0, -1) = 0.
        if (index < 0) {
            index = Math.max(0, stackIds.indexOf("connection"));
        }
        return index;
    }
}
