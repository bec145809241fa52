/*
 * Shows a skeleton placeholder in place of a wrapped view, and hides it again. The skeleton is
 * inflated once through the ViewContainer, either from the built-in layout with a drawable or from
 * a custom layout set in the shared defaultOptions. It is shown by switching the container to it
 * and hidden by restoring the original view.
 */
package com.belrofen.video.module.common.helper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belrofen.video.module.common.R;
import com.belrofen.video.module.common.opt.ImageViewHelper;
import com.ws.libs.app.base.BaseApplication;

public class SkeletonHelper {

	public ViewContainer wrapper;
	public View skeletonView;
	/**
	 * Shared by all helpers. A layoutRes of 0 selects the built-in skeleton layout; any other
	 * value is inflated as is.
	 */
	public volatile static SkeletonOptions defaultOptions = new SkeletonOptions();

	public SkeletonHelper(View originalView) {
		this(new ViewContainer(originalView));
	}

	public SkeletonHelper(ViewContainer wrapper) {
		this.wrapper = wrapper;
	}

	/**
	 * Any failure, such as an index outside the config list or a missing resource, is printed and
	 * ignored, leaving the current view unchanged.
	 */
	public void setSkeletonFromConfig(int index) {
		try {
			Drawable drawable = ContextCompat.getDrawable(BaseApplication.getInstance(), SkeletonConfig.Companion.getConfigList().get(index));
			showSkeleton(drawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showSkeleton(Drawable drawable) {
		// The skeleton is built only once. Later calls reuse it, and the drawable they pass is not
		// applied to it again.
		if (skeletonView == null) {
			if (defaultOptions.layoutRes == 0) {
				skeletonView = wrapper.inflate(R.layout.load_skeletons);
				ImageViewHelper.setDrawableToView((ImageView) skeletonView.findViewById(R.id.img_skeletons), drawable);
			} else {
				skeletonView = wrapper.inflate(defaultOptions.layoutRes);
			}
			skeletonView.setTag(skeletonView.getClass().getName());
			setTouchBlocking(false);
		}
		wrapper.switchView(skeletonView);
	}

	// 不允许穿透时消费触摸事件
	public void setTouchBlocking(Boolean passThrough) {
		// With passThrough false the listener returns true, so the skeleton consumes touches and
		// the views beneath receive none.
		skeletonView.setOnTouchListener((v, event) -> !passThrough);
	}

	public void hideSkeleton() {
		wrapper.restore();
	}

	public static final class SkeletonOptions {
		public int layoutRes;

		public SkeletonOptions() {
		}
	}
}
