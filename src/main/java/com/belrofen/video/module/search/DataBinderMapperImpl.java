/*
 * This module's data-binding mapper binds no layouts of its own. It gives the binding framework
 * thirteen dependency mappers to consult, returns null from both binder lookups and resolves tags
 * through an id map. Both lookups read viewIdTagFlags, keyed by layout id, to decide whether the
 * view must carry a tag.
 */
package com.belrofen.video.module.search;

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
     * Maps a layout id to a flag. SparseIntArray.get yields 0 for an unknown key, so a layout with
     * no entry skips the tag check in both getDataBinder overloads.
     */
    public static final SparseIntArray viewIdTagFlags = new SparseIntArray(0);

    public static class IdMapHolder {
        /**
         * Maps a tag string to a layout id and is read only by getLayoutId.
         */
        public static final HashMap<String, Integer> nameToIdMap = new HashMap<>(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the thirteen mappers added below, so the list never has to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.luck.picture.lib.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.common.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
        result.add(new com.belrofen.video.module.media.DataBinderMapperImpl());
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
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // A positive flag together with an untagged view throws. Otherwise execution falls through
        // to null, so this mapper supplies no binding for any layout id.
        int tagId = viewIdTagFlags.get(layoutId);
        // check has flag
        if (tagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, since reading it would
        // otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int tagId = viewIdTagFlags.get(layoutId);
        if (tagId > 0 && views[0].getTag() == null) {
            // the first view has no tag
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An absent tag gives null here, which is turned into 0 rather than unboxed. For example,
        // a lookup of a tag with no entry returns 0.
        Integer tmpVal = IdMapHolder.nameToIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
