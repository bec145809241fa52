package com.belrofen.video.module.customize_avatar;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int setIcon = 0x7f040594;

    public static final int setText = 0x7f04059c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_customize_avatar_guide_dotted_line = 0x7f0800a6;

    public static final int bg_customize_avatar_unselect = 0x7f0800a7;

    public static final int customize_audio_play_slider = 0x7f0800fa;

    public static final int customize_audio_seekbar = 0x7f0800fb;

    public static final int ic_apply_audio = 0x7f08032c;
  }

  public static final class id {
    private id() {}

    public static final int audio_record_view = 0x7f0a0085;

    public static final int bg_audio_player = 0x7f0a009f;

    public static final int bg_player = 0x7f0a00a0;

    public static final int bl_pro = 0x7f0a00a4;

    public static final int btn_add = 0x7f0a00dc;

    public static final int btn_add_audio = 0x7f0a00dd;

    public static final int btn_confirm = 0x7f0a00e2;

    public static final int btn_known = 0x7f0a00ea;

    public static final int btn_look_tutorial = 0x7f0a00eb;

    public static final int btn_modify = 0x7f0a00ec;

    public static final int btn_replace = 0x7f0a00f1;

    public static final int btn_skip = 0x7f0a00f2;

    public static final int btn_submit = 0x7f0a00f3;

    public static final int btn_submit_material = 0x7f0a00f4;

    public static final int camera_capture = 0x7f0a00fb;

    public static final int cb_bg_replace = 0x7f0a0109;

    public static final int cl_container = 0x7f0a013b;

    public static final int cl_image_sample = 0x7f0a013d;

    public static final int cl_operator = 0x7f0a013f;

    public static final int cl_operator_bg = 0x7f0a0140;

    public static final int container = 0x7f0a0156;

    public static final int customize_audio_container = 0x7f0a0191;

    public static final int customize_avatar_container = 0x7f0a0192;

    public static final int etLink = 0x7f0a01e2;

    public static final int etNicknameInput = 0x7f0a01e5;

    public static final int etPhoneInput = 0x7f0a01eb;

    public static final int fl_container = 0x7f0a0261;

    public static final int groupReadTeams = 0x7f0a028a;

    public static final int group_customize_video = 0x7f0a028e;

    public static final int guide_header_view = 0x7f0a0296;

    public static final int item_audio_view = 0x7f0a02ed;

    public static final int item_authorize_video = 0x7f0a02ee;

    public static final int item_intro = 0x7f0a02f0;

    public static final int item_training_video = 0x7f0a02f6;

    public static final int ivAgreement = 0x7f0a0302;

    public static final int ivArrowDown = 0x7f0a030b;

    public static final int ivAudioPlayOrPause = 0x7f0a030d;

    public static final int ivBack = 0x7f0a0313;

    public static final int ivBottomPause = 0x7f0a031f;

    public static final int ivBottomPlay = 0x7f0a0320;

    public static final int ivNotice = 0x7f0a036e;

    public static final int ivPlay = 0x7f0a0379;

    public static final int ivStep1 = 0x7f0a0395;

    public static final int ivStep2 = 0x7f0a0396;

    public static final int iv_add = 0x7f0a03c9;

    public static final int iv_add_audio = 0x7f0a03ca;

    public static final int iv_apply_btn = 0x7f0a03cc;

    public static final int iv_audio_play = 0x7f0a03d1;

    public static final int iv_back = 0x7f0a03d2;

    public static final int iv_basic_introduce = 0x7f0a03d3;

    public static final int iv_close = 0x7f0a03d6;

    public static final int iv_compare = 0x7f0a03d7;

    public static final int iv_compare_desc = 0x7f0a03d8;

    public static final int iv_customize_video = 0x7f0a03de;

    public static final int iv_player = 0x7f0a03f1;

    public static final int iv_polygon = 0x7f0a03f3;

    public static final int iv_polygon_2 = 0x7f0a03f4;

    public static final int iv_pro_introduce = 0x7f0a03f6;

    public static final int iv_qr = 0x7f0a03f8;

    public static final int iv_sample = 0x7f0a03fa;

    public static final int iv_sample_1 = 0x7f0a03fb;

    public static final int iv_sample_2 = 0x7f0a03fc;

    public static final int iv_sample_3 = 0x7f0a03fd;

    public static final int iv_sample_4 = 0x7f0a03fe;

    public static final int iv_title = 0x7f0a0404;

    public static final int iv_version_compare_line = 0x7f0a0406;

    public static final int iv_voice = 0x7f0a0407;

    public static final int iv_voice_pointer = 0x7f0a0408;

    public static final int llSubmit = 0x7f0a043f;

    public static final int ll_audio = 0x7f0a0446;

    public static final int ll_container = 0x7f0a0448;

    public static final int ll_record_time = 0x7f0a044e;

    public static final int ll_sample = 0x7f0a044f;

    public static final int ll_sample_1 = 0x7f0a0450;

    public static final int ll_sample_2 = 0x7f0a0451;

    public static final int ll_sample_3 = 0x7f0a0452;

    public static final int ll_sample_4 = 0x7f0a0453;

    public static final int ll_tab = 0x7f0a0457;

    public static final int lv = 0x7f0a0466;

    public static final int lvLoading = 0x7f0a0467;

    public static final int picture_select = 0x7f0a0519;

    public static final int player = 0x7f0a051c;

    public static final int player_container = 0x7f0a0522;

    public static final int save_btn = 0x7f0a0591;

    public static final int seekBar = 0x7f0a05bf;

    public static final int selectedGroup = 0x7f0a05c5;

    public static final int star_1 = 0x7f0a061f;

    public static final int star_2 = 0x7f0a0620;

    public static final int step_container_1 = 0x7f0a062e;

    public static final int step_container_2 = 0x7f0a062f;

    public static final int step_container_3 = 0x7f0a0630;

    public static final int switch_btn = 0x7f0a0641;

    public static final int trimBar = 0x7f0a06a1;

    public static final int tvAgreement = 0x7f0a06af;

    public static final int tvAnswer1 = 0x7f0a06b3;

    public static final int tvAnswer2 = 0x7f0a06b4;

    public static final int tvAnswer3 = 0x7f0a06b5;

    public static final int tvCurrent = 0x7f0a06fd;

    public static final int tvDuration = 0x7f0a0710;

    public static final int tvGetBindPhone = 0x7f0a0737;

    public static final int tvGuide = 0x7f0a073d;

    public static final int tvNext = 0x7f0a0781;

    public static final int tvNicknameInput = 0x7f0a0784;

    public static final int tvNoticeDesc = 0x7f0a0787;

    public static final int tvNoticeTitle = 0x7f0a0788;

    public static final int tvPhoneInput = 0x7f0a07a8;

    public static final int tvReadTeamsTips = 0x7f0a07be;

    public static final int tvRecordTime = 0x7f0a07c5;

    public static final int tvRecordTips = 0x7f0a07c6;

    public static final int tvRecordTutorial = 0x7f0a07c7;

    public static final int tvReimport = 0x7f0a07d0;

    public static final int tvStep1 = 0x7f0a080c;

    public static final int tvStep2 = 0x7f0a080d;

    public static final int tvSubmit = 0x7f0a0811;

    public static final int tvTip = 0x7f0a0838;

    public static final int tvTitle = 0x7f0a083e;

    public static final int tv_01 = 0x7f0a0880;

    public static final int tv_02 = 0x7f0a0881;

    public static final int tv_add = 0x7f0a0883;

    public static final int tv_add_audio = 0x7f0a0884;

    public static final int tv_ai_generate_tips = 0x7f0a0886;

    public static final int tv_audio_clone = 0x7f0a0889;

    public static final int tv_audio_clone_illustrate = 0x7f0a088a;

    public static final int tv_audio_name = 0x7f0a088b;

    public static final int tv_basic_btn = 0x7f0a088c;

    public static final int tv_bg_replace = 0x7f0a088d;

    public static final int tv_compare = 0x7f0a088f;

    public static final int tv_content = 0x7f0a0891;

    public static final int tv_custom = 0x7f0a0895;

    public static final int tv_des = 0x7f0a089a;

    public static final int tv_error_sample = 0x7f0a089e;

    public static final int tv_image_sample = 0x7f0a08a3;

    public static final int tv_name = 0x7f0a08a5;

    public static final int tv_pro_btn = 0x7f0a08ab;

    public static final int tv_record_tips = 0x7f0a08b1;

    public static final int tv_step_1 = 0x7f0a08b7;

    public static final int tv_step_2 = 0x7f0a08b8;

    public static final int tv_step_3 = 0x7f0a08b9;

    public static final int tv_step_des_1 = 0x7f0a08ba;

    public static final int tv_step_des_2 = 0x7f0a08bb;

    public static final int tv_step_des_3 = 0x7f0a08bc;

    public static final int tv_step_title_1 = 0x7f0a08bd;

    public static final int tv_step_title_2 = 0x7f0a08be;

    public static final int tv_step_title_3 = 0x7f0a08bf;

    public static final int tv_tag = 0x7f0a08c3;

    public static final int tv_title = 0x7f0a08c6;

    public static final int tv_upload_title = 0x7f0a08cb;

    public static final int tv_value = 0x7f0a08cd;

    public static final int tv_video_tutorial = 0x7f0a08cf;

    public static final int unSelectedGroup = 0x7f0a08d6;

    public static final int vBottom = 0x7f0a08e1;

    public static final int vSpace = 0x7f0a08f1;

    public static final int v_header = 0x7f0a0900;

    public static final int v_placeholder = 0x7f0a0904;

    public static final int v_step_1 = 0x7f0a0906;

    public static final int v_step_2 = 0x7f0a0907;

    public static final int v_step_3 = 0x7f0a0908;

    public static final int video_view = 0x7f0a0910;

    public static final int viewAnswer1Check = 0x7f0a0912;

    public static final int viewAnswer2Check = 0x7f0a0913;

    public static final int viewAnswer3Check = 0x7f0a0914;

    public static final int viewGuide = 0x7f0a0921;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_avatar_submit_material = 0x7f0d0028;

    public static final int activity_customize_audio = 0x7f0d0032;

    public static final int activity_customize_avatar = 0x7f0d0033;

    public static final int activity_customize_avatar_audio_record = 0x7f0d0034;

    public static final int activity_customize_avatar_crop = 0x7f0d0035;

    public static final int activity_customize_avatar_crop_sure = 0x7f0d0036;

    public static final int activity_customize_avatar_process = 0x7f0d0037;

    public static final int activity_customize_avatar_v2 = 0x7f0d0038;

    public static final int dialog_contact_service = 0x7f0d00ae;

    public static final int dialog_customize_avatar_introduce = 0x7f0d00b1;

    public static final int dialog_customize_avatar_submit = 0x7f0d00b2;

    public static final int dialog_customize_avatar_video = 0x7f0d00b3;

    public static final int dialog_file_requirement = 0x7f0d00bf;

    public static final int dialog_record_tutorial = 0x7f0d00d3;

    public static final int dialog_version_compare = 0x7f0d00e0;

    public static final int fragment_customize_audio = 0x7f0d0108;

    public static final int fragment_customize_basic_version = 0x7f0d0109;

    public static final int fragment_customize_pro_version = 0x7f0d010a;

    public static final int item_customize_audio = 0x7f0d0179;

    public static final int item_customize_audio_record = 0x7f0d017a;

    public static final int item_customize_avatar_header = 0x7f0d017b;

    public static final int item_customize_avatar_intro = 0x7f0d017c;

    public static final int item_customize_avatar_video = 0x7f0d017d;

    public static final int item_file_requirement = 0x7f0d0187;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f1300e8;
  }

  public static final class style {
    private style() {}

    public static final int CustomizeAvatarTheme = 0x7f140128;
  }

  public static final class styleable {
    private styleable() {}

    public static final int CustomizeAvatarVideoView_setIcon = 0;

    public static final int CustomizeAvatarVideoView_setText = 1;

    public static final int[] CustomizeAvatarVideoView = {
      0x7f040594, 0x7f04059c
    };
  }
}
