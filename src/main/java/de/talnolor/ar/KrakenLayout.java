/*
 * Absolute layout that draws white, 5-pixel, anti-aliased line segments from a float array beneath
 * its children. Each segment takes four values, x0, y0, x1, y1, so {0,0,100,50} draws one line
 * from (0,0) to (100,50). A null array draws no lines.
 */
package de.talnolor.ar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public class KrakenLayout extends AbsoluteLayout {

    private Point headPosition;
    private float[] krakens = null;
    private Paint paint;

    public KrakenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(5);
    }

    public void setKrakens(float[] krakens){
        this.krakens = krakens;
    }

    public void clearKrakens(){
        this.krakens = null;
    }

    public void setHeadPosition(int x, int y){
        // Creates a new Point on each call, so a Point returned earlier keeps its old values.
        headPosition = new Point(x,y);
    }

    public Point getHeadPosition(){
        return headPosition;
    }
    
	@Override
	protected void dispatchDraw(Canvas canvas) {
        if( krakens != null){
            canvas.drawLines(krakens, paint);
        }
        super.dispatchDraw(canvas);
	}
}
