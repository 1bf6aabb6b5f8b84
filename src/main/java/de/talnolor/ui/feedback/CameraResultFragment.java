/*
 * View-less fragment that PhotoButtonListener adds so the camera intent's result is delivered to a
 * fragment; when the result arrives it logs both codes and removes itself.
 */
package de.talnolor.ui.feedback;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

class CameraResultFragment extends Fragment {

    final PhotoButtonListener parent;
    final FragmentManager manager;

    CameraResultFragment(PhotoButtonListener parent, FragmentManager manager){
        this.parent = parent;
        this.manager = manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Camera onActivityResult", "requestCode: " + requestCode + " resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Removing itself here means each photo request adds one fragment instance and later drops
        // it again.
        manager.beginTransaction().remove(this).commit();
    }
}
