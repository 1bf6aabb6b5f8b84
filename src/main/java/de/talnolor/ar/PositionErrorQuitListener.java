package de.talnolor.ar;

class PositionErrorQuitListener implements android.content.DialogInterface.OnClickListener {
}
