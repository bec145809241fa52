/*
 * Exposes one getter that returns the library's c_2 object.
 */
package app.picker.callback;

public interface ConfigProvider {
    com.luck.picture.lib.c_2 getConfig();
}
