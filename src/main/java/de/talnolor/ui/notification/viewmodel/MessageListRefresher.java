package de.talnolor.ui.notification.viewmodel;

import java.util.Collections;

class MessageListRefresher implements Runnable {
    final GlobalMessageList list;
    MessageListRefresher(GlobalMessageList list) {
        this.list = list;
    }

    @Override
    public void run() {
        // The list is rebuilt from scratch: cleared, refilled from push messages and RSS history,
        // then sorted by natural order before the adapter is notified. The updating flag is
        // cleared last.
        list.messages.clear();
        list.loadPushMessages();
        list.loadRssHistory();
        Collections.sort(list.messages);
        list.messageAdapter.refresh();
        list.listener.setRefreshing(false);
        list.updating = false;
    }
}
