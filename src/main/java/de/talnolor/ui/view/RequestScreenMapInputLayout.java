/*
 * Frame that feeds touches on its map children to a MapPanelTouchHandler and draws a center marker
 * on top of them. initView creates the handler and registers this view as its own state and slide
 * listener. Handler callbacks therefore update mapDragging and hideCenterMarker and trigger
 * redraws. Touch forwarding and the marker are both active only while expandingEnabled is true.
 * Most public methods delegate straight to the handler.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.MapPanelTouchHandler;
import de.talnolor.ui.SlideListener;
import de.talnolor.ui.StateListener;
import de.talnolor.ui.animation.AnimatorProvider;

public class RequestScreenMapInputLayout extends FrameLayout implements StateListener, SlideListener {

	private MapPanelTouchHandler mapInputHandler;
	private boolean expandingEnabled;
	private boolean mapDragging = false;

	private Drawable centerMarkerSelected;
	private Drawable centerMarkerNormal;
	private boolean hideCenterMarker = false;
	private boolean disableCenterMarker = false;
	private int markerOffsetHorizontal;
	private int markerOffsetVertical;

	public RequestScreenMapInputLayout(Context context) {
		super(context);
		initView();
	}

	public RequestScreenMapInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RequestScreenMapInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@RequiresApi(api = 21)
	public RequestScreenMapInputLayout(Context context, AttributeSet attrs, int defStyleAttr,
	                                   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		// Starts disabled, so no marker is drawn and touches skip the handler until
		// setExpandingEnabled(true) is called.
		expandingEnabled = false;

		mapInputHandler = new MapPanelTouchHandler(getContext());
		mapInputHandler.addStateListener(this);
		mapInputHandler.addSlideListener(this);

		// Both marker drawables are loaded once here, and dispatchDraw chooses between them on
		// every frame.
		centerMarkerSelected = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_selected);
		centerMarkerNormal = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_normal);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after super puts the marker on top of the children.
		super.dispatchDraw(canvas);

		if (!expandingEnabled || hideCenterMarker || disableCenterMarker) {
			return;
		}

		Drawable centerMarker;
		// The normal drawable shows while the handler state is 1 or a drag is in progress;
		// otherwise the selected drawable shows.
		if (mapInputHandler.getState() == 1 || mapDragging) {
			centerMarker = centerMarkerNormal;
		} else {
			centerMarker = centerMarkerSelected;
		}
		int centerMarkerHalfWidth = centerMarker.getIntrinsicWidth() / 2;
		int centerMarkerHalfHeight = centerMarker.getIntrinsicHeight() / 2;
		int x = canvas.getWidth() / 2;
		int y = canvas.getHeight() / 2;

		// Centers the marker on the canvas, then shifts it by the offsets. Example: a 40 by 60
		// marker on a 400 by 800 canvas with zero offsets gets bounds 180, 370, 220, 430. A
		// vertical offset of -30 moves the top and bottom to 340 and 400.
		centerMarker.setBounds(x - centerMarkerHalfWidth + markerOffsetHorizontal,
		                       y - centerMarkerHalfHeight + markerOffsetVertical,
		                       x + centerMarkerHalfWidth + markerOffsetHorizontal,
		                       y + centerMarkerHalfHeight + markerOffsetVertical);
		centerMarker.draw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (expandingEnabled) {
			// Returning false after feeding the handler lets the event continue to the children,
			// so the map still receives it while the handler observes it.
			mapInputHandler.onTouch(this, event);
			return false;
		} else {// expandingEnabled == false
			return super.onInterceptTouchEvent(event);
		}
	}

	/**
	 * Redraws only on an actual change, which makes the marker appear or disappear at once.
	 */
	public void setExpandingEnabled(boolean enabled) {
		if (expandingEnabled != enabled) {
			this.expandingEnabled = enabled;
			invalidate();
		}
	}

	public void addMapOverlays(AnimatorProvider animator, AnimatorProvider alphaAnimator) {
		mapInputHandler.addAnimatorSets(animator, alphaAnimator);
	}

	public void removeMapOverlays(AnimatorProvider animator, AnimatorProvider alphaAnimator) {
		mapInputHandler.addTouchAnimators(animator, alphaAnimator);
	}

	public void resetMapInput() {
		mapInputHandler.clearAnimators();
	}

	public void setMapScreen(@Nullable BasicMapScreen mapScreen) {
		mapInputHandler.setMapScreen(mapScreen);
	}

	public void setMarkerOffsetHorizontal(int offset) {
		// Skips the invalidate when the value is unchanged; setMarkerOffsetVertical does the same.
		if (markerOffsetHorizontal == offset) {
			return;
		}
		markerOffsetHorizontal = offset;
		invalidate();
	}

	public void setMarkerOffsetVertical(int offset) {
		if (markerOffsetVertical == offset) {
			return;
		}
		markerOffsetVertical = offset;
		invalidate();
	}

	public void addMapMoveListener(StateListener listener) {
		mapInputHandler.addStateListener(listener);
	}

	public void removeMapMoveListener(StateListener listener) {
		mapInputHandler.removeStateListener(listener);
	}

	public void addMapStateListener(SlideListener listener) {
		mapInputHandler.addSlideListener(listener);
	}

	public void removeMapStateListener(SlideListener listener) {
		mapInputHandler.removeSlideListener(listener);
	}

	public void startMapInput() {
		mapInputHandler.close();
	}

	public void stopMapInput() {
		mapInputHandler.open();
	}

	public void setMapInputEnabled(boolean enabled) {
		mapInputHandler.animate(enabled);
	}

	public int getMapMode() {
		return mapInputHandler.getState();
	}

	public int getMapAction() {
		return mapInputHandler.getTouchState();
	}

	//
	// Interface implementations
	//

	@Override
	public void onStateChanged(int state) {
		// Only state 1 clears hideCenterMarker; other states keep its value. postInvalidate lets
		// the redraw be requested from outside the UI thread.
		if (state == 1) {
			hideCenterMarker = false;
		}
		postInvalidate();
	}

	@Override
	public void onSlide(int touchState, float collapsedOffset, float expandedOffset) {

		// Touch state 1 marks a drag. The flag stays set until finishMapInput clears it, and other
		// touch states change nothing here.
		switch (touchState) {
			case 1:
				mapDragging = true;
				setHideCenterMarker(false);
				invalidate();
				break;
			default:
				break;
		}

	}

	/**
	 * Clears the drag flag set in onSlide, so the selected marker can show again unless the
	 * handler state is 1.
	 */
	public void finishMapInput() {
		mapInputHandler.flushPendingTouchDown();
		mapDragging = false;
		invalidate();
	}

	public boolean isDragging() {
		return mapInputHandler.getTouchState() == 1;
	}

	/**
	 * A drag in onSlide or state 1 in onStateChanged clears hiding again. setDisableCenterMarker
	 * changes only through its own caller.
	 */
	public void setHideCenterMarker(boolean hide) {
		this.hideCenterMarker = hide;
		invalidate();
	}

	public void setDisableCenterMarker(boolean disable) {
		this.disableCenterMarker = disable;
		invalidate();
	}

}
