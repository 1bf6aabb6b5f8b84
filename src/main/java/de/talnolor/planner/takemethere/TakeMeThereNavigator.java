package de.talnolor.planner.takemethere;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppHost;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.takemethere.edit.KidsAppItemEditScreen;

/**
 * Opens take-me-there items through the app's fragment stack.
 */
public class TakeMeThereNavigator {

    private final AppHost app;

    public TakeMeThereNavigator(@NonNull AppHost app) {
        this.app = app;
    }

    /**
     * Open the item view ({@link KidsAppItemEditScreen}) with the selected item.
     *
     * @param item The item, or null to do nothing.
     * @param fragment The fragment from where the new view should be opened.
     */
    public void openTakeMeThere(@Nullable TakeMeThereItem item, @NonNull TalnolorFragment fragment) {
        //Open the item
        if (item != null) {
            // The edit screen receives the calling fragment and is pushed on top of it.
            app.getFragmentStackManager().pushFragmentAt(new KidsAppItemEditScreen(app, fragment, item), fragment, 7);
        }
    }
}
