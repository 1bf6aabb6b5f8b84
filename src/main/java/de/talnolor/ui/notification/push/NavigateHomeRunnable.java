/*
 * Posted by PushMessagesScreen.finish to push the parent screen through the navigator, passing
 * null and 9 where the other runnables pass a screen and 7.
 */
package de.talnolor.ui.notification.push;

class NavigateHomeRunnable implements Runnable {
    final PushMessagesScreen screen;

    NavigateHomeRunnable(PushMessagesScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.requireNavigator().pushFragmentAt(screen.parentScreen,
                null, 9);
    }
}
