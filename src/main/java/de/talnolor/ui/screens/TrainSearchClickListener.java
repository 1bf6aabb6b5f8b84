/*
 * Button handler for MyTrainEmptyFragment that removes the "trainsearch" fragment stack and does
 * not push any screen itself.
 */
package de.talnolor.ui.screens;

import android.view.View;

class TrainSearchClickListener implements View.OnClickListener {
    final MyTrainEmptyFragment fragment;

    TrainSearchClickListener(MyTrainEmptyFragment emptyFragment) {
        this.fragment = emptyFragment;
    }

    public void onClick(View v) {
        this.fragment.talnolorContext.getFragmentStackManager().removeStack("trainsearch");
    }
}
