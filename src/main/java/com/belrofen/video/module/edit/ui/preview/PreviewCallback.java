/*
 * Declares PreviewCallback, an empty interface with no methods.
 */
package com.belrofen.video.module.edit.ui.preview;

public interface PreviewCallback {
}
