/*
 * Click listener for the home screen's edit control; each tap pushes the home screen editor.
 */
package de.talnolor.home.editor;

import android.view.View;

class HomeEditClickListener implements View.OnClickListener {
    final HomeScreenFragment home;

    HomeEditClickListener(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
    }

    @Override
    public void onClick(View view) {
        home.openEditHomeScreen();
    }
}
