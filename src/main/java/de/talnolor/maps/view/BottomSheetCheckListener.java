/*
 * Forwards a bottom sheet toggle's checked state straight to the sheet's map controller, enabling
 * it when checked and disabling it when unchecked.
 */
package de.talnolor.maps.view;

import android.widget.CompoundButton;

class BottomSheetCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MapMaterialBottomSheet sheet;

	BottomSheetCheckListener(MapMaterialBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onCheckedChanged(CompoundButton container, boolean checked) {
		sheet.mapController.setEnabled(checked);
	}
}
