// Stand-in for MagicIndicator (JitPack only, not served): a tab title that the navigator selects.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager moves: 1 when this title's page fills the pager, 0 when none of it shows. */
    default void onSelectionFraction(int index, int totalCount, float fraction) {
    }
}
