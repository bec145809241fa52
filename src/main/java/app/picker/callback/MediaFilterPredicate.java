/*
 * Decides for each LocalMedia item whether it passes the caller's filter.
 */
package app.picker.callback;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 媒体项过滤谓词。
 */
public interface MediaFilterPredicate {
    boolean onFilter(LocalMedia item);
}
