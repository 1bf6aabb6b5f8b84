/*
 * Bottom sheet dialog fragment that shows a menu resource in a NavigationView and sends item
 * clicks to a BottomSheetItemSelectedListener built around this fragment.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;

public class TalnolorBottomSheetMenu extends BottomSheetDialogFragment {

    @MenuRes
    private int menuResId;

    /**
     * Listener passed to the constructor; it is package-visible and not read inside this class.
     */
    @Nullable
    NavigationView.OnNavigationItemSelectedListener navigationListener;

    public TalnolorBottomSheetMenu(@MenuRes int menuResId,
            NavigationView.OnNavigationItemSelectedListener listener) {
        this.menuResId = menuResId;
        navigationListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);

        NavigationView navigationView = (NavigationView) view.findViewById(R.id.navigation_view);

        // If the layout has no navigation_view, the view is returned without a menu.
        if (navigationView != null) {
            // A null tint list leaves the menu icons in their own colors instead of tinting them.
            navigationView.setItemIconTintList(null);
            navigationView.inflateMenu(menuResId);
            navigationView.setNavigationItemSelectedListener(new BottomSheetItemSelectedListener(this));
        }
        return view;
    }

}
