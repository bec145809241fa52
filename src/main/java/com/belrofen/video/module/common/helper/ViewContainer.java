/*
 * Wraps a view in a new FrameLayout, placed where the view sat in its old parent, and hands
 * switching, inflating and restoring to an AnimatedViewSwitcher built for that view. Because the
 * frame holds only the view, the switcher swaps content inside the frame and leaves the old
 * parent's other children alone.
 */
package com.belrofen.video.module.common.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ViewContainer {
  public View view;
  public ViewSwitcher switcher;

  public ViewContainer(View originalView) {
    this.view = originalView;
    ViewParent oldParent = originalView.getParent();
    ViewGroup.LayoutParams params = originalView.getLayoutParams();
    FrameLayout newParent = new FrameLayout(originalView.getContext());
    // With no old parent, the frame is created but not attached anywhere; the view is still moved
    // into it.
    if (oldParent != null) {
      // The frame takes the view's old index and layout params, so sibling order and sizing in the
      // old parent stay the same.
      int index = ((ViewGroup) oldParent).indexOfChild(originalView);
      ((ViewGroup) oldParent).removeView(originalView);
      ((ViewGroup) oldParent).addView(newParent, index, params);
    }
    newParent.addView(originalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Created after re-parenting, so the switcher's parent is the new FrameLayout.
    switcher = new AnimatedViewSwitcher(originalView);
  }

  /**
   * 切换视图
   *
   * @param view 需要切换的视图
   */
  public synchronized void switchView(View view) {
    switcher.switchView(view);
  }

  /**
   * 加载骨架屏布局
   *
   * @param layoutId 要加载的骨架屏布局ID
   * @return 加载出的视图
   */
  public View inflate(int layoutId) {
    return switcher.inflate(layoutId);
  }

  /**
   * 恢复原视图
   */
  public void restore() {
    switcher.restore();
  }
}
