/*
 * Data binding mapper for this module that binds no layouts itself. Its tag table and name map are
 * both empty, so its lookups yield null or 0. The other modules' mappers returned by
 * collectDependencies are the ones that can supply actual bindings.
 */
package com.belrofen.video.module.project;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to entries that require a view tag. It is created empty, so get returns its
     * default of 0 for every id.
     */
    public static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 16 matches the sixteen mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(16);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.luck.picture.lib.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.common.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.export.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.google.pay.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.media.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.pay.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.res.DataBinderMapperImpl());
        result.add(new com.ws.libs.app.DataBinderMapperImpl());
        result.add(new com.ws.libs.cloud.storage.DataBinderMapperImpl());
        result.add(new com.ws.libs.nle.DataBinderMapperImpl());
        result.add(new com.ws.libs.utils.DataBinderMapperImpl());
        result.add(new com.ws.thirds.common.DataBinderMapperImpl());
        result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
        result.add(new com.ws.thirds.social.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. With the empty table, the tag check is
        // skipped and the method falls through to null.
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 early, the same result as a name that is not found.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = NameToIdMap.idsByName.get(tag);
        // Unboxing a null Integer would throw, so a missing name maps to 0. With the empty map,
        // every tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class NameToIdMap {
        public static final HashMap<String, Integer> idsByName;

        static {
            idsByName = new HashMap<>(0);
        }
    }
}
