/*
 * Accepts the repeat screen: the checked weekdays become the connection's product flags, then the
 * parent screen is shown again with 9 as third argument.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class RepeatAcceptClickListener implements View.OnClickListener {
    final RepeatScreen screen;

    RepeatAcceptClickListener(RepeatScreen repeatScreen) {
        screen = repeatScreen;
    }

    @Override
    public void onClick(View v) {
        screen.connection.setProductFlags(PushSubscribeViews.getCheckedWeekdays(screen.checkBoxes));
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.parent, screen.parent, 9);
    }
}
