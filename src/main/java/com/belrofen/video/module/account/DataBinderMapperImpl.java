/*
 * Data-binding mapper for the account module that resolves no layouts itself. Its two lookup
 * tables, viewTagIds and LayoutIds.layoutIds, start empty and nothing in this class fills them. As
 * a result, both getDataBinder overloads return null and getLayoutId returns 0 for any input.
 * collectDependencies returns thirteen mappers from other modules.
 */
package com.belrofen.video.module.account;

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
   * Maps a layout id to a positive value when that layout's root view must carry a tag;
   * SparseIntArray.get returns 0 for an absent key.
   */
  public static final SparseIntArray viewTagIds;

  static {
    viewTagIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 matches the thirteen mappers added below, and each call builds
    // fresh instances.
    ArrayList<DataBinderMapper> localMappersList = new ArrayList<DataBinderMapper>(13);
    localMappersList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localMappersList.add(new com.luck.picture.lib.DataBinderMapperImpl());
    localMappersList.add(new com.belrofen.video.module.common.DataBinderMapperImpl());
    localMappersList.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
    localMappersList.add(new com.belrofen.video.module.media.DataBinderMapperImpl());
    localMappersList.add(new com.belrofen.video.module.res.DataBinderMapperImpl());
    localMappersList.add(new com.ws.libs.app.DataBinderMapperImpl());
    localMappersList.add(new com.ws.libs.cloud.storage.DataBinderMapperImpl());
    localMappersList.add(new com.ws.libs.nle.DataBinderMapperImpl());
    localMappersList.add(new com.ws.libs.utils.DataBinderMapperImpl());
    localMappersList.add(new com.ws.thirds.common.DataBinderMapperImpl());
    localMappersList.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    localMappersList.add(new com.ws.thirds.social.common.DataBinderMapperImpl());
    return localMappersList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewTagIds.get(layoutId);
    // With an empty table, get returns 0, so the tag check is skipped and null is returned.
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
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagIds.get(layoutId);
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
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // Both a null tag and an unknown tag yield 0, meaning no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding-resource ids are known here, so every id maps to null.
    return null;
  }

  public static class LayoutIds {
    /**
     * Keyed by layout tag, with the layout id that getLayoutId returns as the value.
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
