/*
 * A single-method callback that receives the RefreshLayout; it is one of the three interfaces
 * RefreshEventListener combines.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
