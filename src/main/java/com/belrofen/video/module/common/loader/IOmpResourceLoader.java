package com.belrofen.video.module.common.loader;

import com.belrofen.video.module.common.omp.ResourceNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A paged list of platform resources that a preview screen walks through: it loads pages,
 * holds what it loaded and remembers the position the user is at.
 */
public interface IOmpResourceLoader {
    /** Loads the next page (the first one when isRefresh); success gets isRefresh and the new items. */
    void loadResource(boolean isRefresh, Function2<Boolean, List<ResourceNode>, Unit> success,
                      Function2<Boolean, Throwable, Unit> failure);

    List<ResourceNode> getDataList();

    int getPosition();

    void setPosition(int position);

    boolean isLastPage();
}
