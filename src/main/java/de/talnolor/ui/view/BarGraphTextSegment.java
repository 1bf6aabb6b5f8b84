package de.talnolor.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ColorMode;
import de.talnolor.data.JourneySection;
import de.talnolor.utils.BitmapUtils;

/**
 * A BarGraphSegment that shows a bar with a colored top line over a lighter fill, and text
 */
class BarGraphTextSegment extends BarGraphSegment {

  private int labelWidth;
  private Rect textBounds = new Rect();

  BarGraphTextSegment(BarGraphProductsView barGraphView) {
    super(barGraphView);
  }

  @Override
  public void bindData(JourneySection section) {
    super.bindData(section);

    // Calculate how much room a label needs, if present
    if (label != null && label.length() > 0) {
      // Measured once when binding; stays 0 for a null or empty label, so the leading width is
      // then the icon alone.
      labelWidth = (int) graphView.barPaint.measureText(label);
    }
  }

  @Override
  int getLeadingWidth() {
    // Icon width plus padding and label width, if there is a label
    return labelWidth > 0 ? iconWidth + graphView.signetPaddingHorizontal + labelWidth : iconWidth;
  }

  @Override
  int getSegmentHeight() {
    return (int) (graphView.minHeight + graphView.strokeWidth + graphView.addHeight);
  }

  @Override
  void drawSegment(Canvas canvas) {
    // Vertical centre of the bar; the fill below reaches down to wayHeight * 2 - top.
    int wayHeight = (int) (graphView.getPaddingTop() + (graphView.minHeight + graphView.addHeight) / 2 + graphView.strokeWidth);

    drawBars(canvas, wayHeight);

    if (icon != null) {
      if (graphView.tabletLayout) {
        canvas.drawBitmap(icon, left - iconWidth, wayHeight - graphView.minHeight / 2, graphView.strokePaint);
      }
      else {
        canvas.drawBitmap(icon, left, wayHeight - graphView.minHeight / 2, graphView.strokePaint);
      }
    }

    // Optional Display the connection label if configured accordingly.
    if (label != null) {
      drawLabel(canvas, wayHeight);
    }
  }


  private void drawBars(Canvas canvas, int wayHeight) {
    // Calculate the split of the row into travel time and waiting time.
    int travelTimeWidth = waitTime == 0 ? width : width * travelTime / (travelTime + waitTime);

    // In tablet layout, left holds the right edge and the bar is drawn leftwards from it.
    if (graphView.tabletLayout) {
      // Do the travel time part of the bar
      drawBar(canvas, graphView.strokePaint, left - travelTimeWidth, 2, left, textColor, wayHeight);

      if(waitTime == 0){
        return;
      }

      // Do the waiting time part of the bar
      drawBar(canvas, graphView.strokePaint, left - width, 2, left - travelTimeWidth, ContextCompat.getColor(graphView.getContext(), R.color.haf_bargraph_waiting), wayHeight);
    } else {
      // Do the travel time part of the bar
      drawBar(canvas, graphView.strokePaint, left, 2, left + travelTimeWidth, textColor, wayHeight);

      if(waitTime == 0){
        return;
      }

      // Do the waiting time part of the bar
      drawBar(canvas, graphView.strokePaint, left + travelTimeWidth, 2, left + width, ContextCompat.getColor(graphView.getContext(), R.color.haf_bargraph_waiting), wayHeight);
    }
  }

  private void drawBar(Canvas canvas, Paint stroke, int left, int top, int right, int color, int wayHeight) {
    if (graphView.productsConfig == ColorMode.SINGLECOLOR) {
      stroke.setColor(BitmapUtils.toPastelColor(ContextCompat.getColor(graphView.getContext(), R.color.haf_perl_default)));
    } else {
      stroke.setColor(BitmapUtils.toPastelColor(color));
    }
    // A pastel fill of the whole bar comes first, then a strip strokeWidth high in the full colour
    // along its top.
    canvas.drawRect(left, graphView.getPaddingTop() + top, right, wayHeight * 2 - top, stroke);

    if (graphView.productsConfig == ColorMode.SINGLECOLOR) {
      stroke.setColor(ContextCompat.getColor(graphView.getContext(), R.color.haf_perl_default));
    } else {
      stroke.setColor(color);
    }
    canvas.drawRect(left, graphView.getPaddingTop() + top, right, graphView.getPaddingTop() + top + graphView.strokeWidth, stroke);
  }

  private void drawLabel(Canvas canvas, int wayHeight) {

    graphView.barPaint.getTextBounds(label, 0, label.length(), textBounds);
    int xWidth = textBounds.width();
    int textHeight = textBounds.height();

    // Only draw the label if it fits beside the icon
    if (width - iconWidth > xWidth) {
      if (graphView.tabletLayout) {
        canvas.drawText(label, left - iconWidth - xWidth, wayHeight + textHeight / 2, graphView.barPaint);
      } else {
        canvas.drawText(label, left + iconWidth, wayHeight + textHeight / 2, graphView.barPaint);
      }
    }
  }
}
