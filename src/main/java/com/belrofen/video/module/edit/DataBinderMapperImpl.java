/*
 * Lets the data-binding runtime create a FragmentImagePreviewBindingImpl for a view inflated from
 * fragment_image_preview. collectDependencies returns the mappers of other modules and libraries,
 * so the runtime can also search those for layouts this mapper does not handle. getDataBinder
 * turns the layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag before it builds the binding. getLayoutId goes the other way, from a
 * tag string to a layout resource id, using InnerLayoutIdLookup.
 */
package com.belrofen.video.module.edit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrofen.video.module.edit.databinding.FragmentImagePreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local index for the one layout here. It starts at 1 because SparseIntArray.get returns 0 for
     * an unknown key, so 0 means the layout is not handled by this mapper.
     */
    private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layouts from other modules give 0 here, skip the block and get null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root with no tag can't be matched to a layout variant, so the method throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTIMAGEPREVIEW: {
                    // The tag must name this exact variant. A matching layout id with any other
                    // tag throws, so no binding class is built for the wrong layout.
                    if ("layout/fragment_image_preview_0".equals(tag)) {
                        return new FragmentImagePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null. Otherwise the method only checks that the first view
        // has a tag, and every path that does not throw ends in null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        if (tag == null) {
            return 0;
        }
        // Example: the tag layout/fragment_image_preview_0 gives R.layout.fragment_image_preview.
        // Any other tag, or a null tag, gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Maps tag strings back to layout resource ids for getLayoutId. It holds one entry.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
        }
    }
}
