/*
 * Opens one MMKV store under a fixed ID on first access, then reuses it.
 */
package com.belrofen.video.module.common.track

import com.tencent.mmkv.MMKV

val TrackCommonTemplateKv: MMKV by lazy<MMKV> { MMKV.mmkvWithID("TemplateTacker") }
