/*
 * Plugs this module into the data-binding runtime. While its tables stay empty, getDataBinder
 * returns null and getLayoutId returns 0, because this module has no binding layouts of its own.
 * collectDependencies returns mapper instances from seventeen other modules and libraries, and
 * those mappers are how bindings for their layouts are reached.
 */
package com.belrofen.video.module.discover;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // This module declares no data-binding layouts, so the lookup stays empty.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 17 equals the number of mappers added below, so the list never
    // resizes. Each call builds a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.common.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.edit.DataBinderMapperImpl());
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
    // SparseIntArray.get returns 0 for an absent key. With the empty lookup, localizedLayoutId is
    // therefore 0, the tag check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw on a null or empty array.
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
    // With the empty map, any tag misses and get yields null. The next line turns that null into 0
    // instead of unboxing it into an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
