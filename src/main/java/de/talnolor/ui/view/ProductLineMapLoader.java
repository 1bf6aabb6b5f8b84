/*
 * Prepares the preview map and then posts an update to the main thread. When the map does not
 * exist or is not added, it creates and refreshes the map if needed and waits until at least 750
 * ms have passed since start. The updater is told whether this was the case, so it can load the
 * map into the view.
 */
package de.talnolor.ui.view;

import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.ContextUtils;

class ProductLineMapLoader implements Runnable {
    final ProductLineView view;

    ProductLineMapLoader(ProductLineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        // True when there is no map screen yet or it is not currently added as a fragment.
        boolean mapFinished = (view.previewMapScreen == null || !view.previewMapScreen.isAdded());

        if (mapFinished) {
            if (view.previewMapScreen == null) {
                view.previewMapScreen = new BasicMapScreen("preview", view.appContext, null);
                // Initialize the map here in the background thread
                view.previewMapScreen.refreshMap();
            }

            // Wait minimum time
            final long elapsed = System.currentTimeMillis() - start;
            // Example: if creation took 200 ms, the thread sleeps a further 550 ms; an interrupt
            // just ends the wait early.
            if (elapsed < 750) {
                try {
                    Thread.sleep(750 - elapsed);
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }

        ContextUtils.runOnMainThread(new ProductLineMapUpdater(this, mapFinished));
    }
}
