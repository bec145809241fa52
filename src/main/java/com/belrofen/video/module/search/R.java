package com.belrofen.video.module.search;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int etSearch = 2131362286;

    public static final int flSearchContainer = 2131362398;

    public static final int imgDelete = 2131362493;

    public static final int ivCover = 2131362609;

    public static final int iv_label = 2131362790;

    public static final int lvLoading = 2131362919;

    public static final int mask = 2131362946;

    public static final int refreshLayout = 2131363155;

    public static final int rvHotSearch = 2131363191;

    public static final int rvSearch = 2131363197;

    public static final int rv_search_history = 2131363209;

    public static final int rv_search_main = 2131363210;

    public static final int tvCancel = 2131363548;

    public static final int tvTitle = 2131363902;

    public static final int viewBottomMask = 2131364121;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_search = 2131558495;

    public static final int fragment_search_main = 2131558712;

    public static final int fragment_search_result = 2131558713;

    public static final int item_search_avatar = 2131558839;

    public static final int item_search_discover = 2131558840;

    public static final int item_search_history = 2131558841;

    public static final int item_search_hot = 2131558842;

    public static final int item_search_talking_photo = 2131558844;

    public static final int item_search_template = 2131558845;

    private layout() {
    }
  }
}
