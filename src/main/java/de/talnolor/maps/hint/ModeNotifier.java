/*
 * Item consumer that calls onMapModeChanged with the stored key on each listener it is given; the
 * manager uses it to send its notifications.
 */
package de.talnolor.maps.hint;

import de.talnolor.utils.ItemConsumer;

class ModeNotifier implements ItemConsumer<ModeListener> {

    final QuickSelectionManager manager;
    final String key;

    ModeNotifier(QuickSelectionManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void accept(ModeListener item) {
        item.onMapModeChanged(key);
    }

}
