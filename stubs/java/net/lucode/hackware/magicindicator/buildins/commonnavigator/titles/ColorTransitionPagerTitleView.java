// Stand-in for MagicIndicator (JitPack only, not served): a title whose colour follows the pager between normal and selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onSelectionFraction(int index, int totalCount, float fraction) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, fraction));
    }
}
