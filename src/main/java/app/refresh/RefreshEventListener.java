/*
 * Combines the refresh, load-more and state-change callbacks into one listener type, and adds
 * callbacks for a header and a footer at each stage: moving, released, start-animator and finish.
 * The moving callbacks receive the drag flag, percent, offset, the header or footer height and the
 * maximum drag height as plain values.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface RefreshEventListener extends RefreshListener, LoadMoreListener, StateChangeListener {
    void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percentBottom, int offsetFoot, int footerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);
}
