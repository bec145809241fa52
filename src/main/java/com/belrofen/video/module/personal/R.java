package com.belrofen.video.module.personal;

public final class R {
  private R() {}

  public static final class attr {
    public static final int icon = 2130969496;
    public static final int itemName = 2130969542;
    private attr() {}

  }

  public static final class color {
    public static final int content_lib_tab_color = 2131099736;
    public static final int dark = 2131099748;
    private color() {}

  }

  public static final class dimen {
    public static final int fab_margin = 2131165373;
    private dimen() {}

  }

  public static final class drawable {
    public static final int bg_main_personal_free = 2131230901;
    public static final int bg_main_personal_vip = 2131230902;
    public static final int ic36_money1 = 2131231455;
    public static final int ic36_money2 = 2131231456;
    public static final int ic36_sale1 = 2131231457;
    public static final int ic36_sale2 = 2131231458;
    public static final int ic_me_benefit_triangle = 2131231610;
    public static final int layer_vip_expired_icon_type_bg = 2131231717;
    public static final int layer_vip_icon_type_bg = 2131231718;
    public static final int qrcode_border = 2131231878;
    public static final int res_background = 2131231879;
    public static final int selector_btn_vip_bg = 2131231893;
    public static final int selector_collection_btn = 2131231898;
    public static final int selector_menu_click = 2131231919;
    public static final int shape_blank10dp = 2131231935;
    public static final int shape_menu_8radius = 2131231948;
    public static final int shape_vip_tip_bg = 2131231959;
    public static final int shape_vip_type_bg = 2131231960;
    public static final int vip_label = 2131232018;
    public static final int vipgroup_detail_bg = 2131232019;
    public static final int vipgroup_free = 2131232020;
    public static final int vipgroup_scan = 2131232021;
    public static final int vipgroup_top_bg = 2131232022;
    private drawable() {}

  }

  public static final class id {
    public static final int accountName = 2131361874;
    public static final int accountThumb = 2131361875;
    public static final int backBtn = 2131361934;
    public static final int btnBack = 2131361978;
    public static final int btnPurchase = 2131362000;
    public static final int btnSave = 2131362004;
    public static final int btn_bottom = 2131362015;
    public static final int btn_delete = 2131362023;
    public static final int btn_rename = 2131362032;
    public static final int clPushNotification = 2131362094;
    public static final int clReason = 2131362095;
    public static final int contentLayout = 2131362143;
    public static final int content_lib_container = 2131362147;
    public static final int customLayout = 2131362189;
    public static final int customizeLayout = 2131362192;
    public static final int etContact = 2131362263;
    public static final int etDescribe = 2131362265;
    public static final int etLocation = 2131362275;
    public static final int etName = 2131362276;
    public static final int etReason = 2131362285;
    public static final int fbLReason = 2131362363;
    public static final int image_head = 2131362480;
    public static final int image_view = 2131362483;
    public static final int imgUpgradeTips = 2131362502;
    public static final int internal_group = 2131362519;
    public static final int inviteLayout = 2131362521;
    public static final int inviteRewardLayout = 2131362522;
    public static final int ipLayout = 2131362524;
    public static final int itemCommunity = 2131362529;
    public static final int itemContentLib = 2131362530;
    public static final int itemCustomService = 2131362531;
    public static final int itemDigitAssets = 2131362532;
    public static final int itemFeedback = 2131362533;
    public static final int itemGuidance = 2131362534;
    public static final int itemInvite = 2131362535;
    public static final int itemOrder = 2131362536;
    public static final int itemPrivatePolicy = 2131362537;
    public static final int itemSettings = 2131362538;
    public static final int itemThirdInfoList = 2131362539;
    public static final int item_compose = 2131362543;
    public static final int item_single = 2131362548;
    public static final int ivAboutUs = 2131362555;
    public static final int ivAccount = 2131362556;
    public static final int ivBack = 2131362579;
    public static final int ivBenefitHelp = 2131362585;
    public static final int ivBenefitUpgrade = 2131362586;
    public static final int ivClose = 2131362602;
    public static final int ivCustomize = 2131362611;
    public static final int ivDurationHelp = 2131362617;
    public static final int ivIcon = 2131362643;
    public static final int ivImg = 2131362645;
    public static final int ivInviteReward = 2131362647;
    public static final int ivOfficialNews = 2131362671;
    public static final int ivPersonalize = 2131362675;
    public static final int ivPic = 2131362676;
    public static final int ivPlay = 2131362681;
    public static final int ivPremium = 2131362685;
    public static final int ivPrivate = 2131362686;
    public static final int ivProduct = 2131362688;
    public static final int ivPushNotification = 2131362691;
    public static final int ivPushNotificationClose = 2131362692;
    public static final int ivQrcode = 2131362693;
    public static final int ivReport = 2131362696;
    public static final int ivRumor = 2131362701;
    public static final int ivSalesAmount = 2131362702;
    public static final int ivUserAgreement = 2131362742;
    public static final int ivVipCardBgIcon = 2131362746;
    public static final int ivVipIconType = 2131362748;
    public static final int ivWebsite = 2131362754;
    public static final int ivWithdrawalAmount = 2131362755;
    public static final int iv_bg = 2131362772;
    public static final int iv_close = 2131362774;
    public static final int iv_icon = 2131362787;
    public static final int iv_more = 2131362793;
    public static final int iv_play_label = 2131362799;
    public static final int line1 = 2131362843;
    public static final int line2 = 2131362844;
    public static final int llConfig = 2131362858;
    public static final int llProgress = 2131362875;
    public static final int ll_operator = 2131362892;
    public static final int lore_indicator = 2131362916;
    public static final int lvLoading = 2131362919;
    public static final int myAvatarLayout = 2131363019;
    public static final int myVoiceLayout = 2131363020;
    public static final int name = 2131363021;
    public static final int officialNewsLayout = 2131363064;
    public static final int pbDuration = 2131363089;
    public static final int player = 2131363100;
    public static final int rView = 2131363139;
    public static final int refreshLayout = 2131363155;
    public static final int rep_indicator = 2131363156;
    public static final int rv = 2131363185;
    public static final int rv1 = 2131363186;
    public static final int rvBenefits = 2131363187;
    public static final int rvMessageBoxList = 2131363193;
    public static final int rv_lore_lib = 2131363205;
    public static final int rv_material_lib = 2131363208;
    public static final int salesAmountLayout = 2131363216;
    public static final int sbProgress = 2131363223;
    public static final int scrollView = 2131363236;
    public static final int scroll_view = 2131363237;
    public static final int seekBar = 2131363263;
    public static final int state_view = 2131363369;
    public static final int sv = 2131363386;
    public static final int tab1 = 2131363395;
    public static final int tab_lore_repo = 2131363409;
    public static final int tab_material_repo = 2131363410;
    public static final int title = 2131363463;
    public static final int tvAboutUs = 2131363494;
    public static final int tvAccount = 2131363496;
    public static final int tvAction = 2131363497;
    public static final int tvAlgorithmNum = 2131363505;
    public static final int tvAvatarCount = 2131363519;
    public static final int tvBenefitDesc = 2131363528;
    public static final int tvBenefitTitle = 2131363530;
    public static final int tvBindMobile = 2131363533;
    public static final int tvBottomText = 2131363535;
    public static final int tvBottomTitle = 2131363537;
    public static final int tvCancel = 2131363548;
    public static final int tvCheckVersion = 2131363554;
    public static final int tvClear = 2131363556;
    public static final int tvClearSpace = 2131363557;
    public static final int tvCommit = 2131363562;
    public static final int tvContact = 2131363567;
    public static final int tvContactState = 2131363568;
    public static final int tvContent = 2131363569;
    public static final int tvCustomize = 2131363583;
    public static final int tvCustomizeMessage = 2131363584;
    public static final int tvCustomizeRedDot = 2131363585;
    public static final int tvDelete = 2131363588;
    public static final int tvDescribe = 2131363594;
    public static final int tvDescribeState = 2131363595;
    public static final int tvExpiredTime = 2131363621;
    public static final int tvInviteGift = 2131363660;
    public static final int tvInviteReward = 2131363661;
    public static final int tvInviteRewardMessage = 2131363662;
    public static final int tvInviteRewardRedDot = 2131363663;
    public static final int tvIpCount = 2131363667;
    public static final int tvLocation = 2131363686;
    public static final int tvLogout = 2131363691;
    public static final int tvMemberTitle = 2131363694;
    public static final int tvMyCustom = 2131363707;
    public static final int tvName = 2131363708;
    public static final int tvNameState = 2131363709;
    public static final int tvOfficialNews = 2131363723;
    public static final int tvOfficialNewsMessage = 2131363724;
    public static final int tvOfficialNewsRedDot = 2131363725;
    public static final int tvOpenPush = 2131363729;
    public static final int tvOtherReason = 2131363736;
    public static final int tvPersonalize = 2131363748;
    public static final int tvPlayedProgress = 2131363756;
    public static final int tvPrivate = 2131363764;
    public static final int tvQrcodeScanTips = 2131363771;
    public static final int tvReason = 2131363775;
    public static final int tvReasonState = 2131363776;
    public static final int tvReasonTitleState = 2131363777;
    public static final int tvRefer = 2131363784;
    public static final int tvRename = 2131363795;
    public static final int tvReport = 2131363796;
    public static final int tvRumor = 2131363809;
    public static final int tvSalesAmount = 2131363810;
    public static final int tvTime = 2131363887;
    public static final int tvTitle = 2131363902;
    public static final int tvTotalDuration = 2131363911;
    public static final int tvTotalProgress = 2131363912;
    public static final int tvUnlimitedDuration = 2131363920;
    public static final int tvUsedDuration = 2131363928;
    public static final int tvUserAgreement = 2131363930;
    public static final int tvUserId = 2131363932;
    public static final int tvVersion = 2131363939;
    public static final int tvVideoExportDuration = 2131363941;
    public static final int tvViewMyCustom = 2131363947;
    public static final int tvVipType = 2131363953;
    public static final int tvVoiceCount = 2131363954;
    public static final int tvWebsite = 2131363960;
    public static final int tvWithdrawalAmount = 2131363961;
    public static final int tv_des = 2131363994;
    public static final int tv_name = 2131364005;
    public static final int tv_title = 2131364038;
    public static final int uiStateView = 2131364053;
    public static final int upgrade_container = 2131364059;
    public static final int vAboutUs = 2131364063;
    public static final int vAccount = 2131364064;
    public static final int vClear = 2131364066;
    public static final int vPersonalize = 2131364076;
    public static final int vPrivate = 2131364077;
    public static final int vReport = 2131364078;
    public static final int vRumor = 2131364079;
    public static final int vUnlimitedDuration = 2131364089;
    public static final int vUserAgreement = 2131364090;
    public static final int vWebsite = 2131364093;
    public static final int v_header = 2131364096;
    public static final int v_space = 2131364101;
    public static final int videoMask = 2131364108;
    public static final int viewDivider = 2131364126;
    public static final int vipCardLayout = 2131364170;
    public static final int vp2 = 2131364178;
    public static final int vp2_1 = 2131364180;
    public static final int withdrawalAmountLayout = 2131364202;
    private id() {}

  }

  public static final class layout {
    public static final int account_item = 2131558428;
    public static final int account_voice_item = 2131558429;
    public static final int activity_about_us = 2131558430;
    public static final int activity_assets = 2131558438;
    public static final int activity_content_lib = 2131558448;
    public static final int activity_join_group_chat = 2131558470;
    public static final int activity_lore_lib_preview = 2131558473;
    public static final int activity_material_lib_preview = 2131558475;
    public static final int activity_message_box = 2131558479;
    public static final int activity_message_box_list = 2131558480;
    public static final int activity_report = 2131558493;
    public static final int activity_set = 2131558498;
    public static final int dialog_content_lib_operate = 2131558575;
    public static final int fragment_account_page = 2131558653;
    public static final int fragment_account_page_local = 2131558654;
    public static final int fragment_lore_lib = 2131558690;
    public static final int fragment_main_personal = 2131558694;
    public static final int fragment_material_lib = 2131558696;
    public static final int guidance_activity = 2131558752;
    public static final int guidance_item = 2131558753;
    public static final int item_content_lib_compose = 2131558770;
    public static final int item_content_lib_single = 2131558771;
    public static final int item_list_message_box = 2131558810;
    public static final int item_lore_lib = 2131558814;
    public static final int item_material_lib = 2131558824;
    public static final int item_material_lib_image_preview = 2131558825;
    public static final int item_material_lib_video_preview = 2131558826;
    public static final int item_msg_box_text = 2131558831;
    public static final int item_msg_box_text_img = 2131558832;
    public static final int item_personal_benefit = 2131558836;
    public static final int order_activity = 2131558967;
    public static final int order_item = 2131558968;
    public static final int view_personal_item = 2131559026;
    private layout() {}

  }

  public static final class string {
    public static final int app_name = 2131951848;
    private string() {}

  }

  public static final class style {
    public static final int CircleStyle = 2132017447;
    public static final int Theme_VirtualVideo_AppBarOverlay = 2132017844;
    public static final int Theme_VirtualVideo_NoActionBar = 2132017845;
    public static final int Theme_VirtualVideo_PopupOverlay = 2132017846;
    public static final int bg_hLine = 2132018332;
    public static final int bg_vLine = 2132018333;
    public static final int h_layout = 2132018346;
    public static final int icon_image = 2132018347;
    public static final int title_hLayout = 2132018374;
    public static final int user_lastIcon = 2132018383;
    public static final int user_text = 2132018384;
    public static final int user_text_special = 2132018385;
    public static final int v_layout = 2132018386;
    public static final int view_heightExtend = 2132018387;
    public static final int view_widthExtend = 2132018388;
    public static final int vip_hlayout = 2132018389;
    public static final int vip_image = 2132018390;
    public static final int vip_midHLayout = 2132018391;
    public static final int vip_midVLayout = 2132018392;
    public static final int vip_text = 2132018393;
    private style() {}

  }

  public static final class styleable {
    public static final int[] PersonalItemView = { 2130969496, 2130969542 };
    public static final int PersonalItemView_icon = 0;
    public static final int PersonalItemView_itemName = 1;
    private styleable() {}

  }

}
