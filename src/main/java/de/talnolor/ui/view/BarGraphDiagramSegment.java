/*
 * Draws one journey section as a thin horizontal line with the product icon at its start, a
 * waiting part in its own color, and an optional signet label under the line. bindData builds a
 * SignetRenderer from the colors and signet text that the superclass extracted, so it must run
 * before setPrevious, getLeadingWidth, getSegmentHeight or drawing. The layout sets left and width
 * before drawSegment is called. In tablet layout, left is the right edge and every x offset is
 * multiplied by -1, so the bar grows leftwards.
 */
package de.talnolor.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ColorMode;
import de.talnolor.data.JourneySection;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetRenderer;

class BarGraphDiagramSegment extends BarGraphSegment {

  SignetRenderer diagram;
  RectF textRect = new RectF();

  /**
   * The renderer is created in bindData, not here, because it needs the colors and signet that
   * bindData extracts.
   */
  BarGraphDiagramSegment(BarGraphProductsView bargraphProductsView) {
    super(bargraphProductsView);
  }

  @Override
  public void bindData(JourneySection journeySection) {
    // First, have the superclass extract the regular stuff, like the icon. We need to have access
    // to the information of its bindData.

    super.bindData(journeySection);

    // Create a drawer for the line type.

    SignetConfig options = new SignetConfig(graphView.getContext())
        .setColors(textColor, backgroundColor, signetPadding)
        .setIconName(signet)
        .setMinWidth(graphView.signetMinWidth)
        .setMinHeight(graphView.signetMinHeight)
        .setHideIcon(graphView.extraOption);
    diagram = new SignetRenderer(graphView.getContext(), options);
    diagram.setPadding(0, graphView.signetPaddingVertical, 0, graphView.signetMargin);
    diagram.setTextSize(graphView.textSize);
  }

  @Override
  void setPrevious(BarGraphSegment segment) {
    // The layout calls this on a segment only when a later segment follows, so `previous` holds
    // the following segment. The last segment keeps zero horizontal padding from bindData. Other
    // segments get horizontal padding on the side facing the drawing direction.
    super.setPrevious(segment);
    int left, right;
    if (graphView.tabletLayout) {
      left = graphView.signetPaddingHorizontal;
      right = 0;
    } else {
      left = 0;
      right = graphView.signetPaddingHorizontal;
    }
    diagram.setPadding(left, graphView.signetPaddingVertical, right, graphView.signetMargin);
  }

  @Override
  int getLeadingWidth() {
    // This is zero unless signet style is on and the label is non-empty. The layout uses this
    // value as the reserved leading width.
    if (graphView.signetStyle && label != null && label.length() != 0) {
      return (int) diagram.measureWidth(label);
    }
    return 0;
  }

  @Override
  int getSegmentHeight() {
    int barHeight = getBarHeight();

    if (graphView.signetStyle) {
      // In signet style, the label is drawn under the bar, so its rendered height is added to the
      // bar height.
      return (int) (barHeight + diagram.getHeight());
    } else {
      return barHeight;
    }
  }

  private int getBarHeight() {
    // minHeight is raised in bindData to the icon height, so the bar is never shorter than the
    // tallest icon or the stroke.
    return (int) Math.max(graphView.minHeight, graphView.strokeWidth);
  }

  @Override
  void drawSegment(Canvas canvas) {
    // The line runs through the vertical middle of the bar area.
    int barLineVertical = graphView.getPaddingTop() + getBarHeight() / 2;

    drawBarLine(canvas, barLineVertical);

    if (icon != null) {
      if (graphView.tabletLayout) {
        // In tablet layout, left is the right edge, so the icon is placed to the left of it.
        canvas.drawBitmap(icon, left - iconWidth, barLineVertical - graphView.minHeight / 2, graphView.strokePaint);
      }
      else {
        canvas.drawBitmap(icon, left, barLineVertical - graphView.minHeight / 2, graphView.strokePaint);
      }
    }

    // Draw the text
    drawLabel(canvas);
  }

  private void drawBarLine(Canvas canvas, int verticalBarPos) {
    // The line starts after at most barPadding pixels of the icon and extends into up to
    // barPadding pixels of the following segment's icon. Example: barPadding 8, iconWidth 20,
    // width 100, next iconWidth 30, travel 30, wait 10 gives renderedIconWidth 8, usedWidth 108,
    // lineWidth 100, rightOfLine 100*30/40+8 = 83.
    int barPadding = graphView.getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_icon_padding);
    int renderedIconWidth = Math.min(barPadding, iconWidth);
    int usedWidth = width;

    // The line reaches into the icon padding of the linked segment
    if (previous != null) {
      usedWidth += Math.min(barPadding, previous.iconWidth);
    }
    // This clamp keeps lineWidth from going negative on very narrow segments.
    if (usedWidth < renderedIconWidth) {
      usedWidth = renderedIconWidth;
    }

    int lineWidth = usedWidth - renderedIconWidth;
    // waitTime is only nonzero when the sum is positive, so the division is only reached with a
    // nonzero divisor.
    int rightOfLine = (waitTime != 0 ? lineWidth * travelTime / (travelTime + waitTime) : lineWidth) + renderedIconWidth;

    if (graphView.productsConfig == ColorMode.SINGLECOLOR) {
      graphView.strokePaint.setColor(ContextCompat.getColor(graphView.getContext(), R.color.haf_perl_default));
    } else {
      graphView.strokePaint.setColor(color);
    }

    int dirVector = 1;
    if (graphView.tabletLayout) {
      dirVector = -1;
    }
    int x = left + renderedIconWidth * dirVector;
    int xr = left + rightOfLine * dirVector;
    // Dots are drawn only when the span can hold the minimum dotted size plus an icon; shorter
    // spans get a solid line. min and max order the ends, because xr is less than x in tablet
    // layout.
    if (dotted && Math.abs(xr - x) >= graphView.walkDottedMinSize + iconWidth) {
      drawDots(canvas, Math.min(x, xr), Math.max(x, xr), verticalBarPos, graphView.strokePaint);
    } else {
      canvas.drawLine(x, verticalBarPos, xr, verticalBarPos, graphView.strokePaint);
    }
    // The waiting part continues from the travel part's end up to usedWidth, drawn in the waiting
    // color.
    if (isWaiting()) {
      graphView.strokePaint.setColor(ContextCompat.getColor(graphView.getContext(), R.color.haf_bargraph_waiting));
      canvas.drawLine(left + rightOfLine * dirVector, verticalBarPos, left + usedWidth * dirVector, verticalBarPos, graphView.strokePaint);
    }
  }

  private boolean isWaiting() {
    return waitTime > 0;
  }

  private void drawDots(Canvas canvas, int left, int right, int y, Paint paint) {
    // Dots are snapped to multiples of walkDotPeriod in canvas coordinates. Example: period 10,
    // radius 2, left 25 gives xi 22, and 22+2 < 25, so the first dot is at 32.
    float xi = left - left % graphView.walkDotPeriod + graphView.walkDotRadius;
    if (xi + graphView.walkDotRadius < left) {
      xi += graphView.walkDotPeriod;
    }
    // A dot is drawn while its left edge lies before right, so the last dot may overhang right by
    // up to its radius.
    while (xi - graphView.walkDotRadius < right) {
      canvas.drawCircle(xi, y, graphView.walkDotRadius, paint);
      xi += graphView.walkDotPeriod;
    }
  }


  // Draw the label text of this section, hopefully underneath the bar line, but only if there
  // actually is some text
  private void drawLabel(Canvas canvas) {
    if (!graphView.signetStyle || label == null || "".equals(label)) {
      return;
    }

    if (getLeadingWidth() > width && previous != null) {
      // Don't attempt to draw the text if there is not enough leading space on this section.
      // The last element is always rendered, however, so exclude it
      return;
    }

    float textWidth = diagram.measureWidth(label);
    float textHeight = diagram.getHeight();

    // In tablet layout, the text is right-aligned to left, and it is dropped if it would cross the
    // left padding.
    if (graphView.tabletLayout) {
      textRect.right = left;
      textRect.left = textRect.right - textWidth;
      if (textRect.left < graphView.getPaddingLeft()) {
        // Again, don't draw it, not enough space
        return;
      }
    } else {
      textRect.left = left;
      textRect.right = textRect.left + textWidth;
      if (textRect.right > graphView.getWidth() - graphView.getPaddingRight()) {
        // No space available
        return;
      }
    }

    // The label's top sits directly under the bar area.
    textRect.top = graphView.getPaddingTop() + getBarHeight();
    textRect.bottom = textRect.top + textHeight;
    diagram.draw(canvas, label, textRect);
  }
}
