/*
 * Builds the preview map on the main thread: a BasicMapScreen with no parent screen is refreshed,
 * given a MapClickListener for the owner's info controller and stored in owner.mapScreen. It is
 * shown only if the view still exists, since the view may have been torn down after the delay
 * task's check.
 */
package de.talnolor.location.info;

import de.talnolor.maps.screen.BasicMapScreen;

class PreviewScreenTask implements Runnable {
    final PreviewDelayTask delayTask;

    PreviewScreenTask(PreviewDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        BasicMapScreen mapScreen = new BasicMapScreen("preview", delayTask.owner.talnolorContext, null);
        mapScreen.refreshMap();
        mapScreen.setPreviewClickListener(new MapClickListener(
                delayTask.owner.talnolorContext,
                delayTask.owner.primaryTarget,
                delayTask.owner.screenModel.getInfoController()
        ));

        delayTask.owner.mapScreen = mapScreen;
        if (delayTask.owner.viewCreated && delayTask.owner.getView() != null) {
            delayTask.owner.showMap();
        }
    }
}
