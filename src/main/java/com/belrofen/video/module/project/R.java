package com.belrofen.video.module.project;

public final class R {

    private R() {
        // 资源类不需要被实例化
    }

    public static final class drawable {

        private drawable() {
            // 资源类不需要被实例化
        }

        public static final int shape_config_bk = 2131231943;

        public static final int shape_indicator_project = 2131231946;

        public static final int shape_space_layout = 2131231954;

        public static final int progressbar_bg = 2131231806;
    }

    public static final class dimen {

        private dimen() {
            // 资源类不需要被实例化
        }

        public static final int padding_size_4 = 2131166004;

        public static final int padding_size_5 = 2131166005;

        public static final int padding_size_6 = 2131166006;

        public static final int padding_size_10 = 2131166002;
    }

    public static final class id {

        private id() {
            // 资源类不需要被实例化
        }

        public static final int backBtn = 2131361934;

        public static final int btnExpandNow = 2131361988;

        public static final int btn_submit = 2131362035;

        public static final int clItemView = 2131362090;

        public static final int etFeedback = 2131362266;

        public static final int etFeedbackLimit = 2131362267;

        public static final int flDelete = 2131362390;

        public static final int flProgress = 2131362397;

        public static final int flexboxLayout = 2131362407;

        public static final int groupPlatform = 2131362440;

        public static final int imgClose = 2131362492;

        public static final int indicator = 2131362515;

        public static final int ivClose = 2131362602;

        public static final int ivCloseDeleteStatus = 2131362603;

        public static final int ivLike = 2131362651;

        public static final int ivMore = 2131362663;

        public static final int ivPlatform = 2131362680;

        public static final int ivPlay = 2131362681;

        public static final int ivSelect = 2131362704;

        public static final int ivStatusBk = 2131362708;

        public static final int ivThumb = 2131362726;

        public static final int ivTipClose = 2131362727;

        public static final int ivUnLike = 2131362739;

        public static final int ivVip = 2131362745;

        public static final int layoutSpace = 2131362832;

        public static final int line0 = 2131362842;

        public static final int line1 = 2131362843;

        public static final int line2 = 2131362844;

        public static final int lineRelease = 2131362846;

        public static final int lineRename = 2131362847;

        public static final int llAvatarTip = 2131362853;

        public static final int llGenerating = 2131362867;

        public static final int llProgress = 2131362875;

        public static final int loadingView = 2131362909;

        public static final int lvLoading = 2131362919;

        public static final int lyRetry = 2131362929;

        public static final int lyTip = 2131362937;

        public static final int lyVerGenerating = 2131362938;

        public static final int no_watermark_item = 2131363041;

        public static final int player = 2131363100;

        public static final int progress = 2131363115;

        public static final int refreshLayout = 2131363155;

        public static final int rv = 2131363185;

        public static final int rv1 = 2131363186;

        public static final int seekBar = 2131363263;

        public static final int stateView = 2131363365;

        public static final int tvAccelerate = 2131363495;

        public static final int tvCancel = 2131363548;

        public static final int tvChooseWork = 2131363555;

        public static final int tvCopy = 2131363572;

        public static final int tvDatetime = 2131363587;

        public static final int tvDelete = 2131363588;

        public static final int tvDesc = 2131363589;

        public static final int tvDuration = 2131363600;

        public static final int tvDurationNum = 2131363602;

        public static final int tvExportDuration = 2131363623;

        public static final int tvGenerateFailure = 2131363635;

        public static final int tvGenerating = 2131363638;

        public static final int tvGoVideo = 2131363644;

        public static final int tvInfo = 2131363658;

        public static final int tvManager = 2131363692;

        public static final int tvPlayedProgress = 2131363756;

        public static final int tvProgress = 2131363766;

        public static final int tvPublish = 2131363770;

        public static final int tvReason = 2131363775;

        public static final int tvRename = 2131363795;

        public static final int tvRetry = 2131363802;

        public static final int tvSave = 2131363811;

        public static final int tvSpaceSize = 2131363843;

        public static final int tvStorageSpace = 2131363854;

        public static final int tvTime = 2131363887;

        public static final int tvTipContent = 2131363899;

        public static final int tvTitle = 2131363902;

        public static final int tvTitleBar = 2131363903;

        public static final int tvTotalProgress = 2131363912;

        public static final int tvUpdate = 2131363922;

        public static final int tvVerDuration = 2131363938;

        public static final int tv_no_watermark = 2131364007;

        public static final int tv_no_watermark_tips = 2131364008;

        public static final int tv_watermark_item = 2131364048;

        public static final int vLine1 = 2131364069;

        public static final int vLine2 = 2131364070;

        public static final int viewDivider = 2131364126;

        public static final int viewPager2 = 2131364144;

        public static final int viewSelectStroke = 2131364146;

        public static final int viewSwitcher = 2131364150;

        public static final int viewTop = 2131364152;

        public static final int viewUnableSelect = 2131364156;

        public static final int vwBk = 2131364183;

        public static final int vwRelease = 2131364188;

        public static final int vwSave = 2131364189;
    }

    public static final class color {

        private color() {
            // 资源类不需要被实例化
        }

        public static final int colorStress = 2131099718;

        public static final int white = 2131100569;

        public static final int white_t8f = 2131100582;
    }

    public static final class string {

        private string() {
            // 资源类不需要被实例化
        }

        public static final int app_name = 2131951848;
    }

    public static final class style {

        private style() {
            // 资源类不需要被实例化
        }

        public static final int BottomSheetDialog = 2132017442;

        public static final int BottomSheetDialogWhite = 2132017443;

        public static final int ProjectTabTextStyle = 2132017533;

        public static final int bottomSheetStyleWrapper = 2132018334;
    }

    public static final class layout {

        private layout() {
            // 资源类不需要被实例化
        }

        public static final int activity_video_preview = 2131558517;

        public static final int dialog_preview_video_feedback = 2131558603;

        public static final int dialog_video_download_confirm = 2131558625;

        public static final int fragment_creative_text_list = 2131558663;

        public static final int fragment_main_creative = 2131558691;

        public static final int fragment_project_config = 2131558704;

        public static final int fragment_project_list = 2131558705;

        public static final int fragment_space_info = 2131558716;

        public static final int fragment_topic_config = 2131558733;

        public static final int fragment_video_config = 2131558736;

        public static final int fragment_video_list = 2131558737;

        public static final int item_list_creative_text = 2131558807;

        public static final int project_list_item = 2131558972;

        public static final int video_done_toast = 2131559021;

        public static final int video_list_item = 2131559022;
    }

    public static final class mipmap {

        private mipmap() {
            // 资源类不需要被实例化
        }

        public static final int ic24_edit_loading = 2131755028;
    }
}
