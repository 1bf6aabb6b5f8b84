/*
 * Keeps a list of progress views in step with one route progress model. Each view gets a center
 * position from a section and stop index. The span between neighbouring centers is split into
 * min/max progress ranges, and every update pushes the model's active index to all views. Segment
 * ranges are recomputed on the first update after the view list changes, and an optional timer
 * repeats the update on a background thread.
 */
package de.talnolor.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.Journey2;
import de.talnolor.ui.view.perl.PerlView;

import java.util.ArrayList;
import java.util.Timer;

public class PerlProgressManager {

	private ArrayList<PerlView> views = new ArrayList<>();
	private final RouteSections progressModel;
	private Timer timer;
	private boolean dirty = false;

	/**
	 * Default constructor, will select the ProgressModel used based on configuration.
	 */
	public PerlProgressManager() {
		// Server-supplied progress uses RouteSections directly; otherwise the ProgressCalculator
		// subtype is used.
		progressModel = MainConfig.getInstance2().getBoolean("PERL_USE_SERVER_PROGRESS", false)
				? new RouteSections() : new ProgressCalculator();
	}

	/**
	 * Replaces the model's data and drops all views, because their center positions referred to
	 * the previous data.
	 */
	public void setDataSource(Journey2 journey) {
		progressModel.clear();
		progressModel.addSection(journey);
		clearViews();
	}

	public void setDataSource(Connection2 connection) {
		progressModel.clear();
		progressModel.addRoute(connection);
		clearViews();
	}

	public void addView(@NonNull PerlView view, int startSectionIndex, int startStopIndex) {
		insertView(view, null, startSectionIndex, startStopIndex);
	}

	public void addView(@NonNull PerlView view, int startSectionIndex) {
		addView(view, 0, startSectionIndex);
	}

	public void addView(@NonNull PerlView view) {
		addView(view, -1, -1);
	}

	/**
	 * Inserts a PERL behind another view.
	 * @param view View to insert
	 * @param otherView View to insert behind
	 * @param startSectionIndex section index used to determine the center progress of the new view
	 * @param startStopIndex stop index used to determine the center progress of the new view
	 */
	public void insertView(@NonNull PerlView view, @Nullable PerlView otherView, int startSectionIndex,
	                       int startStopIndex) {
		// Views whose center comes back negative are skipped when segments are built.
		int centerProgress = progressModel.getPositionAt(startSectionIndex, startStopIndex);
		view.setCenterProgress(centerProgress);
		int idx = views.indexOf(otherView);

		// A null or unknown otherView puts the new view at the end.
		if (idx < 0) {
			views.add(view);
		} else {
			views.add(idx + 1, view);
		}
		// False here marks the segment ranges as stale, so the next updateProgress recomputes
		// them.
		dirty = false;
	}

	/**
	 * Inserts a PERL behind another view.
	 * @param view View to insert
	 * @param otherView View to insert behind
	 */
	public void insertView(@NonNull PerlView view, @Nullable PerlView otherView) {
		insertView(view, otherView, -1, -1);
	}

	public void removeView(@NonNull PerlView view) {
		if (views.remove(view)) {
			dirty = false;
		}
	}

	public void clearViews() {
		views.clear();
		dirty = false;
	}

	/**
	 * Updates all progress views.
	 */
	public void updateProgress() {
		if (!dirty) {
			updateSegments();
			dirty = true;
		}
		progressModel.onUpdate();

		for (int i = 0; i < views.size(); i++) {
			views.get(i).setProgress(progressModel.getActiveIndex());
		}
	}

	public void resetProgress() {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setProgress(0);
		}
	}

	public void startTimer() {
		timer = new Timer();
		// Fires at once and then every 800 ms on the Timer's own thread, so view updates run off
		// the calling thread.
		timer.schedule(new ProgressTimerTask(this), 0, 800);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Pairs each view that has a non-negative center with the next such view, skipping negative
	 * ones in between, and splits each pair's span. For example, centers 10, -1 and 50 pair views
	 * 0 and 2.
	 */
	private void updateSegments() {
		int firstValidIndex = -1;
		int lastValidIndex = -1;

		for (int i = 0; i < views.size() - 1; ) {
			while (i < views.size() && views.get(i).getCenterProgress() < 0) {
				++i;
			}
			int j = i + 1;
			while (j < views.size() && views.get(j).getCenterProgress() < 0) {
				++j;
			}
			if (j >= views.size()) {
				break;
			}

			if (firstValidIndex < 0) {
				firstValidIndex = i;
			}
			setMiddleSegment(i, j);
			lastValidIndex = i = j;
		}
		setLeadingSegment(firstValidIndex);
		setTrailingSegment(lastValidIndex);
	}

	/**
	 * Views before the first valid one collapse to its center, and that view's minimum starts
	 * there as well.
	 */
	private void setLeadingSegment(int startIndex) {
		if (startIndex < 0) {
			return;
		}
		int startProgress = views.get(startIndex).getCenterProgress();
		for (int i = 0; i <= startIndex; ++i) {
			views.get(i).setMinProgress(startProgress);
		}
		for (int i = 0; i < startIndex; ++i) {
			views.get(i).setMaxProgress(startProgress);
		}
	}

	/**
	 * This mirrors the leading segment for the views after the last valid one.
	 */
	private void setTrailingSegment(int endIndex) {
		if (endIndex < 0) {
			return;
		}
		int lastProgress = views.get(endIndex).getCenterProgress();
		for (int i = endIndex; i < views.size(); ++i) {
			views.get(i).setMaxProgress(lastProgress);
		}
		for (int i = endIndex + 1; i < views.size(); ++i) {
			views.get(i).setMinProgress(lastProgress);
		}
	}

	private void setMiddleSegment(int startIndex, int endIndex) {
		int startProgress = views.get(startIndex).getCenterProgress();
		int endProgress = views.get(endIndex).getCenterProgress();
		int deltaProgress = endProgress - startProgress;

		int progress = 0;
		// Boundaries fall at odd multiples of half a view step. For example, centers 0 and 100 two
		// views apart give 4 steps, so view 0 ends at 25, the middle view spans 25 to 75 and the
		// last view starts at 75.
		int numMiddleSteps = (endIndex - startIndex) * 2;
		for (int i = startIndex; i <= endIndex; ++i) {
			if (i > startIndex) {
				views.get(i).setMinProgress(progress);
			}
			if (i < endIndex) {
				progress = deltaProgress * ((i - startIndex) * 2 + 1) / numMiddleSteps + startProgress;
				views.get(i).setMaxProgress(progress);
			}
		}
	}
}
