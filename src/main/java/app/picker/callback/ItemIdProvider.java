package app.picker.callback;

import android.view.View;

/**
 * 按 View 提供条目 id。
 */
public interface ItemIdProvider {
    long getItemId(View itemView);
}
