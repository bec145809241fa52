/*
 * Maps data-binding layouts to binding classes for this module, which declares none of its own.
 * collectDependencies hands the data-binding runtime the mappers of the libraries and modules this
 * one depends on, so their lookups are answered there. The shown code never fills this module's
 * tables, viewTagLayouts and sKeys, so lookups here return null or 0.
 */
package com.belrofen.video.module.avatar.square;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray viewTagLayouts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 matches the number of mappers added below; each is a new instance, added
    // in this order.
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
    int tag = 0;
    // SparseIntArray.get returns 0 for a missing key, so any layoutId not in the table gives 0 <=
    // 0 and returns null before the view is touched.
    if(viewTagLayouts.get(layoutId) <= tag) return null;
    if(view.getTag() == null) {      throw new RuntimeException("view must have a tag");
       }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    int tag = 0;

    // A null or empty array, or a layout not in the table, returns null before view[0] is read.
    if(view == null || view.length == tag || viewTagLayouts.get(layoutId) <= tag) return null;
    if(view[tag].getTag() == null) {      throw new RuntimeException("view must have a tag");
       }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the map and becomes 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
