package app.picker.callback;

import android.content.Context;

/**
 * 资源解析接口：将传入的资源 ID 解析为实际资源 ID。
 */
public interface ResourceResolver {
    int resolveValue(Context context, int rawValue);
}
