/*
 * Lets the user drag from a child view that carries an R.id.tag_drag_and_drop tag to another
 * tagged child, and draws the gesture on top of the children. The gesture is drawn as a straight
 * line, a curve, an arrow, or a curve followed by an avatar view. Touch events go through
 * onInterceptTouchEvent and onTouchEvent into handleTouchDown, handleTouchMove, handleTouchUp and
 * handleTouchCancel, which share the start, current, raw and hover fields; findViewAt hit-tests
 * tagged views in screen coordinates. A drag is only drawn, and only taken away from the children,
 * once the finger passes a small debounce distance. On release the source and then the target are
 * asked through DragAndDropTarget whether a drop is allowed, and the listener is called only if
 * both allow it and both tags are Location2. The start and target icons become children only
 * through DragStateRunnable, which setDragEnabled runs.
 */
package de.talnolor.ui.draganddrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R.styleable;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class DragAndDropLayout extends FrameLayout {

    /**
     * The distance is in dp and is converted to pixels on each move; at density 2 the finger has
     * to travel more than 16 px on one axis before the gesture counts as a drag.
     */
    private static final int DRAG_DEBOUNCE = 8; //Allowed drag distance before recognized as drag event
    /**
     * Style codes come from the style attribute or from setStyle; any other value, including the
     * default 0, draws a straight line. STYLE_AVATAR is package-visible because DragStateRunnable
     * reads it.
     */
    private final int STYLE_CURVE = 2;
    private final int STYLE_ARROW = 1;
    final int STYLE_AVATAR = 3;

    /**
     * Screen coordinates of the last move that passed the debounce; handleTouchUp uses them, not
     * the up event, to find the drop target.
     */
    float rawX;
    float rawY;
    /**
     * Layout-local point of the touch down, used as the reference for the debounce check.
     */
    float touchDownX;
    float touchDownY;
    private Object dragTag;
    int style;
    private int strokeWidth;
    private int defaultStrokeWidth;
    private int curveStrokeWidth;
    private int arrowStrokeWidth;
    private int dragColor;
    private int startRadius;
    private float curveFactor;
    private double arrowAngle;
    private int arrowLength;
    private int arrowCircleSize;
    /**
     * Tagged views under the finger on this move and the previous one, compared so that
     * onDragEnter and onDragExit are sent only when the hovered view changes.
     */
    View currentHover;
    View previousHover;
    /**
     * Layout-local start and current ends of the drawn gesture. When all four are zero, as after
     * resetDragState, dispatchDraw draws nothing.
     */
    float startX;
    float startY;
    float currentX;
    float currentY;
    private Paint paint;
    View startIcon;
    View targetIcon;
    boolean dragEnabled;
    /**
     * dragStarted makes onDragStart fire once per gesture; dragMoved is set once the debounce is
     * passed, and it enables drawing and hover tracking.
     */
    private boolean dragStarted;
    private boolean dragMoved;
    private DragAndDropEventListener<Location2> dragAndDropListener;
    /**
     * The view the gesture began on and, after release, the view it was dropped on; resetDragState
     * clears both.
     */
    View dragSource;
    View dropTarget;
    private Object dropTag;
    private boolean snapToView;
    private boolean avatarShown;
    View avatarView;
    private int avatarFaceRes;

    private final Map<View, Integer> viewCounts;

    /**
     * Where resetAvatarPosition puts the avatar, and where a release on no tagged view or on the
     * source itself puts it back; both are set through setAvatarDefaultPosition.
     */
    private float avatarDefaultX = 0;
    private float avatarDefaultY = 0;

    public DragAndDropLayout(Context context) {
        super(context);
        dragStarted = false;
        dragMoved = false;
        viewCounts = new HashMap<>();
        // The dash effects (3 dp and 5 dp, on and off) are built before readAttributes, because
        // updatePaint, which readAttributes calls, assigns the short one to the paint.
        shortDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 3), ContextUtils.dpToPx(getContext(), 3)}, 0);
        longDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 5), ContextUtils.dpToPx(getContext(), 5)}, 0);
        // With null attributes nothing is read, so every setting keeps its Java default: style 0
        // (plain line), dragEnabled false, color and widths 0.
        readAttributes(context, null);
    }

    public DragAndDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragStarted = false;
        dragMoved = false;
        viewCounts = new HashMap<>();
        shortDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 3), ContextUtils.dpToPx(getContext(), 3)}, 0);
        longDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 5), ContextUtils.dpToPx(getContext(), 5)}, 0);
        readAttributes(context, attrs);
    }

    public DragAndDropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragStarted = false;
        dragMoved = false;
        viewCounts = new HashMap<>();
        shortDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 3), ContextUtils.dpToPx(getContext(), 3)}, 0);
        longDashEffect = new DashPathEffect(new float[]{ContextUtils.dpToPx(getContext(), 5), ContextUtils.dpToPx(getContext(), 5)}, 0);
        readAttributes(context, attrs);
    }

    /**
     * Reads the styleable values with their defaults. It then sets up the paint, inflates the
     * icons and, for the avatar style, creates and shows the avatar.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        if(attrs != null && context != null) {

            ta = context.getTheme().obtainStyledAttributes(attrs, styleable.DragAndDropLayout, 0, 0);

            if(ta != null) {
                this.style = ta.getInteger(12, 0);
                this.snapToView = ta.getBoolean(13, false);
                // The angle attribute is given in degrees and stored in radians; the default 15
                // becomes about 0.262.
                this.arrowAngle = toRadians(ta.getFloat(0, 15f));
                this.strokeWidth = ta.getDimensionPixelSize(6, ContextUtils.dpToPx(getContext(), 1));
                this.curveStrokeWidth = ta.getDimensionPixelSize(8, ContextUtils.dpToPx(getContext(), 3));
                this.startRadius = ta.getDimensionPixelSize(5, ContextUtils.dpToPx(getContext(), 20));
                this.curveFactor = ta.getFloat(7, 0.2f);
                this.dragEnabled = ta.getBoolean(9, false);
                this.dragColor = ta.getColor(10, Color.RED);
                this.defaultStrokeWidth = ta.getDimensionPixelSize(11, ContextUtils.dpToPx(getContext(), 3));
                this.arrowStrokeWidth = ta.getDimensionPixelSize(3, ContextUtils.dpToPx(getContext(), 3));
                this.arrowCircleSize = ta.getDimensionPixelSize(2, ContextUtils.dpToPx(getContext(), 5));
                this.arrowLength = ta.getDimensionPixelSize(1, ContextUtils.dpToPx(getContext(), 5));
                this.avatarFaceRes = ta.getResourceId(4, R.drawable.haf_avatar_one);
                // The TypedArray is recycled here, so only its null check is used further down.
                ta.recycle();
            }
        }
        updatePaint();
        inflateIcons();
        if(style == STYLE_AVATAR) {
            setAvatarVisible(true);
            ImageView faceView = (ImageView) this.avatarView.findViewById(R.id.drag_and_drop_avatar_face);
            // The face is applied only when attributes were read; setAvatarVisible above has
            // already inflated avatarView, so the lookup has a view to search.
            if(ta != null && faceView != null) {
                setAvatarFace(avatarFaceRes);
            }
        }
    }

    /**
     * Creates the shared paint once, then resets its color and per-style settings; setStyle and
     * setColor call this again. The arrow branch leaves style and width alone because drawArrow
     * sets both while drawing, and drawCurvedLine likewise changes width and dash on this same
     * paint during each draw.
     */
    private void updatePaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setColor(dragColor);

        switch(style)
        {
            case STYLE_CURVE:
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setPathEffect(shortDashEffect);
                paint.setStrokeCap(Cap.ROUND);
                break;
            case STYLE_ARROW:
                paint.setPathEffect(null);
                paint.setStrokeCap(Cap.ROUND);
                break;
            case STYLE_AVATAR:
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setPathEffect(shortDashEffect);
                paint.setStrokeCap(Cap.ROUND);
                break;
            default:
                paint.setPathEffect(null);
                paint.setStyle(Style.STROKE);
                paint.setStrokeWidth(defaultStrokeWidth);
                paint.setStrokeCap(Cap.ROUND);
                break;
        }
    }

    /**
     * The icons are inflated with this layout as parent for their layout params but are not
     * attached; DragStateRunnable adds them when dragging is enabled.
     */
    private void inflateIcons() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        startIcon = inflater.inflate(R.layout.haf_view_drag_and_drop_start_icon,this,false);
        targetIcon = inflater.inflate(R.layout.haf_view_drag_and_drop_target_icon,this,false);
    }

    /**
     * Showing creates the avatar once and is skipped while the avatar is already shown. Hiding
     * only sets it GONE, so the same view is reused later.
     */
    private void setAvatarVisible(boolean shown) {
        if(shown) {
            if(!avatarShown) {
                avatarShown = shown;
                createAvatar();
                avatarView.setVisibility(VISIBLE);
            }
        } else {
            avatarShown = false;
            if(avatarView != null) {
                avatarView.setVisibility(GONE);
            }
        }
    }

    /**
     * Inflates the avatar only on the first call, adds it as a child and brings it to the front so
     * it sits above the other children; later calls do nothing.
     */
    private void createAvatar() {
        if(avatarView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            avatarView = inflater.inflate(R.layout.haf_view_drag_and_drop_avatar, this, false);
            if(indexOfChild(avatarView) == -1) {
                addView(avatarView);
            }
            avatarView.setVisibility(VISIBLE);
            avatarView.bringToFront();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Has no effect until the avatar exists, which only happens once the avatar style is set.
     */
    public void setAvatarFace(@DrawableRes int resource) {
        if(avatarView  != null) {
            ((ImageView)avatarView.findViewById(R.id.drag_and_drop_avatar_face)).setImageResource(resource);
        }
    }

    public void setAvatarFace(@NonNull Drawable drawable) {
        if(avatarView  != null) {
            ((ImageView)avatarView.findViewById(R.id.drag_and_drop_avatar_face)).setImageDrawable(drawable);
        }
    }

    public void resetAvatarPosition(){
        moveAvatar(avatarDefaultX, avatarDefaultY);
    }

    public void setAvatarDefaultPosition(float x, float y){
        this.avatarDefaultX = x;
        this.avatarDefaultY = y;
    }

    /**
     * Expects avatarView to exist. setX and setY place it in this layout's coordinates, and
     * bringToFront keeps it above the other children.
     */
    private void moveAvatar(float x, float y) {
        avatarView.setX(x);
        avatarView.setY(y);
        avatarView.bringToFront();
        requestLayout();
        invalidate();
    }

    /**
     * Puts the avatar's bottom center on the finger. For example, width 40 and height 60 at
     * current point (200, 300) give x 180 and y 240.
     */
    private void moveAvatarToTouch() {
        int[] thisLocation = new int[2];
        this.getLocationOnScreen(thisLocation);

        int[] avatarLocation = new int[2];
        avatarView.getLocationOnScreen(avatarLocation);
        avatarView.setX(currentX - avatarView.getWidth() / 2.0f);
        avatarView.setY(currentY - avatarView.getHeight());
        avatarView.bringToFront();
        requestLayout();
        invalidate();
    }

    public View getAvatarView() {
        return avatarView;
    }

    /**
     * The paint is reconfigured first. Switching to the avatar style creates and shows the avatar;
     * any other style hides it.
     */
    public void setStyle(int style) {
        this.style = style;
        updatePaint();
        if(style == STYLE_AVATAR) {
            setAvatarVisible(true);
        } else {
            setAvatarVisible(false);
        }
    }

    public void setColor(@ColorInt int color) {
        dragColor = color;
        updatePaint();
    }

    public void setDragAndDropEventListener(DragAndDropEventListener<Location2> dragAndDropEventListener) {
        this.dragAndDropListener = dragAndDropEventListener;
    }

    /**
     * The flag is set at once. Adding or removing the icons and clearing the drag state happen in
     * DragStateRunnable on the main thread.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        ContextUtils.runOnMainThread(new DragStateRunnable(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the gesture lies above them.
        super.dispatchDraw(canvas);
        // Nothing is drawn while idle (all coordinates zero), while dragging is disabled, or
        // before the debounce has been passed.
        if((startX == 0 && startY == 0 && currentX == 0 && currentY == 0) || !dragEnabled || !dragMoved) {
            return;
        }
        switch (style) {
            case STYLE_CURVE:
                drawCurvedLine(canvas, startX, startY, currentX, currentY);
                if(avatarView != null) {
                    if (avatarView.getVisibility() == View.VISIBLE) {
                        // The avatar is drawn a second time, shifted to its position, so it
                        // appears above the curve drawn just before.
                        canvas.save();
                        canvas.translate(avatarView.getX(), avatarView.getY());
                        avatarView.draw(canvas);
                        canvas.restore();
                    }
                }
                break;
            case STYLE_ARROW:
                drawArrow(canvas, startX, startY, currentX, currentY);
                break;
            case STYLE_AVATAR:
                drawCurvedLine(canvas, startX, startY, currentX, currentY);
                if(avatarView != null) {
                    if (avatarView.getVisibility() == View.VISIBLE) {
                        canvas.save();
                        canvas.translate(avatarView.getX(), avatarView.getY());
                        avatarView.draw(canvas);
                        canvas.restore();
                    }
                }
                break;
            default:
                canvas.drawLine(startX, startY, currentX, currentY, paint);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /**
         * We only have to intercept Touch Events if DnD is enabled.
         */
        if(dragEnabled) {
            // Down and up return false, so children still receive them. A move returns true once
            // it passes the debounce; that takes the rest of the gesture from the children and
            // sends it to onTouchEvent.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return handleTouchDown(event);
                case MotionEvent.ACTION_MOVE:
                    return handleTouchMove(event);
                case MotionEvent.ACTION_UP:
                    return handleTouchUp();
                case MotionEvent.ACTION_CANCEL:
                    handleTouchCancel();
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives events once interception has started, or when no child handled the down. It
        // returns false for everything else, so a disabled layout consumes nothing.
        if(dragEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return handleTouchDown(event);
                case MotionEvent.ACTION_MOVE:
                    return handleTouchMove(event);
                case MotionEvent.ACTION_UP:
                    return handleTouchUp();
                case MotionEvent.ACTION_CANCEL:
                    handleTouchCancel();
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch down over a drag source is dispatched as usual,
            // but always reported as handled.
            View dragSource = findViewAt(this, (int)ev.getRawX(), (int)ev.getRawY(), R.id.tag_drag_and_drop);
            // Reporting the down as handled keeps the parent sending the rest of the gesture here
            // even if no child consumed it; those moves then reach onTouchEvent.
            if (dragSource != null) {
                super.dispatchTouchEvent(ev);
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Records where a drag would begin but never consumes the down. A touch on no tagged view
     * clears the source, so the later moves and the up do nothing.
     */
    private boolean handleTouchDown(MotionEvent event) {
        dragSource = findViewAt(this, (int)event.getRawX(), (int)event.getRawY(), R.id.tag_drag_and_drop);
        if (dragSource != null) {
            dragTag = dragSource.getTag(R.id.tag_drag_and_drop);

            if (dragTag != null) {
                // With snapping, set globally or per view through the snap tag, the line starts at
                // the center of the view that ViewUtils.findDragTarget returns, or of the source
                // itself, converted to layout coordinates. For example, a layout at screen (0,
                // 100) and a view at (50, 300) sized 100 by 40 give a start of (100, 220).
                if(snapToView || dragSource.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
                    int[] thisLocation = new int[2];
                    this.getLocationOnScreen(thisLocation);

                    View dragTarget = ViewUtils.findDragTarget(dragSource);
                    if(dragTarget == null) {
                        dragTarget = dragSource;
                    }
                    int[] sourceLocation = new int[2];
                    dragTarget.getLocationOnScreen(sourceLocation);

                    startX = sourceLocation[0] - thisLocation[0] + dragTarget.getWidth()/2;
                    startY = sourceLocation[1] - thisLocation[1] + dragTarget.getHeight()/2;
                } else {
                    startX = event.getX();
                    startY = event.getY();
                }
                // The debounce is measured from the actual touch point, even when the start snaps
                // to a view center.
                touchDownX = event.getX();
                touchDownY = event.getY();
                currentX = startX;
                currentY = startY;
            } else {
                dragSource = null;
            }
        } else {
            dragSource = null;
            dragTag = null;
        }
        return false;
    }

    /**
     * Returns true only for moves past the debounce; shorter moves leave the gesture with the
     * children.
     */
    private boolean handleTouchMove(MotionEvent event) {
        if(dragSource != null) {
            // Hover tracking starts with the move after the first one that passed the debounce,
            // because dragMoved is set further down. The source itself never gets enter or exit
            // calls.
            if(dragMoved) {
                previousHover = currentHover;
                currentHover = findViewAt(this, (int) event.getRawX(), (int) event.getRawY(), R.id.tag_drag_and_drop);

                if (currentHover != previousHover) {
                    if (previousHover instanceof DragAndDropTarget && previousHover != dragSource) {
                        ((DragAndDropTarget) previousHover).onDragExit();
                        if(style != STYLE_AVATAR) {
                            ViewUtils.fadeOut(targetIcon);
                        }
                    }
                }

                if (previousHover != currentHover) {
                    if (currentHover instanceof DragAndDropTarget && currentHover != dragSource) {
                        ((DragAndDropTarget) currentHover).onDragEnter();
                        if(style != STYLE_AVATAR) {
                            showTargetIcon(currentHover);
                        }
                    }
                }
            }

            // Either axis counts. At 8 dp and density 3 the limit is 24 px, so a move from x 100
            // to x 125 qualifies even with no vertical change.
            if (Math.abs(event.getX() - touchDownX) > ContextUtils.dpToPx(getContext(), DRAG_DEBOUNCE) ||
                    Math.abs(event.getY() - touchDownY) > ContextUtils.dpToPx(getContext(), DRAG_DEBOUNCE)) {

                // onDragStart goes only to sources that implement DragAndDropTarget, and only once
                // per gesture.
                if(dragSource instanceof DragAndDropTarget && !dragStarted) {
                    ((DragAndDropTarget)dragSource).onDragStart();
                    if(style != STYLE_AVATAR) {
                        showStartIcon();
                    }
                    dragStarted = true;
                }

                rawX = event.getRawX();
                rawY = event.getRawY();

                currentX = event.getX();
                currentY = event.getY();
                dragMoved = true;

                if(avatarShown) {
                    moveAvatarToTouch();
                }

                this.invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Places the start icon at the source's top-left corner, inset by the haf_small dimension,
     * converting screen positions to layout coordinates.
     */
    private void showStartIcon() {
        int[] thisLocation = new int[2];
        this.getLocationOnScreen(thisLocation);
        int[] sourceLocation = new int[2];
        dragSource.getLocationOnScreen(sourceLocation);
        float padding = getResources().getDimension(R.dimen.haf_small);
        startIcon.setX(sourceLocation[0] - thisLocation[0] + padding);
        startIcon.setY(sourceLocation[1] - thisLocation[1] + padding);
        ViewUtils.fadeIn(startIcon);
    }

    /**
     * Places the target icon at the hovered view's top-right corner, inset by haf_small. For
     * example, a view at layout x 200 and width 100, an icon 24 wide and padding 8 give x 268.
     */
    private void showTargetIcon(View currentHover) {
        int[] thisLocation = new int[2];
        this.getLocationOnScreen(thisLocation);
        int[] currentHoverLocation = new int[2];
        currentHover.getLocationOnScreen(currentHoverLocation);
        float padding = getResources().getDimension(R.dimen.haf_small);
        targetIcon.setX(currentHoverLocation[0] - thisLocation[0] + currentHover.getWidth() - targetIcon.getWidth() - padding);
        targetIcon.setY(currentHoverLocation[1] - thisLocation[1] + padding);
        ViewUtils.fadeIn(targetIcon);
    }

    /**
     * A drop needs four things: a source that implements DragAndDropTarget and allowed the drop
     * through canDrop after the drag started; a different tagged DragAndDropTarget under the last
     * recognized move that also allows it; two Location2 tags; and a listener. In every other case
     * nothing is reported, and the method always returns false so the up still reaches the
     * children.
     */
    private boolean handleTouchUp() {
        if(dragSource != null && dragTag != null) {
            boolean allowDragSource = false;
            boolean allowDropTarget = false;

            if(dragSource instanceof DragAndDropTarget && dragStarted) {
                allowDragSource = ((DragAndDropTarget) dragSource).canDrop();
                if(style != STYLE_AVATAR) {
                    ViewUtils.fadeOut(startIcon);
                }
            }

            // Uses the screen point of the last move that passed the debounce; without such a
            // move, rawX and rawY hold the zeros left by the last reset.
            dropTarget = findViewAt(this, (int)rawX, (int)rawY, R.id.tag_drag_and_drop);
            if(dropTarget != null && dragSource != dropTarget) {
                if(dropTarget instanceof DragAndDropTarget) {
                    if(allowDragSource) {
                        allowDropTarget = ((DragAndDropTarget) dropTarget).canDrop();
                    } else {
                        ((DragAndDropTarget) dropTarget).onDragRejected();
                    }
                    if(style != STYLE_AVATAR) {
                        ViewUtils.fadeOut(targetIcon);
                    }
                }

                dropTag = dropTarget.getTag(R.id.tag_drag_and_drop);

                if(allowDragSource && allowDropTarget && dropTag != null
                        && dragAndDropListener != null && dragTag instanceof Location2
                        && dropTag instanceof Location2) {
                    TrackingManager.trackEvent("tripplanner-dragdrop-gesture-completed", new TrackingParam[0]);
                    dragAndDropListener.onDragAndDrop((Location2)dragTag, (Location2)dropTag);
                }
            } else {
                // Released on no tagged view or on the source itself, so the avatar goes back to
                // its default position.
                if(avatarShown) {
                    moveAvatar(avatarDefaultX, avatarDefaultY);
                }
            }
            resetDragState();
            this.invalidate();
        }
        // Cleared even when no drag source was set, so the next gesture starts fresh.
        dragStarted = false;
        dragMoved = false;
        return false;
    }

    /**
     * Sends onDragExit to the source, the last drop target and the hovered view wherever they
     * implement DragAndDropTarget. It then puts the avatar and icons back and clears the drag
     * state.
     */
    private void handleTouchCancel()
    {
        if(dragSource != null && dragSource instanceof DragAndDropTarget) {
            ((DragAndDropTarget) dragSource).onDragExit();
        }
        if(dropTarget != null && dropTarget instanceof DragAndDropTarget) {
            ((DragAndDropTarget) dropTarget).onDragExit();
        }
        if(currentHover != null && currentHover instanceof DragAndDropTarget) {
            ((DragAndDropTarget) currentHover).onDragExit();
        }
        if(avatarShown) {
            resetAvatarPosition();
        }
        if(style != STYLE_AVATAR) {
            ViewUtils.fadeOut(targetIcon);
            ViewUtils.fadeOut(startIcon);
        }
        dragStarted = false;
        resetDragState();
        this.invalidate();
    }

    /**
     * All-zero coordinates are the idle signal that dispatchDraw checks. dragStarted is not
     * touched here; the callers clear it themselves.
     */
    private void resetDragState() {
        touchDownX = touchDownY = startX = startY = currentX = currentY = rawX = rawY = 0.0f;
        dragTag = dropTag = dragSource = dropTarget = currentHover = previousHover = null;
        dragMoved = false;
    }

    /**
     * Depth-first search in child order for the first view that contains the screen point and
     * carries a non-null tag under tagKey, or any view when tagKey is 0. GONE children are skipped
     * but invisible ones are not. A tagged ViewGroup that is hit is returned without searching
     * inside it, and an earlier child wins over an overlapping later one.
     */
    private View findViewAt(ViewGroup parent, int x, int y, @IdRes int tagKey) {
        View child;
        for (int i = 0; i < parent.getChildCount(); i++) {
            child = parent.getChildAt(i);

            if(child.getVisibility() == View.GONE) {
                continue;
            }

            int[] location = new int[2];
            child.getLocationOnScreen(location);

            Rect rect = new Rect(location[0], location[1],
                    location[0] + child.getWidth(), location[1] + child.getHeight());

            boolean hit = rect.contains(x, y) && (tagKey == 0 || child.getTag(tagKey) != null);

            // Groups that are not a hit, including ones whose own bounds miss the point, are still
            // searched recursively.
            if (child instanceof ViewGroup && !hit) {
                View foundChild = findViewAt((ViewGroup) child, x, y, tagKey);

                if (foundChild != null) {
                    return foundChild;
                }
            } else if (hit) {
                return child;
            }
        }
        return null;
    }

    /**
     * Draws a quadratic curve whose control point is offset from the midpoint, perpendicular to
     * the line, by curveFactor times its length. With curveFactor 0.2, a drag from (0, 0) to (100,
     * 0) gives control point (50, -20), and the curve itself peaks at half that offset.
     */
    private void drawCurvedLine(Canvas canvas, float fromX, float fromY, float toX, float toY) {
        if(style != STYLE_AVATAR) {
            canvas.drawCircle(fromX, fromY, startRadius, paint);
        }
        paint.setStrokeWidth(curveStrokeWidth);
        paint.setPathEffect(longDashEffect);
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;
        double dist = Math.sqrt(deltaX * deltaX + deltaY * deltaY) * curveFactor;
        double winkel = Math.atan2(deltaY, deltaX);

        double xCoord;
        double yCoord;

        xCoord = toX - deltaX / 2;
        yCoord = toY - deltaY / 2;
        // The sign of deltaX picks the side, so a drag from (100, 0) to (0, 0) gets the same
        // control point (50, -20) and also bows upward. A vertical drag (deltaX 0) takes the else
        // branch; dragged downward, it bows left.
        if(deltaX > 0) {
            xCoord += (Math.sin(winkel) * dist);
            yCoord -= (Math.cos(winkel) * dist);
        } else {
            xCoord -= (Math.sin(winkel) * dist);
            yCoord += (Math.cos(winkel) * dist);
        }

        Path p = new Path();
        p.moveTo(fromX, fromY);
        p.quadTo((float) xCoord, (float) yCoord, toX, toY);
        p.setLastPoint(toX, toY);
        canvas.drawPath(p, paint);
    }

    /**
     * Draws a filled dot at the start, then the shaft, then a head whose two back corners lie at
     * arrowAngle on either side of the reversed direction.
     */
    private void drawArrow(Canvas canvas, float fromX, float fromY, float toX, float toY) {
        paint.setStyle(Style.FILL);
        canvas.drawCircle(startX, startY, arrowCircleSize / 2, paint);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(arrowStrokeWidth);
        canvas.drawLine(fromX, fromY, toX, toY, paint);
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;

        // The side length is chosen so the head's base is exactly arrowLength wide, since base = 2
        // × side × sin(angle). With 15° and an arrowLength of 10 px, the sides are about 19.3 px.
        double arrowHeadLength = Math.abs(arrowLength / (Math.sin(arrowAngle) * 2));

        double winkel = Math.atan2(deltaY, deltaX);
        double rechtsWinkel = winkel + Math.PI + arrowAngle;
        double linksWinkel = winkel + Math.PI - arrowAngle;

        double xCoordRechts = toX + Math.cos(rechtsWinkel) * arrowHeadLength;
        double yCoordRechts = toY + Math.sin(rechtsWinkel) * arrowHeadLength;

        double xCoordLinks = toX + Math.cos(linksWinkel) * arrowHeadLength;
        double yCoordLinks = toY + Math.sin(linksWinkel) * arrowHeadLength;

        // The paint is still in stroke style here, so the head is outlined with arrowStrokeWidth.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(toX, toY);
        path.lineTo((float) xCoordRechts, (float) yCoordRechts);
        path.lineTo((float) xCoordLinks, (float) yCoordLinks);
        path.lineTo(toX, toY);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Converts degrees to radians, as used for the angle attribute: 15 gives about 0.2618.
     */
    private double toRadians(float angle) {
        return angle * Math.PI / 180.0;
    }

    /**
     * Built in every constructor. shortDashEffect is the dash for the curve and avatar styles, and
     * longDashEffect is the one drawCurvedLine switches to.
     */
    private DashPathEffect shortDashEffect;

    private DashPathEffect longDashEffect;
}
