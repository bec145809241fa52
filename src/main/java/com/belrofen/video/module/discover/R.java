package com.belrofen.video.module.discover;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int backBtn = 2131361934;

    public static final int btnBack = 2131361978;

    public static final int clContent = 2131362081;

    public static final int clPlayerContainer = 2131362092;

    public static final int clTemplateContainer = 2131362100;

    public static final int cl_content = 2131362108;

    public static final int createText = 2131362161;

    public static final int flLayout = 2131362394;

    public static final int flLoading = 2131362395;

    public static final int indicator = 2131362515;

    public static final int iv_label = 2131362790;

    public static final int ivAvatarPic = 2131362577;

    public static final int ivClose = 2131362602;

    public static final int ivCover = 2131362609;

    public static final int ivLabel = 2131362650;

    public static final int ivLogo = 2131362655;

    public static final int ivPlay = 2131362681;

    public static final int ivSearch = 2131362703;

    public static final int ivTemplatePic = 2131362725;

    public static final int ivTutorQrCode = 2131362737;

    public static final int ivVip = 2131362745;

    public static final int ivVoiceCountry = 2131362750;

    public static final int ivVoicePic = 2131362751;

    public static final int llCreateVideo = 2131362859;

    public static final int llIndicator = 2131362868;

    public static final int llProgress = 2131362875;

    public static final int loadingView = 2131362909;

    public static final int logoGroup = 2131362915;

    public static final int lvLoading = 2131362919;

    public static final int mask = 2131362946;

    public static final int player = 2131363100;

    public static final int refreshLayout = 2131363155;

    public static final int rv = 2131363185;

    public static final int rvTemplate = 2131363200;

    public static final int rv_talking_photo = 2131363213;

    public static final int seekBar = 2131363263;

    public static final int stateView = 2131363365;

    public static final int tabLayout = 2131363398;

    public static final int tvCreate = 2131363577;

    public static final int tvDesc = 2131363589;

    public static final int tvIpTutor = 2131363671;

    public static final int tvPlayedProgress = 2131363756;

    public static final int tvSaveQrCode = 2131363812;

    public static final int tvScreenToggle = 2131363815;

    public static final int tvSeeAll = 2131363819;

    public static final int tvTemplateTitle = 2131363876;

    public static final int tvTitle = 2131363902;

    public static final int tvTotalProgress = 2131363912;

    public static final int tvVoiceDesc = 2131363955;

    public static final int tvVoiceTitle = 2131363956;

    public static final int uiStateView = 2131364053;

    public static final int viewDivider = 2131364126;

    public static final int viewMask = 2131364138;

    public static final int viewMore = 2131364139;

    public static final int viewPager2 = 2131364144;

    public static final int viewTop = 2131364152;

    public static final int viewVoiceCountryBg = 2131364159;

    public static final int viewVoicePicBg = 2131364160;

    public static final int vwBk = 2131364183;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_discover_case_preview = 2131558457;

    public static final int activity_talking_photo_category = 2131558504;

    public static final int activity_template_category = 2131558508;

    public static final int dialog_avatar_voice_play = 2131558563;

    public static final int dialog_discover_ip_tutor = 2131558581;

    public static final int fragment_discover_case = 2131558669;

    public static final int fragment_discover_resource = 2131558670;

    public static final int fragment_main_discover = 2131558692;

    public static final int fragment_talking_photo_list = 2131558720;

    public static final int fragment_template = 2131558721;

    public static final int item_avatar_sub_template = 2131558760;

    public static final int item_discover_case = 2131558785;

    public static final int item_main_avatar_sub_voice = 2131558816;

    public static final int item_main_avatar_template = 2131558817;

    public static final int item_main_bottom_footer = 2131558818;

    public static final int item_main_common_template = 2131558819;

    public static final int item_talking_photo_sub_template = 2131558852;

    public static final int item_template = 2131558854;

    public static final int item_tp_photo = 2131558858;

    private layout() {
    }
  }
}
