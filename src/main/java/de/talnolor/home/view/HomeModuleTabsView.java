package de.talnolor.home.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.view.TabHostView;
import de.talnolor.ui.view.ContentType;

import java.util.List;

/**
 * Base class for Modules in the home screen having multiple tabs.
 * <p>
 * Implementing classes must implement the <code>init()</code> method, which is called
 * when the application is set.
 */
public abstract class HomeModuleTabsView extends HomeModuleView implements
        FragmentManagerListener, Reloadable, DataChangeListener {

    private TabHostView tabHost;
    /**
     * Null until setApplication has run init().
     */
    private List<TabEntry> tabDefinitions;
    protected AppHost application;
    private FragmentManager fragmentManager;

    public HomeModuleTabsView(Context context) {
        super(context);
        initView();
    }

    public HomeModuleTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeModuleTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflateContent(R.layout.haf_view_home_module_tabs);
        tabHost = (TabHostView) contentView.findViewById(R.id.home_module_tabHost_view);
    }

    /**
     * Each call runs init() again and replaces the tab definitions.
     */
    public void setApplication(AppHost application) {
        this.application = application;
        tabDefinitions = init();
        // Called from both setters because either may come first. setupTabHost does nothing until
        // both the fragment manager and the tab definitions are set.
        setupTabHost();
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        setupTabHost();
    }

    @Override
    public void reload() {
        // Only the selected tab is reloaded. Other tabs are left untouched.
        TalnolorFragment currentFragment = tabHost.getSelectedDefinition();
        if (currentFragment instanceof Reloadable)
            ((Reloadable) currentFragment).reload();
    }

    @Override
    public void onDataChanged() {
        TalnolorFragment currentFragment = tabHost.getSelectedDefinition();
        if (currentFragment instanceof DataChangeListener) {
            ((DataChangeListener) currentFragment).onDataChanged();
        }
    }

    /**
     * Implementation to initialize the tabs to be displayed in the HomeModuleTabsView.<br><br>
     * This method will be called once during setting the Application.<br><br>
     * <code>setupTabHost()</code> is called after <code>init()</code> is finished
     *
     * @return List of the tabs
     * @see TabEntry
     */
    protected abstract List<TabEntry> init();

    @UiThread
    public void setupTabHost() {
        // The tab host is only set up once all three are present. Earlier calls return without
        // effect.
        if (fragmentManager != null && tabHost != null && tabDefinitions != null) {
            tabHost.setup(ContentType.HOME_MODULE, fragmentManager);
            tabHost.setTabDefinitions(tabDefinitions);
        }
    }

    protected List<TabEntry> getTabDefinitions() {
        // Returns null before setApplication has been called.
        return tabDefinitions;
    }
}
