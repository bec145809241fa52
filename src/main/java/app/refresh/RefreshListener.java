/*
 * A single-method callback that receives the RefreshLayout; RefreshEventListener extends it.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
