/*
 * Data binding mapper whose tables, tagIds and NameIdHolder.nameToId, are both created empty. Both
 * getDataBinder overloads return null, and getLayoutId returns 0 for any key not in the map.
 * collectDependencies adds the base adapters mapper so that lookups can also reach it.
 */
package com.belrofen.video.module.res;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so the tag check runs only for a layout with
    // a positive entry; the method returns null either way.
    if (tagIds.get(layoutId) > 0) {
      if (view.getTag() == null) { throw new RuntimeException("view must have a tag"); }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The null and length checks come first, so view[0] is read only from a non-empty array.
    if (view != null && view.length != 0 && tagIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) { throw new RuntimeException("view must have a tag"); }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    if(key == null) {
      return 0;
    }
    // A key not in the map yields null here and is returned as 0, the same result as a null key
    // above.
    Integer tmpVal = NameIdHolder.nameToId.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class NameIdHolder {
    public static final HashMap<String, Integer> nameToId;

    static {
      nameToId = new HashMap<String, Integer>(0);
    }
  }
}
