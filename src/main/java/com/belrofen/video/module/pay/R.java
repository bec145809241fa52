package com.belrofen.video.module.pay;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int al_script_generator = 2131230858;
    public static final int bg_benefit_grid = 2131230868;
    public static final int bg_coupon_timer = 2131230885;
    public static final int bg_member_free = 2131230904;
    public static final int bg_plans = 2131230910;
    public static final int bg_privilege_pack = 2131230911;
    public static final int bg_qrcode_stroke = 2131230912;
    public static final int bg_sku_unchecked = 2131230915;
    public static final int ic130_battery_illustration = 2131231096;
    public static final int ic130_promotio_illustration = 2131231097;
    public static final int ic132_export_vip = 2131231098;
    public static final int ic140_giftpack_illustration = 2131231100;
    public static final int ic145_giftpack_illustration = 2131231102;
    public static final int ic16_talkingphoto_ticket2 = 2131231144;
    public static final int ic20_pop_enter = 2131231193;
    public static final int ic24_benefit_storage = 2131231215;
    public static final int ic24_benefit_time = 2131231216;
    public static final int ic40_left = 2131231465;
    public static final int ic40_right = 2131231469;
    public static final int ic44_default_avatar = 2131231473;
    public static final int ic_charge = 2131231540;
    public static final int ic_crown = 2131231555;
    public static final int member_tab_indicator = 2131231743;
    public static final int polygon_26 = 2131231798;
    public static final int premium_video_normol = 2131231802;
    public static final int selector_sku_bg = 2131231925;
    public static final int tab1_vip = 2131231965;
    public static final int tab2_vip = 2131231966;
    public static final int tab3_vip = 2131231967;
    public static final int vip_bg = 2131232017;

    private drawable() {
    }
  }

  public static final class id {
    public static final int agreementLayout = 2131361901;
    public static final int benefitContainerLayout = 2131361944;
    public static final int benefitLayout = 2131361945;
    public static final int benefitsLayout = 2131361946;
    public static final int benefitsShadowLayout = 2131361947;
    public static final int bgGradientView = 2131361949;
    public static final int bgView = 2131361950;
    public static final int btnAddPackage = 2131361975;
    public static final int btnBuy = 2131361979;
    public static final int btnJoinNow = 2131361992;
    public static final int btnNetworkRetry = 2131361995;
    public static final int btnPay = 2131361999;
    public static final int btnRetry = 2131362003;
    public static final int btnSaveQrcode = 2131362005;
    public static final int ckTVTop = 2131362076;
    public static final int ckb_show_again = 2131362077;
    public static final int clNoNetwork = 2131362091;
    public static final int clRootLayout = 2131362096;
    public static final int clSkus = 2131362098;
    public static final int clVipContent = 2131362105;
    public static final int clVipMember = 2131362106;
    public static final int container = 2131362134;
    public static final int contentBgView = 2131362139;
    public static final int contentGroup = 2131362142;
    public static final int contentLayout = 2131362143;
    public static final int couponTimerView = 2131362158;
    public static final int divider = 2131362222;
    public static final int dot1 = 2131362223;
    public static final int dot2 = 2131362224;
    public static final int dot3 = 2131362225;
    public static final int dot4 = 2131362226;
    public static final int durationLayout = 2131362238;
    public static final int errorGroup = 2131362258;
    public static final int flContent = 2131362387;
    public static final int flLayout = 2131362394;
    public static final int gifLoading = 2131362424;
    public static final int groupError = 2131362436;
    public static final int groupExtra = 2131362437;
    public static final int groupTab = 2131362443;
    public static final int imgBg = 2131362491;
    public static final int imgClose = 2131362492;
    public static final int imgRight1 = 2131362498;
    public static final int imgRight2 = 2131362499;
    public static final int imgRight3 = 2131362500;
    public static final int imgRight4 = 2131362501;
    public static final int imgVip = 2131362504;
    public static final int ivAvatar = 2131362575;
    public static final int ivBack = 2131362579;
    public static final int ivBenefit = 2131362583;
    public static final int ivBenefitDetail = 2131362584;
    public static final int ivBubble = 2131362594;
    public static final int ivClose = 2131362602;
    public static final int ivCoupon = 2131362607;
    public static final int ivCouponClock = 2131362608;
    public static final int ivError = 2131362622;
    public static final int ivErrorIcon = 2131362623;
    public static final int ivGiftpackIllustration = 2131362635;
    public static final int ivHasBeanVip = 2131362637;
    public static final int ivHelp = 2131362639;
    public static final int ivIcon = 2131362643;
    public static final int ivImage = 2131362644;
    public static final int ivNetworkIcon = 2131362667;
    public static final int ivNoNetworkBack = 2131362668;
    public static final int ivProHeader = 2131362687;
    public static final int ivQrcode = 2131362693;
    public static final int ivTopBg = 2131362729;
    public static final int ivTriangle = 2131362733;
    public static final int ivVip = 2131362745;
    public static final int ivVipIcon = 2131362747;
    public static final int llDetails = 2131362860;
    public static final int llError = 2131362865;
    public static final int lvLoading = 2131362919;
    public static final int lvNetworkLoading = 2131362922;
    public static final int maskView = 2131362947;
    public static final int networkGroup = 2131363035;
    public static final int pbDuration = 2131363089;
    public static final int player = 2131363100;
    public static final int priceLayout = 2131363114;
    public static final int qrcodeLayout = 2131363137;
    public static final int rvBenefits = 2131363187;
    public static final int rvSkus = 2131363198;
    public static final int scrollView = 2131363236;
    public static final int skuBenefitGroup = 2131363312;
    public static final int skusLayout = 2131363314;
    public static final int space = 2131363328;
    public static final int spacer = 2131363336;
    public static final int tabAvatar = 2131363396;
    public static final int tabBgView = 2131363397;
    public static final int tabPackage = 2131363401;
    public static final int tabSpace = 2131363402;
    public static final int tabTime = 2131363403;
    public static final int tabVip = 2131363404;
    public static final int timeViewGroup = 2131363457;
    public static final int topBgView = 2131363475;
    public static final int tvAIExperience = 2131363490;
    public static final int tvAgree = 2131363502;
    public static final int tvAllPlans = 2131363506;
    public static final int tvAvatarBubble = 2131363518;
    public static final int tvAveragePrice = 2131363522;
    public static final int tvBadge = 2131363525;
    public static final int tvBenefit = 2131363526;
    public static final int tvBenefitCompare = 2131363527;
    public static final int tvBenefitDesc = 2131363528;
    public static final int tvBenefitDetail = 2131363529;
    public static final int tvBubble = 2131363539;
    public static final int tvCloudTitle = 2131363558;
    public static final int tvCouponDesc = 2131363574;
    public static final int tvCouponExpiredTime = 2131363575;
    public static final int tvCouponTitle = 2131363576;
    public static final int tvDesc = 2131363589;
    public static final int tvDiscount = 2131363596;
    public static final int tvDownloadText = 2131363598;
    public static final int tvError = 2131363611;
    public static final int tvErrorText = 2131363612;
    public static final int tvExpireDate = 2131363619;
    public static final int tvExpireDateTip = 2131363620;
    public static final int tvExtraDesc = 2131363624;
    public static final int tvExtraText = 2131363625;
    public static final int tvGBText = 2131363633;
    public static final int tvGetStarted = 2131363641;
    public static final int tvHasBeanVip = 2131363647;
    public static final int tvHour = 2131363649;
    public static final int tvLabel = 2131363681;
    public static final int tvMinute = 2131363698;
    public static final int tvName = 2131363708;
    public static final int tvNetworkDescription = 2131363711;
    public static final int tvOpenThree = 2131363730;
    public static final int tvOriginalPrice = 2131363734;
    public static final int tvPayAgreement = 2131363740;
    public static final int tvPrice = 2131363760;
    public static final int tvPriceDuration = 2131363761;
    public static final int tvPriceUnit = 2131363762;
    public static final int tvQuickUpgrade = 2131363772;
    public static final int tvRecommend = 2131363779;
    public static final int tvRefuelingBagTab = 2131363785;
    public static final int tvRefuelingBagTip = 2131363787;
    public static final int tvRefuelingSpace = 2131363789;
    public static final int tvRefuelingTime = 2131363790;
    public static final int tvRight1 = 2131363805;
    public static final int tvRight2 = 2131363806;
    public static final int tvRight3 = 2131363807;
    public static final int tvRight4 = 2131363808;
    public static final int tvSecond = 2131363817;
    public static final int tvSku = 2131363831;
    public static final int tvSkuDesc = 2131363832;
    public static final int tvSkuName = 2131363833;
    public static final int tvSkuType = 2131363836;
    public static final int tvSpaceBubble = 2131363842;
    public static final int tvSubtitle = 2131363858;
    public static final int tvSyncText = 2131363866;
    public static final int tvTextData = 2131363880;
    public static final int tvTextNumber = 2131363881;
    public static final int tvTextTitle = 2131363883;
    public static final int tvTimeBubble = 2131363888;
    public static final int tvTimeNumber = 2131363893;
    public static final int tvTimeText = 2131363894;
    public static final int tvTimesLeft = 2131363895;
    public static final int tvTips = 2131363901;
    public static final int tvTitle = 2131363902;
    public static final int tvTotalDuration = 2131363911;
    public static final int tvUsedDuration = 2131363928;
    public static final int tvUserType = 2131363935;
    public static final int tvVideoExportDuration = 2131363941;
    public static final int tvVipBenefit = 2131363948;
    public static final int tvVipLabel = 2131363950;
    public static final int tvVipPrompt = 2131363951;
    public static final int tvVipTab = 2131363952;
    public static final int tvWxService = 2131363965;
    public static final int viewClose = 2131364123;
    public static final int viewHelper = 2131364130;
    public static final int viewIndicatorRefueling = 2131364132;
    public static final int viewIndicatorVip = 2131364133;
    public static final int viewTabBg = 2131364151;
    public static final int vipGroup = 2131364171;
    public static final int vipHeaderInfoLayout = 2131364172;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_cloud_storage = 2131558447;
    public static final int activity_member_pay = 2131558478;
    public static final int activity_pro = 2131558490;
    public static final int activity_pro_plans = 2131558491;
    public static final int activity_talking_photo_pay = 2131558506;
    public static final int activity_vip = 2131558521;
    public static final int activity_vip_package = 2131558522;
    public static final int dialog_coupon = 2131558576;
    public static final int dialog_fuel_pack = 2131558592;
    public static final int dialog_quick_buy_package = 2131558607;
    public static final int dialog_quick_open_vip = 2131558608;
    public static final int dialog_quick_subscribe = 2131558609;
    public static final int fragment_space_pack = 2131558717;
    public static final int fragment_time_pack = 2131558732;
    public static final int fragment_vip = 2131558739;
    public static final int fragment_vip_avatar_pack = 2131558740;
    public static final int fragment_vip_package = 2131558741;
    public static final int fragment_vip_space_pack = 2131558742;
    public static final int fragment_vip_time_pack = 2131558743;
    public static final int item_benefit_card = 2131558762;
    public static final int item_benefit_list = 2131558763;
    public static final int item_fuel_pack = 2131558792;
    public static final int item_member_sku = 2131558830;
    public static final int item_sku = 2131558846;
    public static final int item_talking_photo_sku = 2131558851;
    public static final int item_vip_benefit = 2131558862;
    public static final int item_vip_sku = 2131558864;
    public static final int layout_coupon_timer = 2131558875;
    public static final int layout_error = 2131558880;
    public static final int layout_pay_button = 2131558889;
    public static final int layout_pro_error = 2131558890;
    public static final int layout_pro_footer = 2131558891;
    public static final int layout_vip = 2131558895;
    public static final int layout_vip_header_info = 2131558896;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131951848;

    private string() {
    }
  }

  public static final class style {
    public static final int MemberTabText = 2132017509;

    private style() {
    }
  }
}
