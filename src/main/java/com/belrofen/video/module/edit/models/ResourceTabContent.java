package com.belrofen.video.module.edit.models;

import com.belrofen.video.module.common.extensions.ResExtKt;
import com.belrofen.video.module.res.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Source of the editor's resource tabs. It holds no state, so the single INSTANCE is enough.
 */
public final class ResourceTabContent {

    @NotNull
    public static final ResourceTabContent INSTANCE = new ResourceTabContent();

    private ResourceTabContent() {
    }

    /**
     * Builds a new list on every call. Titles are looked up through getStr each time, so they
     * follow the current resources rather than a cached copy.
     */
    @NotNull
    public final ArrayList<TabContent> get() {
        // Each tab pairs a label, an icon and a key string. The key does not always echo the label
        // name: edit_template_v2 goes with "decoration", and "ai avatars" contains a space.
        // Compare against the key exactly.
        return CollectionsKt.arrayListOf(
                new TabContent(
                        ResExtKt.getStr(R.string.edit_template),
                        R.drawable.ic24_edit_template,
                        "template",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_template_v2),
                        R.drawable.ic24_edit_template_v2,
                        "decoration",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_background),
                        R.drawable.ic24_edit_background,
                        "background",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.tab_import),
                        R.drawable.ic24_edit_import,
                        "import",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_avatar),
                        R.drawable.ic24_edit_avatar,
                        "ai avatars",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_voice),
                        R.drawable.ic24_edit_record,
                        "voiceover",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_text),
                        R.drawable.ic24_edit_text,
                        "text",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_sticker),
                        R.drawable.ic24_edit_sticker,
                        "sticker",
                        null,
                        8,
                        null
                ),
                new TabContent(
                        ResExtKt.getStr(R.string.edit_music),
                        R.drawable.ic24_edit_music,
                        "music",
                        null,
                        8,
                        null
                )
        );
    }
}
