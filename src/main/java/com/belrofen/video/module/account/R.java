package com.belrofen.video.module.account;

/**
 * Wrapper class for the resources.
 */
public final class R {
    // Hide the constructor.
    private R() {}

    public static final class anim {
        private anim() {
        }

        public static final int anim_enter_left_to_right = 2130771994;
        public static final int anim_exit_left_to_right = 2130772001;
    }

    public static final class attr {
        private attr() {
        }

        /**
         * Border color
         */
        public static final int setBorderColor = 2130969988;
        public static final int setBorderCornerRadius = 2130969989;
        public static final int setBorderSpacing = 2130969990;
        public static final int setBorderStyle = 2130969991;
        public static final int setBoxBackgroundColor = 2130969992;
        public static final int setBoxGravity = 2130969993;
        public static final int setBoxWidth = 2130969994;
        public static final int setCipherMask = 2130969999;
        public static final int setFakeBoldText = 2130970002;
        public static final int setFocusBorderColor = 2130970003;
        public static final int setInputBorderColor = 2130970008;
        public static final int setMaxLength = 2130970010;
        public static final int setStrokeWidth = 2130970011;
        public static final int setTextStyle = 2130970014;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099712;
        public static final int colorDark = 2131099713;
        public static final int colorPrimary = 2131099715;
        public static final int colorPrimaryDark = 2131099716;
        public static final int colorPrimaryGray1 = 2131099717;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_login_button = 2131230898;
        public static final int bg_login_button_disabled = 2131230899;
        public static final int bg_login_button_pressed = 2131230900;
        public static final int layer_login_edit_focus = 2131231710;
        public static final int layer_login_edit_normal = 2131231711;
        public static final int layer_login_edit_warn = 2131231712;
        public static final int selector_login_button_bg = 2131231916;
        public static final int selector_login_edit = 2131231917;
        public static final int shape_24radius = 2131231932;
        public static final int shape_cursor = 2131231944;
    }

    public static final class id {
        private id() {
        }

        public static final int box = 2131361972;
        public static final int btnAgree = 2131361976;
        public static final int btnBack = 2131361978;
        public static final int btnDeleteUserId = 2131361985;
        public static final int btnLogin = 2131361994;
        public static final int cbAgreement = 2131362049;
        public static final int center = 2131362059;
        public static final int cipher_text = 2131362073;
        public static final int clCode = 2131362078;
        public static final int clSendCode = 2131362097;
        public static final int clSuccess = 2131362099;
        public static final int clTip = 2131362102;
        public static final int container = 2131362134;
        public static final int emptyView = 2131362250;
        public static final int etCode = 2131362260;
        public static final int etInviteCode = 2131362271;
        public static final int etPassword = 2131362279;
        public static final int etUserId = 2131362298;
        public static final int foreground = 2131362412;
        public static final int grLoginBtn = 2131362427;
        public static final int ivAgent = 2131362560;
        public static final int ivAgree = 2131362561;
        public static final int ivBack = 2131362579;
        public static final int ivCancellation = 2131362598;
        public static final int ivClose = 2131362602;
        public static final int ivHead = 2131362638;
        public static final int ivLoginLoading = 2131362654;
        public static final int ivLogo = 2131362655;
        public static final int ivMobile = 2131362662;
        public static final int ivName = 2131362665;
        public static final int ivProductIcon = 2131362689;
        public static final int ivSendCodeIcon = 2131362706;
        public static final int ivVx = 2131362753;
        public static final int layoutBottom = 2131362830;
        public static final int left = 2131362836;
        public static final int line = 2131362841;
        public static final int lv = 2131362918;
        public static final int lvLogin = 2131362920;
        public static final int plain_text = 2131363099;
        public static final int returnId = 2131363160;
        public static final int rvOrder = 2131363195;
        public static final int svContent = 2131363388;
        public static final int swRecommend = 2131363390;
        public static final int tvAgent = 2131363500;
        public static final int tvAgentTip = 2131363501;
        public static final int tvAgreement = 2131363503;
        public static final int tvAuthentication = 2131363515;
        public static final int tvBack = 2131363523;
        public static final int tvBind = 2131363532;
        public static final int tvBottomTip = 2131363536;
        public static final int tvBtn = 2131363538;
        public static final int tvCancellation = 2131363549;
        public static final int tvCancellationTip = 2131363550;
        public static final int tvCode = 2131363559;
        public static final int tvCount = 2131363573;
        public static final int tvEditTextTip = 2131363604;
        public static final int tvGetCode = 2131363640;
        public static final int tvIconText = 2131363650;
        public static final int tvKnowBtn = 2131363679;
        public static final int tvLogin = 2131363687;
        public static final int tvLoginOtherPhone = 2131363688;
        public static final int tvLoginSelfPhone = 2131363689;
        public static final int tvLoginText = 2131363690;
        public static final int tvLogout = 2131363691;
        public static final int tvMobile = 2131363699;
        public static final int tvMobileID = 2131363700;
        public static final int tvMoney = 2131363703;
        public static final int tvMore = 2131363704;
        public static final int tvName = 2131363708;
        public static final int tvNextBtn = 2131363714;
        public static final int tvNickName = 2131363715;
        public static final int tvNoMobile = 2131363717;
        public static final int tvNumber = 2131363721;
        public static final int tvNumberName = 2131363722;
        public static final int tvOtherLogin = 2131363735;
        public static final int tvOtherText = 2131363737;
        public static final int tvPhone = 2131363751;
        public static final int tvRecommend = 2131363779;
        public static final int tvRecommendTips = 2131363780;
        public static final int tvRegister = 2131363791;
        public static final int tvResendCode = 2131363797;
        public static final int tvSendCodePhone = 2131363823;
        public static final int tvSendCodeText = 2131363824;
        public static final int tvService = 2131363825;
        public static final int tvState = 2131363849;
        public static final int tvState2 = 2131363850;
        public static final int tvStateName = 2131363851;
        public static final int tvSuccessIconText = 2131363861;
        public static final int tvSuccessTip = 2131363862;
        public static final int tvTime = 2131363887;
        public static final int tvTimeName = 2131363890;
        public static final int tvTip1 = 2131363897;
        public static final int tvTip2 = 2131363898;
        public static final int tvTipText = 2131363900;
        public static final int tvTips = 2131363901;
        public static final int tvTitle = 2131363902;
        public static final int tvUser = 2131363929;
        public static final int tvUserID = 2131363931;
        public static final int tvWarnTip = 2131363959;
        public static final int uiStateView = 2131364053;
        public static final int vEditTopSpace = 2131364067;
        public static final int vLine = 2131364068;
        public static final int vLineBottom = 2131364071;
        public static final int vSpace = 2131364081;
        public static final int vTipBg = 2131364084;
        public static final int vTopBlank = 2131364085;
        public static final int vWarnSpace = 2131364092;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_bind_mobile = 2131558443;
        public static final int activity_cancellation = 2131558445;
        public static final int activity_login = 2131558471;
        public static final int activity_login_test = 2131558472;
        public static final int activity_order_manger = 2131558486;
        public static final int activity_personal_data = 2131558487;
        public static final int activity_personalization = 2131558488;
        public static final int dialog_bind_invite_code = 2131558565;
        public static final int item_order_list = 2131558835;
        public static final int layout_argument = 2131558873;
        public static final int layout_login = 2131558884;
        public static final int layout_nvs_web = 2131558887;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951848;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_Edit = 2132017768;
        public static final int loginButton = 2132018348;
        public static final int loginEditText = 2132018350;
        public static final int user_text = 2132018384;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Attributes for LoginEditText
         */
        public static final int[] LoginEditText = { 2130969988, 2130969989, 2130969990,
                2130969991, 2130969992, 2130969993, 2130969994, 2130969999, 2130970002,
                2130970003, 2130970008, 2130970010, 2130970011, 2130970014 };
        public static final int LoginEditText_setBorderColor = 0;
        public static final int LoginEditText_setBorderCornerRadius = 1;
        public static final int LoginEditText_setBorderSpacing = 2;
        public static final int LoginEditText_setBorderStyle = 3;
        public static final int LoginEditText_setBoxBackgroundColor = 4;
        public static final int LoginEditText_setBoxGravity = 5;
        public static final int LoginEditText_setBoxWidth = 6;
        public static final int LoginEditText_setCipherMask = 7;
        public static final int LoginEditText_setFakeBoldText = 8;
        public static final int LoginEditText_setFocusBorderColor = 9;
        public static final int LoginEditText_setInputBorderColor = 10;
        public static final int LoginEditText_setMaxLength = 11;
        public static final int LoginEditText_setStrokeWidth = 12;
        public static final int LoginEditText_setTextStyle = 13;
    }
}
