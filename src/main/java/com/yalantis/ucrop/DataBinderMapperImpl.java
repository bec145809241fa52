/*
 * Resolves data-binding layouts for the ucrop package and names four dependency mappers, the base
 * adapters plus three further module mappers, for lookups that miss here. With LAYOUT_IDS and
 * LayoutIdLookup.idMap empty, getDataBinder returns null for any layout id and getLayoutId returns
 * 0 for any tag.
 */
package com.yalantis.ucrop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
        arrayList.add(new com.belrofen.video.module.media.DataBinderMapperImpl());
        arrayList.add(new com.belrofen.video.module.res.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // i is a layout resource id. SparseIntArray.get gives 0 when it is absent, which the <= 0
        // test treats as a layout not owned here.
        int layoutKey = LAYOUT_IDS.get(i);
        if (layoutKey <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // A tagged first view also returns null here. Only a known layout whose first view has no
        // tag reaches the throw.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer num = LayoutIdLookup.idMap.get(tag);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idMap = new HashMap<>(0);
    }
}
