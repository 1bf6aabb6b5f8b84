/*
 * Keeps the user's home screen module layout in a private SharedPreferences file as two
 * comma-separated strings, module type names and their VISIBLE/INVISIBLE states, paired by
 * position. When the home screen is editable, the constructor merges the app-configured defaults
 * into the saved layout. On the first run it stores the defaults; on later runs it drops saved
 * modules that are no longer defaults and inserts new default modules. Getters filter the saved
 * lists by state, and only saves marked as user edits notify the registered listeners.
 */
package de.talnolor.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.home.modules.HomeModuleFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeModuleConfig {

    private final Context context;
    private final String moduleListKey;
    private final String moduleStateKey;
    private final String prefsName;
    private final List<HomeModuleListener> listeners;

    /**
     * The preference file name and both keys come from string resources. The sync runs here, so
     * the stored layout is merged before any getter is called, but only when home screen editing
     * is enabled.
     */
    public HomeModuleConfig(Context context) {
        this.context = context;
        this.prefsName = context.getString(R.string.haf_preference_home_screen);
        this.moduleListKey = context.getString(R.string.haf_preference_home_screen_module_list);
        this.moduleStateKey = context.getString(R.string.haf_preference_home_screen_module_state_list);
        this.listeners = new ArrayList<>();

        if (AppConfig2.getInstance3().isHomeScreenEditable()) {
            syncModules();
        }
    }

    /**
     * 检查默认模块列表是否有变动,如有,合并到已保存的列表
     */
    private void syncModules() {
        if (getSavedModules().isEmpty()) {
            // 第一次运行
            // 保存默认的模块列表
            resetModules();
        } else {
            updateModules();
        }
    }

    private void updateModules() {
        List<HomeModuleEntry> defaultEntries = getDefaultModules();
        List<HomeModuleVisibility> defaultVisibilities = getDefaultStates();
        List<HomeModuleEntry> savedEntries = getSavedModules();
        List<HomeModuleVisibility> savedVisibilities = getSavedStates();

        // 将需要删除的模块抽取至一个临时list
        List<HomeModuleEntry> toDelete = new ArrayList<>(savedEntries);
        // Entries match by HomeModuleEntry.equals, which compares caption and type. toDelete
        // therefore holds saved modules missing from the defaults, and toAdd holds default modules
        // missing from the saved list.
        toDelete.removeAll(defaultEntries);
        // 将需要添加的模块抽取至一个临时list
        List<HomeModuleEntry> toAdd = new ArrayList<>(defaultEntries);
        toAdd.removeAll(savedEntries);

        // 从已存储的列表中移除需要删除的项目
        for (HomeModuleEntry entry : toDelete) {
            // The state is removed by position before its entry, because indexOf must find the
            // entry while it is still in savedEntries. The int it returns selects
            // List.remove(int), which keeps the two lists aligned.
            savedVisibilities.remove(savedEntries.indexOf(entry));
            savedEntries.remove(entry);
        }

        // 在用户的列表中的最后一个可见元素后面添加缺失的项目
        int insertIndex = lastVisibleIndex(savedVisibilities) + 1;

        // New modules go after the last visible module, so they land before any trailing hidden
        // ones. Example: saved [A,B,C] with [VISIBLE,INVISIBLE,INVISIBLE] and defaults [A,B,C,D]
        // give lastVisibleIndex 0, so D is inserted at 1, giving [A,D,B,C]. With nothing visible,
        // insertion starts at 0.
        for (HomeModuleEntry defaultEntry : toAdd) {
            savedEntries.add(insertIndex, defaultEntry);
            // Each new entry takes the default state at its position in the default list, so the
            // default module and state arrays must match in order and length.
            savedVisibilities.add(insertIndex, defaultVisibilities.get(defaultEntries.indexOf(defaultEntry)));
            insertIndex++;
        }

        // userEdit is false, so listeners are not told of this merge. Nothing is written when the
        // merged lists equal the stored ones.
        saveModules(savedEntries, savedVisibilities, false);
    }

    private int lastVisibleIndex(List<HomeModuleVisibility> savedVisibilities) {
        // 查找savedVisibilities中最后一个可见的位置
        for (int i = savedVisibilities.size() - 1; i >= 0; i--) {
            if (savedVisibilities.get(i) == HomeModuleVisibility.VISIBLE) {
                return i;
            }
        }
        // Returns -1 when no entry is visible, and also for an empty list.
        return -1;
    }

    private void resetModules() {
        List<HomeModuleEntry> defaultEntries = getDefaultModules();
        List<HomeModuleVisibility> defaultStates = getDefaultStates();

        // 保存默认的模块列表
        saveModules(defaultEntries, defaultStates, false);
    }

    /**
     * Writes only when modulesChanged reports a difference. Names and states are saved through two
     * separate editors, each applied on its own, and only calls with userEdit true reach the
     * listeners.
     */
    public void saveModules(List<HomeModuleEntry> entries, List<HomeModuleVisibility> visibilities, boolean userEdit) {
        if (modulesChanged(entries, visibilities)) {
            saveModuleNames(entries);
            saveModuleStates(visibilities);
            if (userEdit) {
                notifyListeners();
            }
        }
    }

    private void saveModuleNames(List<HomeModuleEntry> entries) {
        // 将枚举列表转换为名称
        List<String> names = new ArrayList<>(entries.size());
        for (HomeModuleEntry entry : entries) {
            // Only the type name is stored; when the list is read back, the entries are built
            // again from these names by HomeModuleFactory.
            names.add(entry.getType().name());
        }
        editPrefs().putString(moduleListKey, TextUtils.join(",", names)).apply();
    }

    private void saveModuleStates(List<HomeModuleVisibility> states) {
        // TextUtils.join writes each state through toString, which for this enum is the constant
        // name, so it matches the valueOf parse in getSavedStates.
        editPrefs().putString(moduleStateKey, TextUtils.join(",", states)).apply();
    }

    private SharedPreferences.Editor editPrefs() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean modulesChanged(@NonNull List<HomeModuleEntry> entries, @NonNull List<HomeModuleVisibility> visibilities) {
        // Both comparisons use List.equals, so order matters and entries compare by caption and
        // type. Because of the short-circuit, stored states are read only when the module lists
        // are equal.
        return !getSavedModules().equals(entries) || !getSavedStates().equals(visibilities);
    }

    public List<HomeModuleEntry> getHiddenModules() {
        // Unlike getVisibleModules, this does not check whether the home screen is editable.
        return filterByVisibility(getSavedModules(), getSavedStates(), HomeModuleVisibility.INVISIBLE);
    }

    public List<HomeModuleEntry> getVisibleModules() {
        if (!AppConfig2.getInstance3().isHomeScreenEditable()) {
            // With editing disabled, the stored layout is ignored and every default module is
            // returned, whatever its default state.
            return getDefaultModules();
        }

        return filterByVisibility(getSavedModules(), getSavedStates(), HomeModuleVisibility.VISIBLE);
    }

    private List<HomeModuleEntry> getDefaultModules() {
        String[] moduleNames = AppConfig2.getInstance3().getHomeModules();

        return HomeModuleFactory.createModulesFromArray(context, moduleNames);
    }

    /**
     * 从SharedPreferences中获取已保存的模块列表
     */
    private List<HomeModuleEntry> getSavedModules(){
        // An unset key reads as "", and split then yields one empty name rather than an empty
        // array.
        String[] moduleNames = getPrefs().getString(moduleListKey, "").split(",");
        return HomeModuleFactory.createModulesFromArray(context, moduleNames);
    }

    private List<HomeModuleVisibility> getSavedStates(){
        // Each stored token must be an exact HomeModuleVisibility name. Enum.valueOf throws
        // IllegalArgumentException for any other token, including the empty one an unset key
        // yields.
        String[] stateNames = getPrefs().getString(moduleStateKey, "").split(",");
        List<HomeModuleVisibility> states = new ArrayList<>(stateNames.length);
        for (String state: stateNames) {
            states.add(HomeModuleVisibility.valueOf(state));
        }
        return states;
    }

    private List<HomeModuleVisibility> getDefaultStates(){
        // Arrays.asList gives a fixed-size list backed by the config array; here it is only read
        // or passed to saveModules.
        return Arrays.asList(AppConfig2.getInstance3().getHomeModuleStates());
    }

    private List<HomeModuleEntry> filterByVisibility(List<HomeModuleEntry> entries, List<HomeModuleVisibility> visibilities, HomeModuleVisibility visibility) {
        List<HomeModuleEntry> resultEntries = new ArrayList<>();

        // Entries and states are paired by index, so visibilities must be at least as long as
        // entries, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < entries.size(); i++) {
            if (visibilities.get(i) == visibility) {
                resultEntries.add(entries.get(i));
            }
        }

        return resultEntries;
    }

    private void notifyListeners() {
        for (HomeModuleListener listener:
                listeners) {
            // Listeners are called synchronously, in registration order, on the thread that saved.
            listener.onModulesChanged();
        }
    }

    public boolean addListener(HomeModuleListener listener) {
        // ArrayList.add always returns true. The same listener can be added twice and then gets
        // one callback per registration.
        return listeners.add(listener);
    }
}
