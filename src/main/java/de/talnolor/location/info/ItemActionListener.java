/*
 * Opens line information for a clicked product entry: each click builds a LineInfoScreen for the
 * given message item and pushes it onto the owner's navigator at its primary target with code 7.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.impl.HimMessageCopy;
import de.talnolor.ui.screens.LineInfoScreen;

class ItemActionListener implements OnProductClickListener {
    final LocationInfoFragment owner;

    ItemActionListener(LocationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProductClick(View v, HimMessageCopy item) {
        LineInfoScreen lineInfo = new LineInfoScreen(owner.talnolorContext, owner.primaryTarget, item);
        owner.requireNavigator().pushFragmentAt(lineInfo, owner.primaryTarget, 7);
    }
}
