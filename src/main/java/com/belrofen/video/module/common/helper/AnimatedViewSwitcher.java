/*
 * Swaps the view shown inside the original view's parent. The first switch replaces the child at
 * once. Later switches cross-fade: the current child fades out over 500 ms while the new view
 * fades in from 500 ms to 1500 ms. When the fade-out ends, SwapListener puts the new view into the
 * parent. restore() switches back to the view given at construction.
 */
package com.belrofen.video.module.common.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public class AnimatedViewSwitcher implements ViewSwitcher {

	public View view;
	public ViewGroup parent;
	public ViewGroup.LayoutParams layoutParams;
	/**
	 * False until the first switch, which is done without animation; every later switch animates.
	 */
	public boolean swapped;
	public ViewPropertyAnimatorCompat fadeOutAnimator;
	public ViewPropertyAnimatorCompat fadeInAnimator;

	public AnimatedViewSwitcher(View view) {
		this.view = view;
		view.setTag(view.getClass().getName());
		initParent();
	}

	@Override
	public synchronized void switchView(View newView) {
		// The parent stays null when initParent found neither a parent nor a content root;
		// switching is then a no-op.
		if (parent == null)
			return;
		// The parent's first child is treated as the view currently shown.
		final View child = parent.getChildAt(0);
		//防止重复填充相同的视图
		if (child == null || child.toString().equals(newView.toString()))
			return;
		// 从原父视图中移除视图
		ViewGroup newViewParent = (ViewGroup) newView.getParent();
		if (newViewParent != null) {
			newViewParent.removeView(newView);
		}
		if (!swapped) {
			swapped = true;
			parent.removeAllViews();
			parent.addView(newView, layoutParams);
		} else {
			// 已有过渡动画时先直接替换视图
			if (fadeOutAnimator != null) {
				parent.removeAllViews();
				parent.addView(newView, layoutParams);
			}
			// Cancelling also clears each listener, so a SwapListener from an earlier switch
			// cannot put a stale view back when its animation stops.
			cancelAnimations();
			newView.setAlpha(0F);
			// Fade-out of the current child; its listener performs the actual replacement when the
			// animation ends.
			fadeOutAnimator = ViewCompat.animate(child).alpha(0F).setDuration(500).setListener(new SwapListener(this, newView));
			fadeOutAnimator.start();
			// The 500 ms start delay makes the fade-in begin exactly when the 500 ms fade-out
			// ends.
			fadeInAnimator = ViewCompat.animate(newView).alpha(1F).setDuration(1000).setStartDelay(500);
			fadeInAnimator.start();
		}
	}

	/**
	 * Final because the constructor calls it. It captures the view's layout params, which are
	 * reused for every view added later.
	 */
	public final void initParent() {
		layoutParams = view.getLayoutParams();
		if (view.getParent() == null) {
			// 如果没有父布局，使用 android.R.id.content 获取父布局
			parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
		} else {
			parent = (ViewGroup) view.getParent();
		}
	}

	public void cancelAnimations() {
		if (fadeOutAnimator != null) {
			fadeOutAnimator.cancel();
			fadeOutAnimator.setListener(null);
		}
		if (fadeInAnimator != null) {
			fadeInAnimator.cancel();
			fadeInAnimator.setListener(null);
		}
	}

	/**
	 * Holds the switcher weakly and does nothing once it has been collected.
	 */
	public class SwapListener implements ViewPropertyAnimatorListener {
		public WeakReference<AnimatedViewSwitcher> owner;
		public View target;

		public SwapListener(AnimatedViewSwitcher switcher, View target) {
			this.owner = new WeakReference<>(switcher);
			this.target = target;
		}

		@Override
		public void onAnimationStart(View view) {
		}

		@Override
		public void onAnimationEnd(View view) {
			if (owner.get() == null)
				return;
			// Replaces whatever the parent holds with the target at full opacity, using the
			// original view's layout params.
			parent.removeAllViews();
			target.setAlpha(1F);
			parent.addView(target, layoutParams);
		}

		@Override
		public void onAnimationCancel(View view) {
		}
	}

	@Override
	public View inflate(int layoutId) {
		// Inflated with a null root, so the root's own layout attributes are dropped; switchView
		// later applies the original view's params.
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}

	@Override
	public void restore() {
		switchView(view);
	}

	public Context getContext() {
		return view.getContext();
	}
}
