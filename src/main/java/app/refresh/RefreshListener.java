package app.refresh;

import app.refresh.api.RefreshLayout;

/**
 * Receives the layout that triggered the refresh, so one listener instance can serve several
 * layouts.
 */
public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
