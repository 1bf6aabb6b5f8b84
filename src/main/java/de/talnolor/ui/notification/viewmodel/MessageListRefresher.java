package de.talnolor.ui.notification.viewmodel;

import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MessageListRefresher implements Runnable {
    final GlobalMessageList list;
    MessageListRefresher(GlobalMessageList list) {
        this.list = list;
    }

    @Override
    public void run() {
        // The list is rebuilt from scratch: filled from push messages and RSS history into a new
        // list and sorted by natural order. The shown list, which the list view reads on the main
        // thread, takes the new content there before the adapter is notified. The updating flag
        // is cleared last.
        final List<Message> shown = list.messages;
        list.messages = new ArrayList<>();
        list.loadPushMessages();
        list.loadRssHistory();
        Collections.sort(list.messages);
        final List<Message> loaded = list.messages;
        list.messages = shown;
        ContextUtils.runOnMainThread(() -> {
            shown.clear();
            shown.addAll(loaded);
            list.messageAdapter.refresh();
            list.listener.setRefreshing(false);
            list.updating = false;
        });
    }
}
