package com.belrofen.video.module.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only coordinates with ancestors. Its own interception stays FrameLayout's default.
 */
public final class CreativeNestedScrollableLayout extends FrameLayout {
    public float downX;
    public float downY;

    public CreativeNestedScrollableLayout(@NonNull Context context) {
        super(context);
    }

    public CreativeNestedScrollableLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The handling below runs only when the first child is a RecyclerView with a
        // LinearLayoutManager. Otherwise events go straight to the default.
        View childAt = getChildAt(0);
        RecyclerView recycler = childAt instanceof RecyclerView ? (RecyclerView) childAt : null;
        if (recycler == null) {
            return super.onInterceptTouchEvent(event);
        }

        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        LinearLayoutManager linearLayoutManager =
                layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return super.onInterceptTouchEvent(event);
        }

        Integer action = event == null ? null : Integer.valueOf(event.getAction());
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Ancestors are blocked from the start of the gesture, so they cannot take it before a
            // direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            // Deltas are signed and measured from the last down; their magnitudes are compared. For
            // example, moveX 30 and moveY 10 gives 30 > 20, so ancestors stay blocked. moveX 0 and
            // moveY -30 gives false, so they may intercept.
            float moveX = event.getX() - downX;
            float moveY = event.getY() - downY;
            // The parent may not intercept while the horizontal move exceeds twice the vertical one.
            boolean requestDisallow = (Math.abs(moveX) > 2 * Math.abs(moveY));
            getParent().requestDisallowInterceptTouchEvent(requestDisallow);
        }

        return super.onInterceptTouchEvent(event);
    }
}
