package de.talnolor.ar;

public class ARActivity extends android.app.Activity {
}
