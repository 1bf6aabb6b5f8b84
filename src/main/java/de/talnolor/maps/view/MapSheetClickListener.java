/*
 * Opens the map mode bottom sheet when clicked: it resolves the map screen and MapModeChooser from
 * the toggle's references, builds a MapMaterialBottomSheet inside a BottomSheetDialog, sets the
 * peek height from the sheet's content and hands the dialog to the toggle's holder.
 */
package de.talnolor.maps.view;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;

class MapSheetClickListener implements View.OnClickListener {

    final DefaultMapContentToggle toggle;

    MapSheetClickListener(DefaultMapContentToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        BasicMapScreen mapScreen = null;
        MapModeChooser mapModeChooser = null;

        if (toggle.screenReference != null) {
            mapScreen = toggle.screenReference.get();
        }

        if (toggle.modeChooserReference != null) {
            mapModeChooser = toggle.modeChooserReference.get();
        }

        // If either reference is unset or empty, nothing is shown.
        if (mapScreen == null || mapModeChooser == null) {
            return;
        }

        MapMaterialBottomSheet sheet = new MapMaterialBottomSheet(toggle.getContext());
        sheet.setup(mapModeChooser, mapScreen);

        BottomSheetDialog dialog = new BottomSheetDialog(toggle.getContext());
        dialog.setContentView(sheet);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheet.getParent());

        // Measuring with UNSPECIFIED yields the sheet's full natural height, so the peek height
        // shows the whole sheet when it opens.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        mBehavior.setPeekHeight(sheet.getMeasuredHeight());
        dialog.show();

        if (toggle.dialogHolder != null) {
            toggle.dialogHolder.setDialog(dialog);
        }
    }

}
