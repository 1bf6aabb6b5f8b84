/*
 * Shows the icon picker as a four-column RecyclerView grid backed by IconAdapter. The view and
 * adapter are created on the first onCreateView and returned unchanged on later calls. The parent
 * screen and current icon are kept for IconAdapter and IconClickListener. The listener set through
 * setListener receives the chosen id.
 */
package de.talnolor.ui.takemethere.edit;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

public class IconSelectionScreen extends TalnolorFragment {

    /**
     * May stay null. IconClickListener checks it before calling.
     */
    IconSelectionListener listener;

    final TalnolorFragment parentScreen;
    /**
     * Icon id of the item being edited. IconAdapter keeps it in the list even when reuse is off.
     */
    final String currentIcon;

    private RecyclerView iconList;

    public IconSelectionScreen(
            AppHost appContext,
            TalnolorFragment parentScreen,
            String currentIcon) {

        super(appContext);

        this.parentScreen = parentScreen;
        this.currentIcon = currentIcon;

        setActionListener(new ActionMenu(
                talnolorContext.getContext(),
                talnolorContext.getFragmentStackManager(),
                talnolorContext,
                this,
                parentScreen)
        );

        setTitle(appContext.getContext().getString(R.string.haf_takemethere_image_option_icon));
    }

    public void setListener(IconSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (iconList == null) {
            iconList = (RecyclerView) inflater.inflate(R.layout.haf_screen_takemethere_icon_selection, container, false);

            IconAdapter adapter = new IconAdapter(this);
            iconList.setAdapter(adapter);

            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            iconList.setLayoutManager(manager);
        }

        return iconList;
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
