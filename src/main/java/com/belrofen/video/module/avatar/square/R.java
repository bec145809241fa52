package com.belrofen.video.module.avatar.square;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int lyAvatarItem = 0x7f0a046b;
        public static final int containerCreateVideo = 0x7f0a0157;
        public static final int flSearchContainer = 0x7f0a025e;
        public static final int ivSearch = 0x7f0a038f;
        public static final int etSearch = 0x7f0a01ee;
        public static final int tvCancel = 0x7f0a06dc;
        public static final int refreshLayout = 0x7f0a0553;
        public static final int rv = 0x7f0a0571;
        public static final int imgClose = 0x7f0a02bc;
        public static final int tvTitle = 0x7f0a083e;
        public static final int iclNetwork = 0x7f0a02a7;
        public static final int tabLayout = 0x7f0a0646;
        public static final int viewPager2 = 0x7f0a0930;
        public static final int rvSearch = 0x7f0a057d;
        public static final int iclEmptyView = 0x7f0a02a6;
        public static final int llProgress = 0x7f0a043b;
        public static final int tvTotalProgress = 0x7f0a0848;
        public static final int ivPlay = 0x7f0a0379;
        public static final int sbProgress = 0x7f0a0597;
        public static final int tvPlayedProgress = 0x7f0a07ac;
        public static final int lvLoading = 0x7f0a0467;
        public static final int player = 0x7f0a051c;
        public static final int tvTempleteDesc = 0x7f0a0825;
        public static final int viewDivider = 0x7f0a091e;
        public static final int iv_label = 0x7f0a03e6;
        public static final int llAvatarTip = 0x7f0a0425;
        public static final int cl_content = 0x7f0a013c;
        public static final int ivThumb = 0x7f0a03a6;
        public static final int logoGroup = 0x7f0a0463;
        public static final int ivLogo = 0x7f0a035f;
        public static final int btnBack = 0x7f0a00ba;
        public static final int tvCreateVideo = 0x7f0a06fb;
        public static final int uiStateView = 0x7f0a08d5;
        public static final int viewPager = 0x7f0a092f;
        public static final int videoMask = 0x7f0a090c;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_avatar_list = 0x7f0d0027;
        public static final int activity_avatar_video_preview = 0x7f0d0029;
        public static final int activity_search_avatar_main = 0x7f0d0060;
        public static final int avatar_video_list_item = 0x7f0d007e;
        public static final int avatar_video_preview_item = 0x7f0d007f;
        public static final int fragment_avatar_video_list = 0x7f0d0102;
        public static final int fragment_search_avatar_result = 0x7f0d0136;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f1300e8;
    }
}
