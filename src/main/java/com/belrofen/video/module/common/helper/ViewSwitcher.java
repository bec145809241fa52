package com.belrofen.video.module.common.helper;

import android.view.View;

/**
 * Implementations swap what a container shows and can bring the original view back.
 */
public interface ViewSwitcher {
  /**
   * 切换视图
   *
   * @param newView 需要切换的视图
   */
  void switchView(View newView);

  /**
   * 恢复原视图
   */
  void restore();

  /**
   * 加载骨架屏布局
   *
   * @param layoutId 要加载的骨架屏布局ID
   * @return 加载出的视图
   */
  View inflate(int layoutId);
}
