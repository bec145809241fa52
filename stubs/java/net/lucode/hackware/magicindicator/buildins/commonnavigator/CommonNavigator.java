// Stand-in for MagicIndicator (JitPack only, not served): a scrolling row of the adapter's titles with its indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's title views out in a horizontally scrolling row, with the indicator stacked
 * over them, and rebuilds everything on build, or on setAdapter once built. Selection reaches each
 * title through onSelected, onDeselected and a 0 to 1 onSelectionFraction. The indicator gets the
 * titles' bounds as RectFs on every layout. The library instead reports onEnter and onLeave
 * fractions and PositionData, offers an adjust mode and a scroll pivot, and rebuilds on
 * notifyDataSetChanged.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean reselectWhenLayout;
    private boolean built;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (built) build();
    }

    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    /** When set, every layout pass applies the current selection again, once the titles have sizes. */
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    /** Called by the MagicIndicator it is put in: makes the title and indicator views. */
    public void build() {
        built = true;
        removeAllViews();
        titleContainer = null;
        indicator = null;
        if (adapter == null) return;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        select(currentIndex);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        select(position);
        scrollToTitle(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            title(i).onSelectionFraction(i, count, fraction);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        if (indicator != null) {
            List<RectF> bounds = new ArrayList<>();
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View child = titleContainer.getChildAt(i);
                bounds.add(new RectF(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            indicator.onTitleBounds(bounds);
        }
        if (reselectWhenLayout) {
            select(currentIndex);
            scrollToTitle(currentIndex);
        }
    }

    private void select(int position) {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = title(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
            title.onSelectionFraction(i, count, i == position ? 1 : 0);
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    /** Scrolls the row so that the title sits in the middle where it can. */
    private void scrollToTitle(int position) {
        if (titleContainer == null || position >= titleContainer.getChildCount()) return;
        View child = titleContainer.getChildAt(position);
        scrollView.smoothScrollTo((child.getLeft() + child.getRight() - getWidth()) / 2, 0);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }
}
