/*
 * Lays out preview layers inside a content area with a fixed width-to-height ratio, and lets the
 * user select, move, stretch, scale, rotate, mirror and remove them. The board takes every touch
 * and hands it to a MotionRecorder, which reports taps to onTap and drags and pinches through the
 * StateListener methods. These change the selected child's LayoutParams fractions or its scale and
 * rotation. Each change then passes through onOperateStateChange, which tells the registered
 * listener and re-syncs the SelectApply overlays to the selected view. The outline and buttons are
 * drawn over the children in dispatchDraw, and tapping or dragging them is tested only after the
 * view's rotation is undone.
 */
package com.belrofen.video.module.edit.weight.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrofen.video.module.edit.weight.MotionRecorder;
import com.belrofen.video.module.edit.weight.preview.SelectApply;

import java.util.ArrayList;
import java.util.List;

/**
 * The board that holds the preview layers. Each child is placed by its {@link LayoutParams}: a centre
 * (positionX/positionY) and an optional size (dimenHorizontalRatio/dimenVerticalRatio), as fractions of
 * the content area, which keeps the board's dimension ratio inside the view. A tap selects the topmost
 * selectable child; the selected child is outlined, moved with one finger, scaled and rotated with two,
 * stretched by its expand handles, mirrored by the bottom-right button and removed by the top-left one.
 */
public class BoardView extends ViewGroup implements MotionRecorder.StateListener {

    /**
     * Reported to the OnOperateChangeListener together with the affected view. TRANSFORM_START and
     * TRANSFORM_END bracket a drag or pinch; a one-finger drag reports MOVING, while a pinch and
     * an edge stretch both report SCALING.
     */
    public enum Operate {
        SELECT, UNSELECT, TRANSFORM_START, MOVING, SCALING, ROTATING, TRANSFORM_END
    }

    public interface OnOperateChangeListener {
        void onOperateChange(@NonNull Operate operate, @NonNull View view);
    }

    public interface OnSelectRemoveListener {
        /** Returns true when the view may leave the board. */
        boolean onSelectRemove(@NonNull View v);
    }

    /**
     * Which expand handle the current drag started on; HANDLE_NONE makes a one-finger drag move
     * the view instead of stretching it.
     */
    private static final int HANDLE_NONE = 0, HANDLE_LEFT = 1, HANDLE_RIGHT = 2, HANDLE_TOP = 3, HANDLE_BOTTOM = 4;

    /**
     * Receives every touch event of the board; its click callback goes to onTap, and drags and
     * pinches come back through onMoveSinge and onMoveDouble.
     */
    private final MotionRecorder lineMotionRecorder;
    /**
     * Overlay children that implement SelectApply; the tap hit test skips them, and they are
     * brought in front of the other children whenever a view is selected.
     */
    private final List<View> selectApplies = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch objects shared by the hit tests and the outline drawing. getOutlineRect and
     * toOutlineFrame return these very objects, so a caller must read a result before the next
     * call overwrites it.
     */
    private final Matrix tempMatrix = new Matrix();
    private final RectF tempRect = new RectF();
    private final float[] tempPoint = new float[2];
    private final float density;

    /**
     * A value of 0 means no ratio, and the content area then fills the padded view.
     */
    private float dimensionRatio = 0f;
    /**
     * True from setDimensionRatio until the next onLayout has placed the children at the new
     * ratio.
     */
    private boolean dimensionRatioLayouting = false;
    /**
     * The content area in view pixels, recomputed on every measure and layout pass; every
     * LayoutParams fraction refers to this area.
     */
    private int offsetLeft, offsetTop, offsetRight, offsetBottom;

    private View selectApplyView;
    private boolean selectEnable = true;
    private int outlineWidth;
    private int outlinePointWidth;
    private int centerPointWidth;
    /**
     * Pixels by which the outline is pushed out on each side of the selected view's scaled bounds;
     * the handles and buttons sit on this grown rectangle.
     */
    private float outLineOffset;
    /**
     * In dp; onScaleViewAble multiplies it by the screen density.
     */
    private int minScaleImageSize = 64;

    /**
     * The selected view's scaleX when the current pinch began; pinch factors multiply this value
     * rather than the live scale.
     */
    private float originScale = 1f;
    private float originRotation = 0f;
    /**
     * Chosen on ACTION_DOWN and reset when a one-finger drag ends.
     */
    private int dragHandle = HANDLE_NONE;
    /**
     * Set when a drag or pinch starts, so that the END of a one-finger drag sends TRANSFORM_END
     * only after a start was seen.
     */
    private boolean transforming = false;
    /**
     * The last tapped child and the time of that tap, used for double-tap detection; the time is
     * zeroed after a double tap.
     */
    private long lastTapTime;
    private View lastTapView;

    private OnOperateChangeListener onOperateChangeListener;
    private OnSelectRemoveListener onSelectRemoveListener;
    private View.OnClickListener onClickSelectListener;
    private View.OnClickListener onDoubleClickSelectListener;
    private View.OnClickListener onRightBottomBtnClick;

    public BoardView(Context context) {
        this(context, null, 0);
    }

    public BoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Outline stroke in pixels, never below 1; at density 1.5 it is round(2.25) = 2.
        outlineWidth = Math.max(1, Math.round(density * 1.5f));
        outlinePointWidth = Math.round(density * 8);
        setWillNotDraw(false);
        // Lets scaled and rotated children draw past their own layout bounds.
        setClipChildren(false);
        lineMotionRecorder = new MotionRecorder(context);
        lineMotionRecorder.setStateListener(this);
        // The recorder's click callback is a Kotlin function type, so the lambda has to return
        // Unit.
        lineMotionRecorder.setOnClickListener((x, y) -> {
            onTap(x, y);
            return kotlin.Unit.INSTANCE;
        });
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    // ---- content area ----

    public void setDimensionRatio(float ratio) {
        // Non-positive, NaN and infinite ratios are ignored, so a ratio cannot be set back to 0
        // here; an unchanged ratio skips the relayout.
        if (ratio <= 0 || Float.isNaN(ratio) || Float.isInfinite(ratio) || ratio == dimensionRatio) return;
        dimensionRatio = ratio;
        dimensionRatioLayouting = true;
        requestLayout();
    }

    public float getDimensionRatio() {
        return dimensionRatio;
    }

    public boolean isDimensionRatioLayouting() {
        return dimensionRatioLayouting;
    }

    public int getOffsetLeft() {
        return offsetLeft;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public int getOffsetRight() {
        return offsetRight;
    }

    public int getOffsetBottom() {
        return offsetBottom;
    }

    public int getOffsetWidth() {
        return offsetRight - offsetLeft;
    }

    public int getOffsetHeight() {
        return offsetBottom - offsetTop;
    }

    /**
     * Fits the largest rectangle of dimensionRatio into the padded area and centres it. Example: a
     * 1080 x 1920 view with no padding and ratio 2 has 1080 / 1920 = 0.5625, which is below 2, so
     * it keeps the width, takes height round(1080 / 2) = 540 and puts the top at (1920 - 540) / 2
     * = 690.
     */
    private void computeOffsets(int width, int height) {
        int w = width - getPaddingLeft() - getPaddingRight();
        int h = height - getPaddingTop() - getPaddingBottom();
        int cw = w, ch = h;
        if (dimensionRatio > 0 && w > 0 && h > 0) {
            // When the padded area is wider than the ratio, the height is kept and the width
            // narrowed; otherwise the width is kept and the height shortened.
            if (w / (float) h > dimensionRatio) cw = Math.round(h * dimensionRatio);
            else ch = Math.round(w / dimensionRatio);
        }
        // Integer division centres the area and leaves any odd leftover pixel on the right or
        // bottom.
        offsetLeft = getPaddingLeft() + (w - cw) / 2;
        offsetTop = getPaddingTop() + (h - ch) / 2;
        offsetRight = offsetLeft + cw;
        offsetBottom = offsetTop + ch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The board takes whatever size it is offered, whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        computeOffsets(width, height);
        int cw = getOffsetWidth(), ch = getOffsetHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int wSpec, hSpec;
            // A positive ratio fixes the child's size as a fraction of the content area; for
            // example, 0.5 of a 1080 px width measures exactly 540 px.
            if (lp instanceof LayoutParams && ((LayoutParams) lp).dimenHorizontalRatio > 0) {
                wSpec = MeasureSpec.makeMeasureSpec(Math.round(((LayoutParams) lp).dimenHorizontalRatio * cw), MeasureSpec.EXACTLY);
            } else {
                // Otherwise the ordinary width is resolved against the content area, so
                // MATCH_PARENT fills the area and WRAP_CONTENT is capped by it.
                wSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), 0, lp.width);
            }
            if (lp instanceof LayoutParams && ((LayoutParams) lp).dimenVerticalRatio > 0) {
                hSpec = MeasureSpec.makeMeasureSpec(Math.round(((LayoutParams) lp).dimenVerticalRatio * ch), MeasureSpec.EXACTLY);
            } else {
                hSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY), 0, lp.height);
            }
            child.measure(wSpec, hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        computeOffsets(r - l, b - t);
        int cw = getOffsetWidth(), ch = getOffsetHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children without board params are centred.
            float px = 0.5f, py = 0.5f;
            if (lp instanceof LayoutParams) {
                px = ((LayoutParams) lp).positionX;
                py = ((LayoutParams) lp).positionY;
            }
            // positionX and positionY place the child's centre. With a 1080 px area at offset 0,
            // positionX 0.5 and a 200 px child, left = round(540 - 100) = 440.
            int left = Math.round(offsetLeft + px * cw - w / 2f);
            int top = Math.round(offsetTop + py * ch - h / 2f);
            child.layout(left, top, left + w, top + h);
        }
        dimensionRatioLayouting = false;
        // The overlays are re-synced because the selected child may have moved or changed size.
        if (selectApplyView != null) notifyApplyLayoutChange(selectApplyView);
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params are rejected here, so ViewGroup converts them through
        // generateLayoutParams(ViewGroup.LayoutParams) when such a child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies the board fields when the source is already board params; otherwise the child
        // starts centred with no size ratios.
        return new LayoutParams(p);
    }

    // ---- selection ----

    /** Adds a view that follows the selected view (it is told of selection and layout changes). */
    public void addSelectApply(View view) {
        // Only SelectApply views are accepted, and each one only once.
        if (!(view instanceof SelectApply) || selectApplies.contains(view)) return;
        selectApplies.add(view);
        // An overlay with no parent becomes a child of the board, so it is drawn with the layers
        // while the tap hit test still skips it.
        if (view.getParent() == null) addView(view);
    }

    public View getSelectApplyView() {
        return selectApplyView;
    }

    public boolean isSelectApplyView() {
        return selectApplyView != null;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
        if (!selectEnable) unSelect();
    }

    public void select(View view) {
        // Nothing happens while selection is disabled, for views that are not direct children, or
        // for the view already selected, so listeners never get a repeated SELECT.
        if (!selectEnable || view == null || view.getParent() != this || view == selectApplyView) return;
        // Any previous selection is reported as UNSELECT before the new SELECT.
        unSelect();
        selectApplyView = view;
        originScale = view.getScaleX();
        for (View apply : selectApplies) {
            ((SelectApply) apply).onSelect(view);
            // Keeps each overlay above the layer children in drawing order.
            apply.bringToFront();
        }
        onOperateStateChange(view, Operate.SELECT);
        invalidate();
    }

    public void unSelect() {
        View view = selectApplyView;
        if (view == null) return;
        // The field is cleared before the overlays and the listener are told, so they already see
        // no selection.
        selectApplyView = null;
        for (View apply : selectApplies) ((SelectApply) apply).unSelect();
        onOperateStateChange(view, Operate.UNSELECT);
        invalidate();
    }

    /** Tells the listener and the select overlays that the view's operate state changed. */
    public void updateState(View view, Operate operate) {
        onOperateStateChange(view, operate);
    }

    protected void onOperateStateChange(@NonNull View v, @NonNull Operate operate) {
        // Overlays are re-synced only for the selected view, and never on UNSELECT.
        if (operate != Operate.UNSELECT && v == selectApplyView) notifyApplyLayoutChange(v);
        if (onOperateChangeListener != null) onOperateChangeListener.onOperateChange(operate, v);
        invalidate();
    }

    private void notifyApplyLayoutChange(View view) {
        for (View apply : selectApplies) ((SelectApply) apply).onApplyViewLayoutChange(view);
    }

    public void setOnOperateChangeListener(OnOperateChangeListener listener) {
        onOperateChangeListener = listener;
    }

    public void setOnSelectRemoveListener(OnSelectRemoveListener listener) {
        onSelectRemoveListener = listener;
    }

    public OnSelectRemoveListener getOnSelectRemoveListener() {
        return onSelectRemoveListener;
    }

    public void setOnClickSelectListener(View.OnClickListener listener) {
        onClickSelectListener = listener;
    }

    public void setOnDoubleClickSelectListener(View.OnClickListener listener) {
        onDoubleClickSelectListener = listener;
    }

    public void onRightBottomBtnClick(View.OnClickListener listener) {
        onRightBottomBtnClick = listener;
    }

    /** A tap on the selected view. */
    protected void onSelectViewClick(@NonNull View view) {
        if (onClickSelectListener != null) onClickSelectListener.onClick(view);
    }

    /** The remove button of the selected view was tapped. */
    protected void onSelectViewRemove(@NonNull View selectView) {
        // With no listener the view is always removed; a listener that returns false keeps it on
        // the board and still selected.
        if (onSelectRemoveListener == null || onSelectRemoveListener.onSelectRemove(selectView)) {
            unSelect();
            removeView(selectView);
        }
    }

    /** Lets a subclass take a tap before the board's own hit test; true consumes it. */
    protected boolean onInterceptActionUp(float x, float y) {
        return false;
    }

    // ---- outline ----

    public int getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(int width) {
        outlineWidth = width;
        invalidate();
    }

    public void setOutlinePointWidth(int width) {
        outlinePointWidth = width;
        invalidate();
    }

    public void setCenterPointWidth(int width) {
        centerPointWidth = width;
        invalidate();
    }

    public void setOutLineOffset(float offset) {
        outLineOffset = offset;
        invalidate();
    }

    public void setMinScaleImageSize(int sizeDp) {
        minScaleImageSize = sizeDp;
    }

    public MotionRecorder getLineMotionRecorder() {
        return lineMotionRecorder;
    }

    public float getOriginScale() {
        return originScale;
    }

    /** The selected view's bounds with its scale (not its rotation), grown by the outline offset. */
    private RectF getOutlineRect(View v) {
        // Rotation is left out here: dispatchDraw rotates the canvas, and toOutlineFrame rotates
        // touch points back instead. The centre includes the translation, so the outline follows
        // translated views.
        float w = v.getWidth() * v.getScaleX(), h = v.getHeight() * v.getScaleY();
        float cx = (v.getLeft() + v.getRight()) / 2f + v.getTranslationX();
        float cy = (v.getTop() + v.getBottom()) / 2f + v.getTranslationY();
        tempRect.set(cx - w / 2 - outLineOffset, cy - h / 2 - outLineOffset, cx + w / 2 + outLineOffset, cy + h / 2 + outLineOffset);
        return tempRect;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View v = selectApplyView;
        if (v == null || v.getVisibility() != VISIBLE) return;
        RectF r = getOutlineRect(v);
        canvas.save();
        // Rotating about the outline centre lines the axis-aligned rect up with the rotated view.
        canvas.rotate(v.getRotation(), r.centerX(), r.centerY());
        linePaint.setStrokeWidth(outlineWidth);
        canvas.drawRect(r, linePaint);
        float radius = outlinePointWidth / 2f;
        // A view without board params gets no handles but still gets the remove button, matching
        // the checks in onTap.
        LayoutParams lp = v.getLayoutParams() instanceof LayoutParams ? (LayoutParams) v.getLayoutParams() : null;
        pointPaint.setColor(Color.WHITE);
        if (lp != null && lp.expandLeft) canvas.drawCircle(r.left, r.centerY(), radius, pointPaint);
        if (lp != null && lp.expandRight) canvas.drawCircle(r.right, r.centerY(), radius, pointPaint);
        if (lp != null && lp.expandTop) canvas.drawCircle(r.centerX(), r.top, radius, pointPaint);
        if (lp != null && lp.expandBottom) canvas.drawCircle(r.centerX(), r.bottom, radius, pointPaint);
        if (centerPointWidth > 0) canvas.drawCircle(r.centerX(), r.centerY(), centerPointWidth / 2f, pointPaint);
        // The remove button sits at the top-left corner, drawn at 1.5 times the handle radius.
        if (lp == null || lp.removeAble) {
            pointPaint.setColor(Color.RED);
            canvas.drawCircle(r.left, r.top, radius * 1.5f, pointPaint);
        }
        // The mirror button shows only when a listener is set, which is the same condition under
        // which onTap reacts to it.
        if (lp != null && lp.mirrorAble && onRightBottomBtnClick != null) {
            pointPaint.setColor(Color.BLUE);
            canvas.drawCircle(r.right, r.bottom, radius * 1.5f, pointPaint);
        }
        canvas.restore();
    }

    // ---- touch ----

    /** Whether (x, y) of this board falls inside the child, its scale and rotation undone. */
    public boolean isTransformedTouchPointInView(float x, float y, View child) {
        // Converts the point to the child's local coordinates, scroll included, before undoing the
        // child's transform.
        tempPoint[0] = x + getScrollX() - child.getLeft();
        tempPoint[1] = y + getScrollY() - child.getTop();
        // The inverse of the child's matrix undoes its scale, rotation and translation about its
        // pivot, so the point can be compared with the unscaled size.
        if (!child.getMatrix().isIdentity()) {
            child.getMatrix().invert(tempMatrix);
            tempMatrix.mapPoints(tempPoint);
        }
        // Points on the left and top edges count as inside; points on the right and bottom edges
        // do not.
        return tempPoint[0] >= 0 && tempPoint[1] >= 0 && tempPoint[0] < child.getWidth() && tempPoint[1] < child.getHeight();
    }

    /** The point (x, y) in the unrotated frame of the selected view's outline. */
    private float[] toOutlineFrame(View v, float x, float y) {
        RectF r = getOutlineRect(v);
        tempMatrix.reset();
        // Rotating by the negative angle about the outline centre lets handles and buttons be
        // tested against the axis-aligned outline rect.
        tempMatrix.setRotate(-v.getRotation(), r.centerX(), r.centerY());
        tempPoint[0] = x;
        tempPoint[1] = y;
        tempMatrix.mapPoints(tempPoint);
        return tempPoint;
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit area is a square with a half-side of at least 24 dp. At density 3 that is 72 px,
        // larger than the default 24 px handle.
        float slop = Math.max(outlinePointWidth, 24 * density);
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private int findHandle(View v, float x, float y) {
        if (!(v.getLayoutParams() instanceof LayoutParams)) return HANDLE_NONE;
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        float[] p = toOutlineFrame(v, x, y);
        RectF r = getOutlineRect(v);
        // The handles are checked in this order, so where they overlap, left wins, then right,
        // then top.
        if (lp.expandLeft && near(p[0], p[1], r.left, r.centerY())) return HANDLE_LEFT;
        if (lp.expandRight && near(p[0], p[1], r.right, r.centerY())) return HANDLE_RIGHT;
        if (lp.expandTop && near(p[0], p[1], r.centerX(), r.top)) return HANDLE_TOP;
        if (lp.expandBottom && near(p[0], p[1], r.centerX(), r.bottom)) return HANDLE_BOTTOM;
        return HANDLE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The board takes every touch, so children never receive touch events directly.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View v = selectApplyView;
            // The handle is decided on the down event, before the recorder sees it, so the whole
            // drag that follows is either a stretch or a move.
            dragHandle = v == null ? HANDLE_NONE : findHandle(v, event.getX(), event.getY());
        }
        return lineMotionRecorder.onTouch(this, event);
    }

    private void onTap(float x, float y) {
        View selected = selectApplyView;
        if (selected != null) {
            LayoutParams lp = selected.getLayoutParams() instanceof LayoutParams ? (LayoutParams) selected.getLayoutParams() : null;
            float[] p = toOutlineFrame(selected, x, y);
            RectF r = getOutlineRect(selected);
            // The remove button is tested before the mirror button and before the children, so a
            // tap on it never selects anything.
            if ((lp == null || lp.removeAble) && near(p[0], p[1], r.left, r.top)) {
                onSelectViewRemove(selected);
                return;
            }
            if (lp != null && lp.mirrorAble && onRightBottomBtnClick != null && near(p[0], p[1], r.right, r.bottom)) {
                onRightBottomBtnClick.onClick(selected);
                return;
            }
        }
        // A subclass may consume the tap before the child hit test runs.
        if (onInterceptActionUp(x, y)) return;
        View target = null;
        // Walks from the last child, which is drawn on top, to the first, so the topmost
        // selectable child wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Overlays, hidden children, children without board params and children with
            // selectAble false are never tap targets.
            if (child instanceof SelectApply || child.getVisibility() != VISIBLE) continue;
            if (!(child.getLayoutParams() instanceof LayoutParams) || !((LayoutParams) child.getLayoutParams()).selectAble) continue;
            if (isTransformedTouchPointInView(x, y, child)) {
                target = child;
                break;
            }
        }
        // A tap on empty board clears the selection.
        if (target == null) {
            unSelect();
            return;
        }
        long now = System.currentTimeMillis();
        // A double tap is a second tap on the same child within the system double-tap timeout.
        boolean isDouble = target == lastTapView && now - lastTapTime < ViewConfiguration.getDoubleTapTimeout();
        lastTapView = target;
        // Zeroing the time after a double tap keeps a third quick tap from counting as another
        // double tap.
        lastTapTime = isDouble ? 0 : now;
        // The first tap on a child selects it; taps on the already selected child are reported as
        // clicks instead.
        if (target != selected) {
            select(target);
        } else {
            onSelectViewClick(target);
        }
        // The double click is reported after the select or click of the same tap.
        if (isDouble && onDoubleClickSelectListener != null) onDoubleClickSelectListener.onClick(target);
    }

    @Override
    public void onMoveSinge(float dx, float dy, @NonNull MotionRecorder.State state) {
        View v = selectApplyView;
        if (v == null || !(v.getLayoutParams() instanceof LayoutParams)) return;
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        int cw = getOffsetWidth(), ch = getOffsetHeight();
        // With no content area there is nothing to turn pixels into fractions with, so the drag is
        // ignored.
        if (cw <= 0 || ch <= 0) return;
        // START only marks the gesture; it carries no movement.
        if (state == MotionRecorder.State.START) {
            transforming = true;
            onOperateStateChange(v, Operate.TRANSFORM_START);
            return;
        }
        if (state == MotionRecorder.State.END) {
            // TRANSFORM_END is sent only if a start was seen, and the handle is released for the
            // next drag.
            if (transforming) {
                transforming = false;
                dragHandle = HANDLE_NONE;
                onOperateStateChange(v, Operate.TRANSFORM_END);
            }
            return;
        }
        // A drag that began on a handle stretches the view; any other drag moves it.
        if (dragHandle != HANDLE_NONE) {
            stretch(v, lp, dx, dy, cw, ch);
            onOperateStateChange(v, Operate.SCALING);
        } else {
            // dx and dy are pixel deltas turned into fractions of the content area; for example,
            // dx = 108 in a 1080 px area adds 0.1 to positionX. Setting the params again requests
            // a new layout.
            lp.positionX += dx / cw;
            lp.positionY += dy / ch;
            v.setLayoutParams(lp);
            onOperateStateChange(v, Operate.MOVING);
        }
    }

    /** Moves one edge of the view by the drag, along its own rotated axes; the opposite edge stays. */
    private void stretch(View v, LayoutParams lp, float dx, float dy, int cw, int ch) {
        // Projects the drag onto the view's rotated axes, changes the size ratio in unscaled
        // pixels, and shifts the centre by half the on-screen growth along the same axis. Example
        // at rotation 0, scale 2, right handle and dx 10: the width grows by 5, from 200 to 205,
        // which is 10 on screen. The centre moves 5 px right, so the left edge stays put.
        double rad = Math.toRadians(v.getRotation());
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        // Horizontal handles use the view's x axis (cos, sin); vertical handles use its y axis
        // (-sin, cos).
        float along = dragHandle == HANDLE_LEFT || dragHandle == HANDLE_RIGHT ? dx * cos + dy * sin : -dx * sin + dy * cos;
        // The left and top edges grow when dragged toward the negative axis direction, so their
        // projection is negated.
        float sign = dragHandle == HANDLE_LEFT || dragHandle == HANDLE_TOP ? -1f : 1f;
        float grow = along * sign;
        if (dragHandle == HANDLE_LEFT || dragHandle == HANDLE_RIGHT) {
            // With no ratio yet, the measured size is the starting size; after this step the ratio
            // fixes the size.
            float current = lp.dimenHorizontalRatio > 0 ? lp.dimenHorizontalRatio * cw : v.getWidth();
            // Growth is divided by the scale to get unscaled pixels, and the size never drops
            // below the handle width. grow is then recomputed from the clamped size, so the centre
            // shift matches the real change.
            float width = Math.max(outlinePointWidth, current + grow / v.getScaleX());
            grow = (width - current) * v.getScaleX();
            lp.dimenHorizontalRatio = width / cw;
            // Moving the centre by half the growth along the x axis, converted into fractions,
            // keeps the opposite edge fixed; sign sends it in the dragged direction.
            lp.positionX += sign * grow / 2 * cos / cw;
            lp.positionY += sign * grow / 2 * sin / ch;
        } else {
            float current = lp.dimenVerticalRatio > 0 ? lp.dimenVerticalRatio * ch : v.getHeight();
            float height = Math.max(outlinePointWidth, current + grow / v.getScaleY());
            grow = (height - current) * v.getScaleY();
            lp.dimenVerticalRatio = height / ch;
            // The centre shifts along the view's y axis (-sin, cos), hence the minus on the x
            // part.
            lp.positionX -= sign * grow / 2 * sin / cw;
            lp.positionY += sign * grow / 2 * cos / ch;
        }
        v.setLayoutParams(lp);
    }

    @Override
    public void onMoveDouble(float scale, float angle, @NonNull MotionRecorder.State state) {
        View v = selectApplyView;
        if (v == null) return;
        if (state == MotionRecorder.State.START) {
            // The pinch factors are relative to the scale and rotation recorded here at START.
            originScale = v.getScaleX();
            originRotation = v.getRotation();
            transforming = true;
        }
        LayoutParams lp = v.getLayoutParams() instanceof LayoutParams ? (LayoutParams) v.getLayoutParams() : null;
        // angle is added to the current rotation on each DOING step, so it is a per-step change. A
        // view with scaleAble false neither rotates nor scales.
        if (state == MotionRecorder.State.DOING && lp != null && lp.scaleAble) {
            v.setRotation(v.getRotation() + angle);
        }
        // Scaling and the state reports for the pinch are left to onScaleView, which subclasses
        // may override.
        onScaleView(scale, state);
        if (state == MotionRecorder.State.END) transforming = false;
    }

    /**
     * Scales the selected view to scale times its scale at the gesture start, when
     * {@link #onScaleViewAble} allows it.
     */
    protected void onScaleView(float scale, @NonNull MotionRecorder.State state) {
        View v = selectApplyView;
        if (v == null) return;
        // START maps to TRANSFORM_START, DOING to SCALING, and any other state to TRANSFORM_END.
        Operate operate = state == MotionRecorder.State.START ? Operate.TRANSFORM_START
                : state == MotionRecorder.State.DOING ? Operate.SCALING : Operate.TRANSFORM_END;
        LayoutParams lp = v.getLayoutParams() instanceof LayoutParams ? (LayoutParams) v.getLayoutParams() : null;
        if (state == MotionRecorder.State.DOING && lp != null && lp.scaleAble) {
            // Example: a pinch that started at scale 1.2 with factor 1.5 sets scale 1.8 on both
            // axes.
            float target = originScale * scale;
            // isScaleDown compares the target with the current scale, so only steps that shrink
            // the view are checked.
            if (onScaleViewAble(v, target < v.getScaleX())) {
                v.setScaleX(target);
                v.setScaleY(target);
            }
        }
        // The state is reported even when the step was refused or the view cannot scale.
        updateState(v, operate);
    }

    /** Whether the view may take the next scale step; by default it must stay above the minimum size when shrinking. */
    protected boolean onScaleViewAble(@NonNull View view, boolean isScaleDown) {
        if (!isScaleDown) return true;
        // The minimum is in dp: 64 dp at density 2 is 128 px. A shrink goes ahead only while both
        // on-screen sides, measured before this step, exceed it; growing is always allowed.
        float min = minScaleImageSize * density;
        return view.getWidth() * view.getScaleX() > min && view.getHeight() * view.getScaleY() > min;
    }

    /**
     * Placement of a board child: the centre and the size as fractions of the content area. A ratio
     * of 0 takes the width or height of the ordinary layout params.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * The centre as a fraction of the content area; by the onLayout formula, values outside
         * 0..1 put the centre outside the area.
         */
        public float positionX = 0.5f;
        public float positionY = 0.5f;
        /**
         * Used only when above 0; 0 or a negative value falls back to the ordinary width or
         * height.
         */
        public float dimenHorizontalRatio = 0f;
        public float dimenVerticalRatio = 0f;
        /**
         * These say whether the remove button shows and works, whether taps can select the view,
         * and whether pinches scale and rotate it.
         */
        public boolean removeAble = true;
        public boolean selectAble = true;
        public boolean scaleAble = true;
        /**
         * The mirror button also needs a listener set through onRightBottomBtnClick.
         */
        public boolean mirrorAble = false;
        /**
         * Which edges have a stretch handle; all of them are off by default.
         */
        public boolean expandLeft = false;
        public boolean expandRight = false;
        public boolean expandTop = false;
        public boolean expandBottom = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Board fields are copied only from board params; other sources get the defaults.
            if (source instanceof LayoutParams) {
                LayoutParams p = (LayoutParams) source;
                positionX = p.positionX;
                positionY = p.positionY;
                dimenHorizontalRatio = p.dimenHorizontalRatio;
                dimenVerticalRatio = p.dimenVerticalRatio;
                removeAble = p.removeAble;
                selectAble = p.selectAble;
                scaleAble = p.scaleAble;
                mirrorAble = p.mirrorAble;
                expandLeft = p.expandLeft;
                expandRight = p.expandRight;
                expandTop = p.expandTop;
                expandBottom = p.expandBottom;
            }
        }

        public boolean isSelectAble() {
            return selectAble;
        }

        public void setPositionX(float positionX) {
            this.positionX = positionX;
        }

        public void setPositionY(float positionY) {
            this.positionY = positionY;
        }

        public void setDimenHorizontalRatio(float ratio) {
            this.dimenHorizontalRatio = ratio;
        }

        public void setDimenVerticalRatio(float ratio) {
            this.dimenVerticalRatio = ratio;
        }
    }
}
