package com.belrofen.video.module.home;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int indicator_color = 2130969521;

    public static final int indicator_process_color = 2130969522;

    public static final int indicator_width = 2130969523;

    private attr() {
    }
  }

  public static final class color {
    public static final int search_bg_color = 2131100516;

    private color() {
    }
  }

  public static final class drawable {
    public static final int bg_gray_point = 2131230890;

    public static final int bg_home_btn = 2131230892;

    public static final int bg_hot_subscript = 2131230895;

    public static final int bg_new_subscript = 2131230907;

    public static final int ic124_aivideo = 2131231086;

    public static final int ic16_copy = 2131231123;

    public static final int ic16_translate = 2131231148;

    public static final int ic60_edit_photo_first_upload = 2131231510;

    public static final int ic_ai_video_generate_entry = 2131231531;

    public static final int ic_home_create_video_arrow = 2131231575;

    public static final int label = 2131231702;

    public static final int selector_collection_btn = 2131231898;

    public static final int ic48_photo_empty = 2131231482;

    public static final int bg_home_main_func_left = 2131230893;

    public static final int bg_home_main_func_right = 2131230894;

    public static final int ic28_video_translate = 2131231395;

    public static final int ic28_talkingphoto = 2131231390;

    public static final int ic20_common_alert = 2131231155;

    public static final int ic20_common_succeed = 2131231165;

    public static final int ic28_avatar = 2131231357;

    public static final int ic28_create_video = 2131231365;

    public static final int ic28_text_to_speech = 2131231391;

    public static final int ic28_ai_script = 2131231356;

    public static final int ic28_video_ai = 2131231394;

    public static final int bg_home_banner_mask = 2131230891;

    private drawable() {
    }
  }

  public static final class id {
    public static final int bottom_container = 2131361965;

    public static final int btnBack = 2131361978;

    public static final int btnKnow = 2131361993;

    public static final int btnTranslate = 2131362009;

    public static final int btn_submit = 2131362035;

    public static final int cl_container = 2131362107;

    public static final int cl_item = 2131362110;

    public static final int containerCreateVideo = 2131362135;

    public static final int cv = 2131362196;

    public static final int etPlatform = 2131362284;

    public static final int etSearch = 2131362286;

    public static final int etType = 2131362297;

    public static final int fbLPlatform = 2131362362;

    public static final int fbLType = 2131362364;

    public static final int flSearchContainer = 2131362398;

    public static final int gifLoading = 2131362424;

    public static final int home_func_container = 2131362465;

    public static final int hsv_sub_func = 2131362469;

    public static final int iclEmptyView = 2131362470;

    public static final int iclNetwork = 2131362471;

    public static final int ivPointRemove = 2131362684;

    public static final int ivSearch = 2131362703;

    public static final int ivUploadLoading = 2131362740;

    public static final int iv_close = 2131362774;

    public static final int iv_icon = 2131362787;

    public static final int iv_label = 2131362790;

    public static final int llEmpty = 2131362861;

    public static final int llUploadState = 2131362885;

    public static final int ll_sub_func = 2131362902;

    public static final int lvLoading = 2131362919;

    public static final int playerBox = 2131363101;

    public static final int playerTemplete = 2131363104;

    public static final int refreshLayout = 2131363155;

    public static final int rv = 2131363185;

    public static final int rvSearch = 2131363197;

    public static final int rv_main_func = 2131363206;

    public static final int sbProgress = 2131363223;

    public static final int slSearchbox = 2131363317;

    public static final int sv = 2131363386;

    public static final int tvCancel = 2131363548;

    public static final int tvDesc = 2131363589;

    public static final int tvFreeDub = 2131363632;

    public static final int tvItem = 2131363675;

    public static final int tvNetError = 2131363710;

    public static final int tvPointName = 2131363757;

    public static final int tvSearch = 2131363816;

    public static final int tvUploadState = 2131363926;

    public static final int tv_sub_title = 2131364032;

    public static final int tv_tag = 2131364035;

    public static final int tv_title = 2131364038;

    public static final int slContent = 2131363316;

    public static final int btnSuggest = 2131362007;

    public static final int logoGroup = 2131362915;

    public static final int tvUserTitle = 2131363934;

    public static final int blAdvanceFeature = 2131361954;

    public static final int ivCancel = 2131362596;

    public static final int tvPlatformTitle = 2131363755;

    public static final int indicator = 2131362515;

    public static final int mainAppBarLayout = 2131362942;

    public static final int btnCreateScript = 2131361984;

    public static final int tvTempleteDesc = 2131363877;

    public static final int tvTypeTitle = 2131363917;

    public static final int homeBanner = 2131362464;

    public static final int tvTitle = 2131363902;

    public static final int ivBack = 2131362579;

    public static final int ivTranslateLanguageChoose = 2131362731;

    public static final int viewDubCovert = 2131364127;

    public static final int tvOriginLanguageTitle = 2131363733;

    public static final int tvTranslateLanguageChoose = 2131363914;

    public static final int vSpace = 2131364081;

    public static final int tvTranslate = 2131363913;

    public static final int rvWritingStyle = 2131363203;

    public static final int ivAnnouncement = 2131362568;

    public static final int viewOriginLanguage = 2131364142;

    public static final int cbGenerateSubtitle = 2131362050;

    public static final int cbKeepBgm = 2131362051;

    public static final int cbVideoMouthSame = 2131362053;

    public static final int cbVideoShowSubtitle = 2131362054;

    public static final int clContent = 2131362081;

    public static final int clTextResult = 2131362101;

    public static final int content_container = 2131362146;

    public static final int etNoSatisfied = 2131362278;

    public static final int etSellingPoint = 2131362287;

    public static final int et_product_suggestion = 2131362301;

    public static final int fblNoSatisfied = 2131362365;

    public static final int flMask = 2131362396;

    public static final int flSkeleton = 2131362399;

    public static final int imgBanner = 2131362490;

    public static final int imgClose = 2131362492;

    public static final int imgPlayer = 2131362496;

    public static final int ivBannerPlaceholder = 2131362582;

    public static final int ivBgMask = 2131362587;

    public static final int ivCover = 2131362609;

    public static final int ivGoUserCollection = 2131362636;

    public static final int ivImage = 2131362644;

    public static final int ivLogo = 2131362655;

    public static final int ivOriginLanguageChoose = 2131362673;

    public static final int ivPic = 2131362676;

    public static final int ivPlay = 2131362681;

    public static final int ivSure = 2131362713;

    public static final int ivThumb = 2131362726;

    public static final int ivTranslatePic = 2131362732;

    public static final int llAvatarTip = 2131362853;

    public static final int llCreateVideo = 2131362859;

    public static final int llIndicator = 2131362868;

    public static final int llProgress = 2131362875;

    public static final int llRetry = 2131362877;

    public static final int tvAdvanceFeatureTitle = 2131363499;

    public static final int tvComingSoon = 2131363561;

    public static final int tvContent = 2131363569;

    public static final int tvCopy = 2131363572;

    public static final int tvDesc1 = 2131363590;

    public static final int tvDesc1Guide = 2131363591;

    public static final int tvDesc2 = 2131363592;

    public static final int tvDesc2Guide = 2131363593;

    public static final int tvDub = 2131363599;

    public static final int tvDuration = 2131363600;

    public static final int tvFirstUploadTip = 2131363631;

    public static final int tvGenerateSubtitleTip = 2131363636;

    public static final int tvGenerateSubtitleTitle = 2131363637;

    public static final int tvIndicatorMask = 2131363655;

    public static final int tvKeepBgmTip = 2131363677;

    public static final int tvKeepBgmTitle = 2131363678;

    public static final int tvLanguageTitle = 2131363682;

    public static final int tvNoSatisfiedTitle = 2131363718;

    public static final int tvOriginLanguageChoose = 2131363732;

    public static final int tvPlayedProgress = 2131363756;

    public static final int tvRemainExportTips = 2131363793;

    public static final int tvReserve = 2131363798;

    public static final int tvResult = 2131363801;

    public static final int tvRetry = 2131363802;

    public static final int tvScreenToggle = 2131363815;

    public static final int tvSellingPointLimit = 2131363821;

    public static final int tvSellingPointTitle = 2131363822;

    public static final int tvStartTranslate = 2131363848;

    public static final int tvSuccess = 2131363859;

    public static final int tvTempleteName = 2131363878;

    public static final int tvTextStyleTitle = 2131363882;

    public static final int tvTotalProgress = 2131363912;

    public static final int tvTranslateLanguageTitle = 2131363915;

    public static final int tvUploadResult = 2131363925;

    public static final int tvUserText = 2131363933;

    public static final int tvVideoMouthSame = 2131363942;

    public static final int tvVideoName = 2131363943;

    public static final int tvVideoShowSubtitle = 2131363945;

    public static final int tv_ai_generate_tips = 2131363974;

    public static final int tv_product_suggestion = 2131364012;

    public static final int tv_suggestion_limit = 2131364033;

    public static final int vMask = 2131364072;

    public static final int vSearch = 2131364080;

    public static final int v_indicator = 2131364097;

    public static final int videoMask = 2131364108;

    public static final int viewBottomMask = 2131364121;

    public static final int viewDivider = 2131364126;

    public static final int viewLine = 2131364137;

    public static final int viewMouthSame = 2131364140;

    public static final int viewPager = 2131364143;

    public static final int viewPager2 = 2131364144;

    public static final int viewStartTranslate = 2131364148;

    public static final int viewTranslateLanguage = 2131364155;

    public static final int viewVideoFile = 2131364158;

    public static final int wheelView = 2131364198;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_ai_video_translate = 2131558435;

    public static final int activity_ai_video_translate_guide = 2131558437;

    public static final int activity_search_main = 2131558497;

    public static final int activity_smart_script = 2131558501;

    public static final int activity_smart_script_result = 2131558502;

    public static final int activity_templete_details = 2131558509;

    public static final int activity_user_collection = 2131558515;

    public static final int dialog_ai_video_translate_tip = 2131558561;

    public static final int fragment_home_list = 2131558684;

    public static final int fragment_search_voice_result = 2131558714;

    public static final int item_home_avatar = 2131558794;

    public static final int item_home_talking_photo = 2131558800;

    public static final int item_sub_func = 2131558848;

    public static final int item_templete_details = 2131558855;

    public static final int layout_home_func = 2131558882;

    public static final int dialog_ai_switch_lang = 2131558560;

    public static final int activity_video_translate_advance_setting = 2131558518;

    public static final int item_dialog_ai_switch_lang = 2131558782;

    public static final int activity_ai_video_translate_feedback = 2131558436;

    public static final int fragment_dialog_smart_script_language = 2131558667;

    public static final int item_main_func_internal = 2131558820;

    public static final int item_main_func_overseas = 2131558821;

    public static final int fragment_dialog_smart_script_text_style = 2131558668;

    public static final int item_home_banner = 2131558795;

    public static final int fragment_main_home = 2131558693;

    public static final int view_smart_script_selling_point = 2131559027;

    public static final int item_home_template = 2131558801;

    private layout() {
    }
  }

  public static final class raw {
    public static final int official_project = 2131886084;

    public static final int official_project_horizontal = 2131886085;

    public static final int test_cover = 2131886087;

    public static final int test_project = 2131886088;

    public static final int test_project_horizontal = 2131886089;

    private raw() {
    }
  }

  public static final class string {
    public static final int app_name = 2131951848;

    private string() {
    }
  }

  public static final class styleable {
    public static final int HomeFuncIndicator_indicator_color = 0;

    public static final int HomeFuncIndicator_indicator_process_color = 1;

    public static final int HomeFuncIndicator_indicator_width = 2;

    public static final int[] HomeFuncIndicator = new int[] {
            2130969521,
            2130969522,
            2130969523
    };

    private styleable() {
    }
  }
}
