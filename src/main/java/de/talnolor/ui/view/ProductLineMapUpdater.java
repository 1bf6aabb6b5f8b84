/*
 * Runs after the loader: it removes the previous journey section overlay, adds one for the current
 * section, applies preview mode with the view's click listener and description, and zooms to the
 * new overlay. When the map was not added and the view is expanded, it also loads the preview map
 * into the view.
 */
package de.talnolor.ui.view;

class ProductLineMapUpdater implements Runnable {
    final ProductLineMapLoader loader;
    final boolean mapReady;

    ProductLineMapUpdater(ProductLineMapLoader loader, boolean mapReady) {
        this.loader = loader;
        this.mapReady = mapReady;
    }

    @Override
    public void run() {
        // first, remove the current marker
        if (loader.view.previewMapHelper != null) {
            loader.view.previewMapScreen.removeOverlayItemFromMap(loader.view.previewMapHelper);
        }
        // then, insert the new one and update the map
        loader.view.previewMapHelper = loader.view.previewMapScreen.addJourneySection(loader.view.section);
        loader.view.previewMapScreen.setPreviewMode(loader.view.previewMapClickListener, loader.view.previewMapContentDescription);
        loader.view.previewMapScreen.zoomToOverlayItem(loader.view.previewMapHelper, false);
        if (mapReady && loader.view.expanded) {
            loader.view.loadPreviewMap();
        }
    }
}
