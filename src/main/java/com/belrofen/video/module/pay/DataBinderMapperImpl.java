/*
 * Routes the pay module's data-binding requests. layoutIdLookup turns the resource id of
 * activity_member_pay into local code 1, and the single-view getDataBinder checks the root view's
 * tag before building ActivityMemberPayBindingImpl. getLayoutId works the other way, turning a tag
 * string into that resource id through LayoutTagMap. The array form of getDataBinder checks the
 * tag but returns null for every input that does not throw. collectDependencies names fourteen
 * other mappers, including the media module's, which cover layouts this one does not.
 */
package com.belrofen.video.module.pay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrofen.video.module.pay.databinding.ActivityMemberPayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The switch keys on this code. It must stay above 0, because SparseIntArray.get returns 0 for
   * unregistered ids.
   */
  private static final int LAYOUT_ACTIVITYMEMBERPAY = 1;

  public static final SparseIntArray layoutIdLookup = new SparseIntArray(1);

  static {
    // This is the only registered layout, so any other layoutId looks up 0 and the method returns
    // null.
    layoutIdLookup.put(com.belrofen.video.module.pay.R.layout.activity_member_pay, LAYOUT_ACTIVITYMEMBERPAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag is treated as an error, not as an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEMBERPAY: {
          // The tag must equal this string exactly. For example, "layout/activity_member_pay_0"
          // yields the binding, while any other value throws with the received tag in the message.
          if ("layout/activity_member_pay_0".equals(tag)) {
            return new ActivityMemberPayBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_pay is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // For a registered layout the first view's tag is still required, yet no binding is built
    // here.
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
    // An unknown tag gets null from the map, which is returned as 0.
    Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 14 matches the number of entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.common.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.common.widget.DataBinderMapperImpl());
    result.add(new com.belrofen.video.module.google.pay.DataBinderMapperImpl());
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

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(1);
    static {
      // Holds the reverse of layoutIdLookup's key, from tag string to resource id, and uses the
      // same string that getDataBinder compares against.
      layoutTagToId.put("layout/activity_member_pay_0", com.belrofen.video.module.pay.R.layout.activity_member_pay);
    }
  }
}
