// Stand-in for MagicIndicator (JitPack only, not served): the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {
    /** The titles' bounds in the indicator's coordinates, in adapter order. */
    void onTitleBounds(List<RectF> bounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
