/*
 * Maps layout ids to data-binding classes for this module, but its lookup tables start empty. As a
 * result, every binder request ends in null and getLayoutId answers 0. collectDependencies lists
 * three other mappers, which the data-binding runtime can consult for layouts this mapper does not
 * know.
 */
package com.belrofen.video.module.media;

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
   * Empty table, and SparseIntArray.get returns 0 for a missing key, so every layoutId maps to 0
   * here.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ws.libs.app.DataBinderMapperImpl());
    result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only a positive localized id would demand a tag. With no entries this check is skipped and
    // null comes back.
    if (localizedLayoutId > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] is only read when it
    // exists.
    if (views != null && views.length != 0) {
      int localizedLayoutId = layoutIdLookup.get(layoutId);
      if (localizedLayoutId > 0) {
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }

      return null;
    } else {
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the value that means no layout.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = LayoutNameMap.layoutNameToId.get(tag);
      return layoutId == null ? 0 : layoutId;
    }
  }

  public static class LayoutNameMap {
    /**
     * Starts empty, so every lookup here misses.
     */
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(0);
  }
}
