/*
 * Uses the same resolution scheme as the social common mapper, one level up: its dependency list
 * adds com.ws.thirds.social.common's mapper as a fifth entry, after the same four. LAYOUT_IDS and
 * LayoutIdLookup.idMap are empty here too. Until they are filled, bindings resolve to null and tag
 * lookups to 0.
 */
package com.ws.thirds.social.wechat;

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
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.app.DataBinderMapperImpl());
        arrayList.add(new com.ws.libs.utils.DataBinderMapperImpl());
        arrayList.add(new com.ws.thirds.common.DataBinderMapperImpl());
        arrayList.add(new com.ws.thirds.social.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutKey = LAYOUT_IDS.get(layoutId);
        if (layoutKey <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks short-circuit left to right. A null or empty array returns null before
        // views[0] is read, and the first view's tag is read only for a layout with a positive
        // key.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, and a tag not in idMap also yields 0.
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
