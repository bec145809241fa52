/*
 * Carries one page of ResourceNode results as an immutable, serializable value. It holds a node
 * list, a page number and a total, which are set once in the constructor and read back through
 * getters.
 */
package com.belrofen.video.module.home.ui.avatar;

import com.belrofen.video.module.common.omp.ResourceNode;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class ResourcePageData implements Serializable {
    private final List<ResourceNode> list;

    private final int pageNo;

    private final int total;

    public ResourcePageData(List<ResourceNode> list, int pageNo, int total) {
        // A null list throws at once; pageNo and total are not range-checked.
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.pageNo = pageNo;
        this.total = total;
    }

    public final List<ResourceNode> getList() {
        return this.list;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getTotal() {
        return this.total;
    }
}
