package com.belrofen.video.module.home.ip;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int rotate = 0x7f01005d;

    private anim() {
    }
  }

  public static final class attr {
    public static final int atg_backgroundColor = 0x7f040043;

    public static final int atg_borderColor = 0x7f040044;

    public static final int atg_borderRadius = 0x7f040045;

    public static final int atg_borderStrokeWidth = 0x7f040046;

    public static final int atg_checkedBackgroundColor = 0x7f040047;

    public static final int atg_checkedBorderColor = 0x7f040048;

    public static final int atg_checkedMarkerColor = 0x7f040049;

    public static final int atg_checkedTextColor = 0x7f04004a;

    public static final int atg_dashBorderColor = 0x7f04004b;

    public static final int atg_horizontalPadding = 0x7f04004c;

    public static final int atg_horizontalSpacing = 0x7f04004d;

    public static final int atg_inputHint = 0x7f04004e;

    public static final int atg_inputHintColor = 0x7f04004f;

    public static final int atg_inputTextColor = 0x7f040050;

    public static final int atg_isAppendMode = 0x7f040051;

    public static final int atg_leftBottomRadius = 0x7f040052;

    public static final int atg_leftTopRadius = 0x7f040053;

    public static final int atg_pressedBackgroundColor = 0x7f040054;

    public static final int atg_rightBottomRadius = 0x7f040055;

    public static final int atg_rightTopRadius = 0x7f040056;

    public static final int atg_tagBackground = 0x7f040057;

    public static final int atg_tagPressedBackground = 0x7f040058;

    public static final int atg_textColor = 0x7f040059;

    public static final int atg_textSize = 0x7f04005a;

    public static final int atg_verticalPadding = 0x7f04005b;

    public static final int atg_verticalSpacing = 0x7f04005c;

    public static final int msv_failed = 0x7f0404f0;

    public static final int msv_loading = 0x7f0404f1;

    public static final int msv_normal = 0x7f0404f2;

    public static final int msv_success = 0x7f0404f3;

    public static final int tagGroupStyle = 0x7f0406f2;

    public static final int tipsBackground = 0x7f040754;

    public static final int tipsHorizontalPadding = 0x7f040755;

    public static final int tipsPressedBackground = 0x7f040756;

    public static final int tipsSpacing = 0x7f040757;

    public static final int tipsTextColor = 0x7f040758;

    public static final int tipsTextSize = 0x7f040759;

    public static final int tipsVerticalPadding = 0x7f04075a;

    private attr() {
    }
  }

  public static final class color {
    public static final int material_select_tab_color = 0x7f0602e6;

    private color() {
    }
  }

  public static final class drawable {
    public static final int bg_message_left = 0x7f0800b9;

    public static final int bg_message_right = 0x7f0800ba;

    public static final int bg_speak_panel_top = 0x7f0800c4;

    public static final int bg_suggestion_tag = 0x7f0800c5;

    public static final int bg_suggestion_tag_pressed = 0x7f0800c6;

    public static final int bg_upload_material_bottom = 0x7f0800ca;

    public static final int bg_upload_material_item = 0x7f0800cb;

    public static final int ic112_people = 0x7f080166;

    public static final int ic16_next_step = 0x7f0801a0;

    public static final int ic20_retry_loading = 0x7f0801e1;

    public static final int ic24_confirm = 0x7f080211;

    public static final int ic24_confirm_disabled = 0x7f080212;

    public static final int ic24_create_more = 0x7f080214;

    public static final int ic24_disable_sending = 0x7f080217;

    public static final int ic24_go = 0x7f080250;

    public static final int ic24_keyboard = 0x7f080253;

    public static final int ic24_message_copy = 0x7f080255;

    public static final int ic24_message_retry = 0x7f080256;

    public static final int ic24_modify = 0x7f080257;

    public static final int ic24_send_failed = 0x7f080269;

    public static final int ic24_sending = 0x7f08026a;

    public static final int ic24_sound_recording = 0x7f08026b;

    public static final int ic24_text_voice = 0x7f080272;

    public static final int ic24_toexamine = 0x7f080275;

    public static final int ic24_topic_hot_top = 0x7f080276;

    public static final int ic32_downward = 0x7f0802a9;

    public static final int ic32_preview_volume_off = 0x7f0802d9;

    public static final int ic32_preview_volume_up = 0x7f0802da;

    public static final int ic88_ip = 0x7f080323;

    public static final int ic_common_avatar = 0x7f08033b;

    public static final int ic_custom_avatar = 0x7f080344;

    public static final int ic_home_ip_banner = 0x7f08035a;

    public static final int ic_image_settings_top = 0x7f080368;

    public static final int ic_ip_generated_top = 0x7f08036a;

    public static final int ic_material_item_checked = 0x7f080376;

    public static final int ic_material_select_down = 0x7f080377;

    public static final int ic_material_select_down_select = 0x7f080378;

    public static final int ic_material_select_down_unselect = 0x7f080379;

    public static final int ic_mix_clip_material_upload = 0x7f080380;

    public static final int ic_mix_clip_upload_error = 0x7f080381;

    public static final int ic_upload_material_delete = 0x7f0803ae;

    public static final int input_message_cursor = 0x7f0803cc;

    public static final int selector_confirm = 0x7f0804aa;

    public static final int selector_sending = 0x7f0804b4;

    private drawable() {
    }
  }

  public static final class id {
    public static final int album_container = 0x7f0a006f;

    public static final int album_indicator = 0x7f0a0070;

    public static final int appBarLayout = 0x7f0a007b;

    public static final int audioLayout = 0x7f0a0082;

    public static final int audioRecordEffectView = 0x7f0a0083;

    public static final int bl_container = 0x7f0a00a3;

    public static final int btnBack = 0x7f0a00ba;

    public static final int btnCancel = 0x7f0a00bc;

    public static final int btnCommit = 0x7f0a00be;

    public static final int btnConfirm = 0x7f0a00bf;

    public static final int btnEmpty = 0x7f0a00c2;

    public static final int btnFinishIp = 0x7f0a00c5;

    public static final int btnGoNow = 0x7f0a00c6;

    public static final int btnNext = 0x7f0a00cc;

    public static final int btnResetIp = 0x7f0a00d2;

    public static final int btnRetry = 0x7f0a00d3;

    public static final int btn_confirm = 0x7f0a00e2;

    public static final int btn_upload = 0x7f0a00f7;

    public static final int changeAudioLayout = 0x7f0a0113;

    public static final int changeAvatarLayout = 0x7f0a0114;

    public static final int changeBackgroundLayout = 0x7f0a0115;

    public static final int checkbox = 0x7f0a0116;

    public static final int clContent = 0x7f0a0121;

    public static final int clEmotion = 0x7f0a0122;

    public static final int clExperienceShare = 0x7f0a0124;

    public static final int clIndicator = 0x7f0a0129;

    public static final int clTopViewPlaceholder = 0x7f0a0137;

    public static final int cl_content = 0x7f0a013c;

    public static final int collapsingToolbarLayout = 0x7f0a014e;

    public static final int container = 0x7f0a0156;

    public static final int contentGroup = 0x7f0a015e;

    public static final int contentLayout = 0x7f0a015f;

    public static final int contentScrollLayout = 0x7f0a0161;

    public static final int coordinatorLayout = 0x7f0a016a;

    public static final int disabled_mask_view = 0x7f0a01ac;

    public static final int divider = 0x7f0a01ae;

    public static final int emptyGroup = 0x7f0a01c8;

    public static final int errorGroup = 0x7f0a01d2;

    public static final int etBusiness = 0x7f0a01d3;

    public static final int etCompany = 0x7f0a01d6;

    public static final int etContent = 0x7f0a01d8;

    public static final int etIndustry = 0x7f0a01dc;

    public static final int etInput = 0x7f0a01dd;

    public static final int etInputText = 0x7f0a01de;

    public static final int etIpName = 0x7f0a01e0;

    public static final int etIpType = 0x7f0a01e1;

    public static final int etPersonalLabel = 0x7f0a01e8;

    public static final int etPersonalStories = 0x7f0a01e9;

    public static final int etPhilosophy = 0x7f0a01ea;

    public static final int etSearch = 0x7f0a01ee;

    public static final int etSlogan = 0x7f0a01f0;

    public static final int etSolvePainPoint = 0x7f0a01f1;

    public static final int etStyle = 0x7f0a01f2;

    public static final int etSuggestion = 0x7f0a01f4;

    public static final int etTargetAudience = 0x7f0a01f5;

    public static final int etTitle = 0x7f0a01f7;

    public static final int filter_mask = 0x7f0a0245;

    public static final int flSearchContainer = 0x7f0a025e;

    public static final int flStateView = 0x7f0a0260;

    public static final int focusMaskView = 0x7f0a026a;

    public static final int gifLoading = 0x7f0a0278;

    public static final int groupAIText = 0x7f0a027e;

    public static final int groupFensaVoTips = 0x7f0a0287;

    public static final int groupTopicLibrary = 0x7f0a028d;

    public static final int guideline = 0x7f0a0297;

    public static final int homeBanner = 0x7f0a02a0;

    public static final int iclEmptyView = 0x7f0a02a6;

    public static final int iclNetwork = 0x7f0a02a7;

    public static final int image = 0x7f0a02ad;

    public static final int image_view = 0x7f0a02b3;

    public static final int imgBanner = 0x7f0a02ba;

    public static final int indicator = 0x7f0a02d3;

    public static final int inputLayout = 0x7f0a02d6;

    public static final int itemAvatarHeader = 0x7f0a02e0;

    public static final int item_select_album = 0x7f0a02f2;

    public static final int item_select_compose = 0x7f0a02f3;

    public static final int ivAIText = 0x7f0a02f9;

    public static final int ivAddAvatar = 0x7f0a02fe;

    public static final int ivAudioCover = 0x7f0a030c;

    public static final int ivAvatar = 0x7f0a030f;

    public static final int ivAvatarBlur = 0x7f0a0310;

    public static final int ivAvatarPic = 0x7f0a0311;

    public static final int ivAvatarStatus = 0x7f0a0312;

    public static final int ivBack = 0x7f0a0313;

    public static final int ivBackground = 0x7f0a0315;

    public static final int ivBannerPlaceholder = 0x7f0a0316;

    public static final int ivBgRedLight = 0x7f0a031c;

    public static final int ivBgRedLight2 = 0x7f0a031d;

    public static final int ivBlur = 0x7f0a031e;

    public static final int ivCancelRecord = 0x7f0a0325;

    public static final int ivChangeBackground = 0x7f0a0327;

    public static final int ivClose = 0x7f0a032a;

    public static final int ivCollapseBack = 0x7f0a032c;

    public static final int ivCollapseSearch = 0x7f0a032d;

    public static final int ivCopy = 0x7f0a032e;

    public static final int ivDone = 0x7f0a0336;

    public static final int ivDownward = 0x7f0a0338;

    public static final int ivEmotion = 0x7f0a033c;

    public static final int ivEmpty = 0x7f0a033d;

    public static final int ivExperienceShare = 0x7f0a0342;

    public static final int ivFail = 0x7f0a0343;

    public static final int ivFinishIp = 0x7f0a0347;

    public static final int ivHead = 0x7f0a034e;

    public static final int ivHelp = 0x7f0a034f;

    public static final int ivIcon = 0x7f0a0353;

    public static final int ivFensaVoTipsTriangle = 0x7f0a0358;

    public static final int ivLike = 0x7f0a035b;

    public static final int ivMessage = 0x7f0a0365;

    public static final int ivMore = 0x7f0a0367;

    public static final int ivNetworkError = 0x7f0a036a;

    public static final int ivRegenerate = 0x7f0a0387;

    public static final int ivRetry = 0x7f0a038a;

    public static final int ivRobotAvatar = 0x7f0a038c;

    public static final int ivSearch = 0x7f0a038f;

    public static final int ivSend = 0x7f0a0391;

    public static final int ivThumb = 0x7f0a03a6;

    public static final int ivTopBg = 0x7f0a03a9;

    public static final int ivTopicLibrary = 0x7f0a03aa;

    public static final int ivType = 0x7f0a03b2;

    public static final int ivUnLike = 0x7f0a03b3;

    public static final int ivUploadPic = 0x7f0a03b5;

    public static final int ivViewIpTop = 0x7f0a03b8;

    public static final int ivVip = 0x7f0a03b9;

    public static final int ivVolume = 0x7f0a03c0;

    public static final int iv_arrow = 0x7f0a03cd;

    public static final int iv_close = 0x7f0a03d6;

    public static final int iv_item_check = 0x7f0a03e4;

    public static final int iv_item_delete = 0x7f0a03e5;

    public static final int iv_select_info = 0x7f0a03ff;

    public static final int iv_upload = 0x7f0a0405;

    public static final int line0 = 0x7f0a041a;

    public static final int line2 = 0x7f0a041c;

    public static final int llBottom = 0x7f0a0426;

    public static final int llEmpty = 0x7f0a042d;

    public static final int llNetworkError = 0x7f0a0437;

    public static final int llSearch = 0x7f0a043e;

    public static final int lvLoading = 0x7f0a0467;

    public static final int mainAppBarLayout = 0x7f0a047e;

    public static final int menuGroup = 0x7f0a049e;

    public static final int messageLayout = 0x7f0a04a2;

    public static final int panelContainer = 0x7f0a0507;

    public static final int panelSwitchLayout = 0x7f0a0508;

    public static final int playerView = 0x7f0a0521;

    public static final int progress = 0x7f0a052b;

    public static final int progressBar = 0x7f0a052c;

    public static final int recognizeTextLayout = 0x7f0a054a;

    public static final int redDotView = 0x7f0a0551;

    public static final int refreshLayout = 0x7f0a0553;

    public static final int rep_indicator = 0x7f0a0554;

    public static final int rv = 0x7f0a0571;

    public static final int rv1 = 0x7f0a0572;

    public static final int rvConversation = 0x7f0a0575;

    public static final int rvSearch = 0x7f0a057d;

    public static final int rvTools = 0x7f0a0581;

    public static final int rv_local_media = 0x7f0a0584;

    public static final int rv_material = 0x7f0a0587;

    public static final int rv_select_material = 0x7f0a058b;

    public static final int rv_upload_material = 0x7f0a058e;

    public static final int scrollView = 0x7f0a05a4;

    public static final int spaceToolsBottom = 0x7f0a0604;

    public static final int stateView = 0x7f0a0625;

    public static final int statusMaskView = 0x7f0a062c;

    public static final int svBottomContent = 0x7f0a063b;

    public static final int svStateView = 0x7f0a063d;

    public static final int tabLayout = 0x7f0a0646;

    public static final int tab_album = 0x7f0a064d;

    public static final int tab_material_repo = 0x7f0a0652;

    public static final int tipsLayout = 0x7f0a0685;

    public static final int toolbar = 0x7f0a068f;

    public static final int tvAIText = 0x7f0a06a4;

    public static final int tvAddAvatar = 0x7f0a06aa;

    public static final int tvAiTips = 0x7f0a06b0;

    public static final int tvAudioName = 0x7f0a06b9;

    public static final int tvAuthor = 0x7f0a06bc;

    public static final int tvAvatarStatus = 0x7f0a06c0;

    public static final int tvAvatarStatusDesc = 0x7f0a06c1;

    public static final int tvBusiness = 0x7f0a06d5;

    public static final int tvBusinessLabel = 0x7f0a06d6;

    public static final int tvCancel = 0x7f0a06dc;

    public static final int tvChangeBackground = 0x7f0a06e0;

    public static final int tvCollapseTopicTitle = 0x7f0a06e8;

    public static final int tvCompany = 0x7f0a06eb;

    public static final int tvCompanyLabel = 0x7f0a06ec;

    public static final int tvConfirm = 0x7f0a06ee;

    public static final int tvContent = 0x7f0a06f1;

    public static final int tvContentLabel = 0x7f0a06f2;

    public static final int tvContentLabelSuggest = 0x7f0a06f3;

    public static final int tvCreate = 0x7f0a06f9;

    public static final int tvCreateTime = 0x7f0a06fa;

    public static final int tvCustomTitle = 0x7f0a06fe;

    public static final int tvDesc = 0x7f0a0705;

    public static final int tvEmotion = 0x7f0a0716;

    public static final int tvEmotionDesc = 0x7f0a0717;

    public static final int tvEmpty = 0x7f0a0718;

    public static final int tvEmptyTips = 0x7f0a0719;

    public static final int tvError = 0x7f0a071b;

    public static final int tvExperienceShare = 0x7f0a0721;

    public static final int tvExperienceShareDesc = 0x7f0a0722;

    public static final int tvFinish = 0x7f0a072b;

    public static final int tvFinishIp = 0x7f0a072c;

    public static final int tvGo = 0x7f0a073a;

    public static final int tvIdeaLimit = 0x7f0a0743;

    public static final int tvIdentityLabel = 0x7f0a0744;

    public static final int tvIndex = 0x7f0a0746;

    public static final int tvIndustry = 0x7f0a0748;

    public static final int tvIndustryLabel = 0x7f0a0749;

    public static final int tvFensaVo = 0x7f0a0750;

    public static final int tvFensaVoSetting = 0x7f0a0751;

    public static final int tvFensaVoTipsContent = 0x7f0a0752;

    public static final int tvIpName = 0x7f0a0754;

    public static final int tvIpNameLabel = 0x7f0a0755;

    public static final int tvIpNameStar = 0x7f0a0756;

    public static final int tvIpType = 0x7f0a0758;

    public static final int tvIpTypeLabel = 0x7f0a0759;

    public static final int tvIpTypeLabelStar = 0x7f0a075a;

    public static final int tvMemoryPointLabel = 0x7f0a076f;

    public static final int tvMessage = 0x7f0a0770;

    public static final int tvModify = 0x7f0a0776;

    public static final int tvNetworkError = 0x7f0a0780;

    public static final int tvPersonalLabel = 0x7f0a07a0;

    public static final int tvPersonalLabelLabel = 0x7f0a07a1;

    public static final int tvPersonalStories = 0x7f0a07a2;

    public static final int tvPersonalStoriesLabel = 0x7f0a07a3;

    public static final int tvPhilosophy = 0x7f0a07a5;

    public static final int tvPhilosophyLabel = 0x7f0a07a6;

    public static final int tvPortraitLabel = 0x7f0a07ae;

    public static final int tvReGenerate = 0x7f0a07bd;

    public static final int tvRecognizeText = 0x7f0a07c2;

    public static final int tvReset = 0x7f0a07d7;

    public static final int tvRetry = 0x7f0a07da;

    public static final int tvSearch = 0x7f0a07e8;

    public static final int tvSelect = 0x7f0a07ec;

    public static final int tvSkip = 0x7f0a07f6;

    public static final int tvSlogan = 0x7f0a07fd;

    public static final int tvSloganLabel = 0x7f0a07fe;

    public static final int tvSmartMixCutting = 0x7f0a07ff;

    public static final int tvSolvePainPoint = 0x7f0a0800;

    public static final int tvSolvePainPointLabel = 0x7f0a0801;

    public static final int tvStyle = 0x7f0a080f;

    public static final int tvStyleLabel = 0x7f0a0810;

    public static final int tvSubmit = 0x7f0a0811;

    public static final int tvSubtitle = 0x7f0a0812;

    public static final int tvSuggestion = 0x7f0a0817;

    public static final int tvSuggestionLabel = 0x7f0a0818;

    public static final int tvSummaryType = 0x7f0a0819;

    public static final int tvTargetAudience = 0x7f0a0822;

    public static final int tvTargetLabel = 0x7f0a0823;

    public static final int tvTextType = 0x7f0a082c;

    public static final int tvTip = 0x7f0a0838;

    public static final int tvTitle = 0x7f0a083e;

    public static final int tvTitleContent = 0x7f0a0840;

    public static final int tvTitleLabel = 0x7f0a0841;

    public static final int tvTopicDescLimit = 0x7f0a0843;

    public static final int tvTopicLibrary = 0x7f0a0844;

    public static final int tvTopicStatement = 0x7f0a0845;

    public static final int tvTopicTitle = 0x7f0a0846;

    public static final int tvTransparent = 0x7f0a084c;

    public static final int tvUnreadCount = 0x7f0a0851;

    public static final int tvUploadPic = 0x7f0a0853;

    public static final int tvValueLabel = 0x7f0a0861;

    public static final int tvView = 0x7f0a086a;

    public static final int tvWord = 0x7f0a087a;

    public static final int tvWordLimit = 0x7f0a087b;

    public static final int tvWordSetting = 0x7f0a087c;

    public static final int tv_ai_generate = 0x7f0a0885;

    public static final int tv_ai_generate_tips = 0x7f0a0886;

    public static final int tv_album_name = 0x7f0a0887;

    public static final int tv_duration = 0x7f0a089c;

    public static final int tv_upload = 0x7f0a08c9;

    public static final int uiStateView = 0x7f0a08d5;

    public static final int uploadMaterialView = 0x7f0a08dc;

    public static final int uploading_mask = 0x7f0a08dd;

    public static final int v_header = 0x7f0a0900;

    public static final int veilLayout = 0x7f0a0909;

    public static final int videoView = 0x7f0a090d;

    public static final int viewAIText = 0x7f0a0911;

    public static final int viewBottomLine = 0x7f0a0918;

    public static final int viewContent = 0x7f0a091d;

    public static final int viewPager2 = 0x7f0a0930;

    public static final int viewPlaceHolder = 0x7f0a0931;

    public static final int viewTopicLibrary = 0x7f0a093a;

    public static final int viewUploadPic = 0x7f0a093d;

    public static final int view_upload_error = 0x7f0a0949;

    public static final int voiceBeatView = 0x7f0a094f;

    public static final int vp2 = 0x7f0a0952;

    public static final int vpAvatar = 0x7f0a0955;

    public static final int vpAvatarTypes = 0x7f0a0956;

    public static final int vwBorder = 0x7f0a0958;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_ai_text = 0x7f0d0021;

    public static final int activity_background_list = 0x7f0d002a;

    public static final int activity_edit_ip_result = 0x7f0d003d;

    public static final int activity_generate_result = 0x7f0d0042;

    public static final int activity_image_settings = 0x7f0d0043;

    public static final int activity_image_settings_welcome = 0x7f0d0044;

    public static final int activity_ip_assistant = 0x7f0d0045;

    public static final int activity_material_select = 0x7f0d004d;

    public static final int activity_smart_mix_clip = 0x7f0d0064;

    public static final int activity_topic_detail = 0x7f0d006e;

    public static final int activity_topic_main = 0x7f0d006f;

    public static final int activity_topic_result = 0x7f0d0070;

    public static final int activity_topic_search = 0x7f0d0071;

    public static final int activity_topic_statement = 0x7f0d0072;

    public static final int activity_view_ip_result = 0x7f0d0078;

    public static final int background_list_item_select = 0x7f0d0081;

    public static final int dialog_ip_assistant_setting = 0x7f0d00c4;

    public static final int dialog_ip_more = 0x7f0d00c5;

    public static final int dialog_modify_message = 0x7f0d00c6;

    public static final int dialog_topic_feedback = 0x7f0d00de;

    public static final int fragment_album_select = 0x7f0d00ff;

    public static final int fragment_home_ip = 0x7f0d011b;

    public static final int fragment_image_background = 0x7f0d011e;

    public static final int fragment_ip_summary_info = 0x7f0d0121;

    public static final int fragment_material_select = 0x7f0d0129;

    public static final int fragment_topic_main_list = 0x7f0d014e;

    public static final int fragment_topic_search_result = 0x7f0d014f;

    public static final int item_avatar_header = 0x7f0d0167;

    public static final int item_avatar_type = 0x7f0d0169;

    public static final int item_cloud_material_info = 0x7f0d016d;

    public static final int item_conversation_customized = 0x7f0d0174;

    public static final int item_conversation_divider = 0x7f0d0175;

    public static final int item_conversation_header = 0x7f0d0176;

    public static final int item_conversation_me = 0x7f0d0177;

    public static final int item_conversation_robot = 0x7f0d0178;

    public static final int item_home_ip_banner = 0x7f0d018c;

    public static final int item_home_ip_tools = 0x7f0d018d;

    public static final int item_home_ip_tools_main = 0x7f0d018e;

    public static final int item_home_ip_tools_minor = 0x7f0d018f;

    public static final int item_list_home_ip_topic = 0x7f0d0198;

    public static final int item_list_ip_assistant_setting = 0x7f0d0199;

    public static final int item_list_topic_main_list = 0x7f0d019b;

    public static final int item_local_media_info = 0x7f0d019d;

    public static final int item_main_avatar_header_banner = 0x7f0d019f;

    public static final int item_material_select = 0x7f0d01ab;

    public static final int item_material_select_album = 0x7f0d01ac;

    public static final int item_material_select_compose = 0x7f0d01ad;

    public static final int item_upload_material_add = 0x7f0d01cb;

    public static final int item_upload_material_cloud = 0x7f0d01cc;

    public static final int item_upload_material_local = 0x7f0d01cd;

    public static final int layout_veil_topic_main_list = 0x7f0d01ee;

    public static final int view_upload_material = 0x7f0d0274;

    private layout() {
    }
  }

  public static final class raw {
    public static final int ip_success = 0x7f120003;

    public static final int typing = 0x7f12000a;

    private raw() {
    }
  }

  public static final class string {
    public static final int add_tag = 0x7f130026;

    public static final int home_behavior = 0x7f130387;

    private string() {
    }
  }

  public static final class style {
    public static final int TagGroup = 0x7f1401ce;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] MessageStateView;

    public static final int MessageStateView_msv_failed = 0;

    public static final int MessageStateView_msv_loading = 1;

    public static final int MessageStateView_msv_normal = 2;

    public static final int MessageStateView_msv_success = 3;

    public static final int[] TagGroup;

    public static final int TagGroup_atg_backgroundColor = 0;

    public static final int TagGroup_atg_borderColor = 1;

    public static final int TagGroup_atg_borderRadius = 2;

    public static final int TagGroup_atg_borderStrokeWidth = 3;

    public static final int TagGroup_atg_checkedBackgroundColor = 4;

    public static final int TagGroup_atg_checkedBorderColor = 5;

    public static final int TagGroup_atg_checkedMarkerColor = 6;

    public static final int TagGroup_atg_checkedTextColor = 7;

    public static final int TagGroup_atg_dashBorderColor = 8;

    public static final int TagGroup_atg_horizontalPadding = 9;

    public static final int TagGroup_atg_horizontalSpacing = 10;

    public static final int TagGroup_atg_inputHint = 11;

    public static final int TagGroup_atg_inputHintColor = 12;

    public static final int TagGroup_atg_inputTextColor = 13;

    public static final int TagGroup_atg_isAppendMode = 14;

    public static final int TagGroup_atg_leftBottomRadius = 15;

    public static final int TagGroup_atg_leftTopRadius = 16;

    public static final int TagGroup_atg_pressedBackgroundColor = 17;

    public static final int TagGroup_atg_rightBottomRadius = 18;

    public static final int TagGroup_atg_rightTopRadius = 19;

    public static final int TagGroup_atg_tagBackground = 20;

    public static final int TagGroup_atg_tagPressedBackground = 21;

    public static final int TagGroup_atg_textColor = 22;

    public static final int TagGroup_atg_textSize = 23;

    public static final int TagGroup_atg_verticalPadding = 24;

    public static final int TagGroup_atg_verticalSpacing = 25;

    public static final int[] Themes;

    public static final int Themes_tagGroupStyle = 0;

    public static final int[] TipsLayout;

    public static final int TipsLayout_tipsBackground = 0;

    public static final int TipsLayout_tipsHorizontalPadding = 1;

    public static final int TipsLayout_tipsPressedBackground = 2;

    public static final int TipsLayout_tipsSpacing = 3;

    public static final int TipsLayout_tipsTextColor = 4;

    public static final int TipsLayout_tipsTextSize = 5;

    public static final int TipsLayout_tipsVerticalPadding = 6;

    static {
      MessageStateView = new int[] {
          0x7f0404f0, 0x7f0404f1, 0x7f0404f2, 0x7f0404f3
      };
      TagGroup = new int[] {
          0x7f040043, 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040048, 0x7f040049, 0x7f04004a,
          0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040051, 0x7f040052,
          0x7f040053, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a,
          0x7f04005b, 0x7f04005c
      };
      Themes = new int[] {
          0x7f0406f2
      };
      TipsLayout = new int[] {
          0x7f040754, 0x7f040755, 0x7f040756, 0x7f040757, 0x7f040758, 0x7f040759, 0x7f04075a
      };
    }

    private styleable() {
    }
  }
}
