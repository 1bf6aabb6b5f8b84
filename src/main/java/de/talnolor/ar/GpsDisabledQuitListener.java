package de.talnolor.ar;

class GpsDisabledQuitListener implements android.content.DialogInterface.OnClickListener {
}
