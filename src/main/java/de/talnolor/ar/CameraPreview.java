/*
 * Shows the live camera picture on a surface, with the surface callbacks driving the camera's
 * life. The camera is opened and bound when the surface appears, then sized and started when the
 * surface gets its dimensions, and released when the surface goes away. The camera field is shared
 * by these callbacks and releaseCamera, and each of them checks it for null first, so calls after
 * a failed open or a release do nothing.
 */
package de.talnolor.ar;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/** A basic Camera preview class */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	ARActivity activity;
	SurfaceHolder holder;
	Camera camera;
	
	/**
	 * Leaves activity and holder unset and registers no surface callback, so no camera is ever
	 * opened through this constructor.
	 */
	public CameraPreview(Context context) {
		super(context);
	}

	public CameraPreview(ARActivity activity) {
		super(activity);
		
		this.activity = activity;

		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			Log.e("TALNOLOR LOG", "error", e);

			// Releases a camera that opened but could not be bound to the surface, so the device
			// camera is freed again before the activity is told.
			if (camera != null)
				camera.release();
			
			camera = null;
			
			activity.onCameraError();
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Nothing to configure when opening failed in surfaceCreated or the camera was already
		// released.
		if (camera == null)
			return;
		
		Camera.Parameters p = camera.getParameters();

		Camera.Size size = chooseSize(p.getSupportedPreviewSizes(), width, height);
		if (size == null)
			return;
		
	    p.setPreviewSize(size.width, size.height);
	    camera.setParameters(p);
	    camera.startPreview();
	}

    /**
     * Picks the supported size that fits inside width x height with the smallest combined
     * shortfall; for a 1280x720 surface, 1920x1080 is skipped, 1280x720 scores 0 and beats 640x480
     * at 880. If no size fits, the first listed size is used, and a null or empty list gives null.
     */
    private Camera.Size chooseSize(List<Camera.Size> list, int width, int height) {
		Camera.Size size = null;
		if (list != null) {
			int dist = Integer.MAX_VALUE;
			for (Camera.Size s : list) {
				int wi = width - s.width;
				int hi = height - s.height;
				if (wi < 0 || hi < 0)
					continue;
				
				int d = wi + hi;
				if (d < dist) {
					dist = d;
					size = s;
				}
			}
			if (size == null && list.size() > 0)
				size = list.get(0);
		}
		return size;
    }
    
    public void releaseCamera(){
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
    }

}
