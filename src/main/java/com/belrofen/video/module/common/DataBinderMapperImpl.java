/*
 * Acts as the data binding mapper for this module without building any binding itself:
 * collectDependencies hands the framework thirteen mappers from other modules. Both getDataBinder
 * overloads look the layout id up in layoutIds and return null. getLayoutId turns a tag into an id
 * through IdLookup.nameToId.
 */
package com.belrofen.video.module.common;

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
   * Maps layout ids to positive values. SparseIntArray.get returns 0 for an absent key, and the
   * checks below treat 0 as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 13 matches the thirteen mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.media.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.res.DataBinderMapperImpl());
    result.add(new com.ws.libs.app.DataBinderMapperImpl());
    result.add(new com.ws.libs.cloud.storage.DataBinderMapperImpl());
    result.add(new com.ws.libs.nle.DataBinderMapperImpl());
    result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    result.add(new com.ws.libs.wheelview.DataBinderMapperImpl());
    result.add(new com.ws.thirds.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.social.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a positive entry requires a tag. A view without one then throws a RuntimeException.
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
    // Returns early on a null or empty array, because reading views[0] would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    Integer tmpVal = IdLookup.nameToId.get(tag);
    // The map gives null for an unknown tag. The ternary returns 0 in that case, since unboxing
    // null would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class IdLookup {
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }
}
