package de.talnolor.ui.view;

import android.graphics.Canvas;

import de.talnolor.app.AppConfig;
import de.talnolor.data.JourneySection;
import de.talnolor.utils.BarGraphCalculator;
import de.talnolor.utils.BarGraphInput;
import de.talnolor.utils.ConnectionMetrics;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.RouteDiagramSettings;

import java.util.Vector;

/**
 * Builds the shown segments and their times from the connection, and feeds them to the width
 * calculator.
 */
class BarGraphSegmentLayout implements BarGraphInput {
  final BarGraphProductsView graphView;
  Vector<BarGraphSegment> segments;

  private int totalLength;

  BarGraphSegmentLayout(BarGraphProductsView barGraphView) {
    graphView = barGraphView;

    segments = new Vector<>();
    totalLength = 0;

    // Percent of total duration below which a wait is folded into travel; the default 0 never
    // folds.
    int barGraphFrWayThreshold = AppConfig.getInstance().getInt("OVERVIEW_WAIT_PERCENT_TO_SHOW", 0);

    // Create all segments and compute travel and wait time
    for (int pos = 0; pos < graphView.connection.getLegCount(); pos++) {
      JourneySection section = graphView.connection.getSection(pos);

      BarGraphSegment segment;
      if (graphView.barStyle) {
        segment = new BarGraphTextSegment(graphView);
      } else {
        segment = new BarGraphDiagramSegment(graphView);
      }

      // Compute travel time
      segment.travelTime = Math.max(ConnectionMetrics.getSegmentDelay(graphView.connection, pos), 0);

      // Compute transfer waiting gap
      segment.waitTime = Math.max(ConnectionMetrics.getTransferGap(graphView.connection, pos), 0);

      // Add the time of a hidden segment to the wait time of the last shown one
      if(!ConnectionMetrics.isShownSegment(graphView.connection, pos)) {
        // A hidden section's time goes to the last shown segment, but is dropped if nothing is
        // shown yet or it is the final section.
        if (segments.size() > 0 && pos < graphView.connection.getLegCount() - 1) {
          segments.lastElement().waitTime += segment.travelTime + segment.waitTime;
        }
      } else {
        // Bound before linking, since linking a diagram segment needs its renderer.
        segment.bindData(section);
        // Make sure the previous element knows that it is no longer the last element
        if (segments.size() > 0) {
          segments.lastElement().setPrevious(segment);
        }
        segments.addElement(segment);
      }
    }

    // Compute the total duration by adding up everything
    for(BarGraphSegment row: segments) {
      // Sums only the shown segments, which already include any hidden time.
      totalLength += row.travelTime + row.waitTime;
    }

    // Fold wait times below the configured percentage into the travel time
    if(totalLength > 0) {
      for(BarGraphSegment row: segments) {
        // Example: duration 60, wait 5, threshold 10: 5 * 100 / 60 truncates to 8, below 10, so
        // the wait is folded.
        if(getMinTotalDuration() > 0 && row.waitTime * 100 / getMinTotalDuration() < barGraphFrWayThreshold) {
          // Add the vanished time to the travel time so everything else keeps on track
          row.travelTime += row.waitTime;
          row.waitTime = 0;
        }
      }
    }
}

  /**
   *  Run the single widths for the segments computation and prepare the drawing itself
   */
  final void layoutSegments() {
    // Use the suggested function to get the sectional sizes
    if (getTotalWidth() <= 0) {
      // With no usable width, segments keep their earlier positions and widths.
      return;
    }

    BarGraphCalculator barGraphCalculator = new BarGraphCalculator(graphView.renderer, RouteDiagramSettings.getInstance());

    int widths[] = barGraphCalculator.calculate();

    // The calculator could not compute any widths
    if(widths == null) {
      return;
    }

    // Start drawing left, start at the current padding. If drawing from the right, change the
    // role of left to represent the right part instead, so easily draw parts from right-to-left.
    int leftRightOfNext = graphView.getPaddingLeft();
    // In tablet layout, leftRightOfNext is the right edge and moves leftwards.
    if (graphView.tabletLayout) {
      // There is no inverted padding function, so must be emulated.
      leftRightOfNext = graphView.getWidth() - graphView.getPaddingRight();
    }

    // Widths are matched to segments by index, so the calculator must not return more entries than
    // there are segments.
    for (int pos = 0; pos < widths.length; pos++) {
      segments.get(pos).setWidth(widths[pos]);
      if (graphView.tabletLayout){
        segments.get(pos).setLeft(leftRightOfNext);
        leftRightOfNext -= widths[pos];
      }
      else {
        segments.get(pos).setLeft(leftRightOfNext);
        leftRightOfNext += widths[pos];
      }
    }

    /* This is intended for Debugging only */
    if (ContextUtils.isDebugBuild()) {
      barGraphCalculator.getStatistics();
    }
  }

    public void drawSegments(Canvas canvas) {
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).drawSegment(canvas);
        }
    }

  // Implementation of the BarGraphInput interface.
  @Override
  public int getSectionCount() {
    return segments.size();
  }

  @Override
  public int getDuration(int pos) {
    return segments.get(pos).travelTime + segments.get(pos).waitTime;
  }

  @Override
  public int getInnerWidth(int pos) {
    return segments.get(pos).iconWidth;
  }

  @Override
  public int getLineWidth(int pos) {
    return segments.get(pos).getLeadingWidth();
  }

  @Override
  public int getMinSectionWidth() {
    return graphView.sectionMinWidth;
  }

  @Override
  public int getTotalWidth() {
    return graphView.getWidth() - graphView.getPaddingLeft() - graphView.getPaddingRight();
  }

  @Override
  public int getMinTotalDuration() {
    // Short totals are raised to connectionPartIndex unless full width is used, so brief
    // connections do not fill the whole bar.
    if (totalLength <= graphView.connectionPartIndex && !RouteDiagramSettings.getInstance().isUseFullWidth()) {
      return graphView.connectionPartIndex;
    }

    return totalLength;
  }

  /**
   * Returns the first segment's height which may or may not contain a signet.
   * @return height in pixels or 0 if empty
   */
  int getFirstSegmentHeight() {
    if (segments.size() == 0) {
      return 0;
    } else {
      return segments.get(0).getSegmentHeight();
    }
  }
}
