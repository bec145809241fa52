/*
 * Holds route path strings as public static final constants, one for each screen, fragment or
 * service, grouped under banner comments by feature module. Each path starts with a slash and a
 * first segment naming its group, such as module_pay or module_edit, followed by the target name;
 * several services add a service segment between the two. The class keeps no state, and callers
 * read the constants directly. Because each value is a compile-time constant, Java copies the
 * literal into the classes that use it, so a changed string reaches them only after they are
 * recompiled. Search for the string value as well as the constant name when tracing where a route
 * is used.
 */
package com.belrofen.video.module.common.constants;

import org.jetbrains.annotations.NotNull;

/**
 * description ：对外暴露的路由
 */
public final class RouterConstants {


    /**--------------------用户模块部分 pay-----------------------**/

    /**
     * 支付模块服务
     */
    @NotNull
    public static final String PAY_SERVICE = "/module_pay/service/pay_service";
    /**
     * 会员充值页面
     */
    @NotNull
    public static final String VIP_ACTIVITY = "/module_pay/vip_activity";
    /**
     * pro计划页面
     */
    @NotNull
    public static final String PRO_PLANS_ACTIVITY = "/module_pay/pro_plans_activity";
    /**
     * 开通云空间
     */
    @NotNull
    public static final String CLOUD_STORAGE_ACTIVITY = "/module_pay/open_cloud_storage_activity";
    /**
     * 云空间
     */
    @NotNull
    public static final String CLOUD_SPACE_ACTIVITY = "/module_pay/open_cloud_activity";
    /**
     * 开通pro计划
     */
    @NotNull
    public static final String PRO_ACTIVITY = "/module_pay/pro_activity";
    /**
     * 开通pro计划
     */
    @NotNull
    public static final String VIP_PACKAGE_ACTIVITY = "/module_pay/vip_package_activity";
    /**
     * 数字人会员充值页面
     */
    @NotNull
    public static final String MEMBER_PAY_ACTIVITY = "/module_pay/member_pay_activity";
    /**
     * 数字人口播内购页面
     */
    @NotNull
    public static final String TALKING_PHOTO_PAY_ACTIVITY = "/module_pay/talking_photo_pay_activity";



    /**--------------------公用模块部分-----------------------**/
    // app入口 service
    @NotNull
    public static final String APP_SERVICE = "/app/app_module_service";

    // 相册选择页面
    @NotNull
    public static final String PICTURE_SELECT = "/picture_selector/picture_select";
    // 裁剪页面
    @NotNull
    public static final String PICTURE_CROP = "/picture_selector/picture_crop";
    /**
     * Sits in the shared section, and its group segment is module_common, while the picture
     * selector paths just above use picture_selector as their group.
     */
    @NotNull
    public static final String VIDEO_ACTIVITY = "/module_common/video_activity";



    /**--------------------用户模块部分 account-----------------------**/
    // 登录
    @NotNull
    public static final String LOGIN_ACTIVITY = "/module_account/login_activity";
    // 测试登录页面
    @NotNull
    public static final String LOGIN_TEST_ACTIVITY = "/module_account/login_test_activity";
    // 注销
    @NotNull
    public static final String CANCELLATION_ACTIVITY = "/module_account/cancellation_activity";
    // Personal data页
    @NotNull
    public static final String PERSONAL_DATA_ACTIVITY = "/module_account/personal_data_activity";
    // 个性化
    @NotNull
    public static final String PERSONALIZE_ACTIVITY = "/module_account/personalize_activity";
    // 修改绑定手机号页面
    @NotNull
    public static final String BIND_MOBILE_ACTIVITY = "/module_account/bind_mobile_activity";
    // 订单管理页面
    @NotNull
    public static final String ORDER_MANGER_ACTIVITY = "/module_account/order_manger_activity";
    // accountService服务
    @NotNull
    public static final String ACCOUNT_MODEL = "/module_account/account_model";



    /**--------------------用户模块部分 personal-----------------------**/
    // 消息盒子页面
    @NotNull
    public static final String MESSAGE_BOX_ACTIVITY = "/module_personal/message_box";
    // 导览页面
    @NotNull
    public static final String GUIDANCE_ACTIVITY = "/module_personal/guidance_activity";

    // 设置页面
    @NotNull
    public static final String SET_ACTIVITY = "/module_personal/set_activity";
    // 资产页面
    @NotNull
    public static final String ASSETS_ACTIVITY = "/module_personal/assets_activity";

    /**
     * Shares the message_box prefix with MESSAGE_BOX_ACTIVITY but adds a _model suffix, so the two
     * remain separate paths within the module_personal group.
     */
    @NotNull
    public static final String MESSAGE_BOX_MODEL = "/module_personal/message_box_model";

    // 订单
    @NotNull
    public static final String ORDER_ACTIVITY = "/module_personal/order_activity";

    // 加入群聊
    @NotNull
    public static final String JOIN_GROUP_CHAT = "/module_personal/join_group_chat";
    // 个人中心服务
    @NotNull
    public static final String PERSONAL_SERVICE = "/module_personal/service";

    /**--------------------home模块部分 home-----------------------**/
    // 语音输入页面
    @NotNull
    public static final String SEARCH_VOICE = "/module_home/search_voice_activity";

    // 模板详情页面
    @NotNull
    public static final String TEMPLETE_DETAILS_ACTIVITY = "/module_home/templete_details_ctivity";

    // AI视频翻译
    @NotNull
    public static final String AI_VIDEO_TRANSLATE = "/module_home/ai_video_translate";

    /**
     * Listed among the home paths, yet its first segment is module_edit, so by path it belongs to
     * the edit group.
     */
    @NotNull
    public static final String MY_ASSETS = "/module_edit/my_assets";
    //AI视频翻译引导
    @NotNull
    public static final String AI_VIDEO_TRANSLATE_GUIDE = "/module_home/ai_video_translate_guide";

    /**
     * Ends in a bare home segment; MAIN_HOME_IP_FRAGMENT ends the same way, and only the first
     * segment, module_home versus module_home_ip, tells the two apart.
     */
    @NotNull
    public static final String MAIN_HOME_FRAGMENT = "/module_home/home";
    // 首页服务
    @NotNull
    public static final String HOME_SERVICE = "/module_home/service/home_service";
    /**
     * The last segment is user_collection rather than a form of the constant's own name.
     */
    @NotNull
    public static final String HOME_COLLECTION = "/module_home/user_collection";
    // 智能剧本
    @NotNull
    public static final String SMART_SCRIPT = "/module_home/smart_script";



    /**--------------------project模块部分 project-----------------------**/
    @NotNull
    public static final String  MAIN_PROJECT_FRAGMENT = "/module_project/project";
    // 项目服务
    @NotNull
    public static final String  PROJECT_SERVICE = "/module_project/service";



    /**--------------------discover模块部分 discover-----------------------**/
    @NotNull
    public static final String  MAIN_DISCOVER_FRAGMENT = "/module_discover/main_discover_fragment";
    /**
     * Discover paths keep the full target name, including its _activity or _fragment suffix, as
     * the final segment.
     */
    @NotNull
    public static final String  TP_CATEGORY_ACTIVITY = "/module_discover/tp_category_activity";
    /**
     * Differs from TP_CATEGORY_ACTIVITY only in the first word of the last segment, template
     * versus tp.
     */
    @NotNull
    public static final String  TEMPLATE_CATEGORY_ACTIVITY = "/module_discover/template_category_activity";




    /**--------------------personal模块部分 personal-----------------------**/
    @NotNull
    public static final String MAIN_PERSONAL_FRAGMENT = "/module_personal/personal";


    /**--------------------home-ip模块部分 ip-----------------------**/

    // 首页
    @NotNull
    public static final String MAIN_HOME_IP_FRAGMENT = "/module_home_ip/home";


    // cmp服务
    @NotNull
    public static final String  CMP_SERVICE = "/module_cmp/cmp_service";

    /**--------------------avatar-square模块部分 avatarSquare-----------------------**/

    //avatar list
    @NotNull
    public static final String AVATAR_VIDEO_ACTIVITY = "/module_avatar_square/avatar_list_activity";

    //avatar select list
    @NotNull
    public static final String AVATAR_SELECT_ACTIVITY = "/module_avatar_square/avatar_select_activity";

    //avatar preview
    @NotNull
    public static final String AVATAR_PREVIEW_ACTIVITY = "/module_avatar_square/avatar_preview_activity";




    /**--------------------edit模块部分 edit-----------------------**/
    // 字幕长编辑页面
    @NotNull
    public static final String EDIT_MAIN_ACTIVITY = "/module_edit/main";
    // 一键成片页 ：select dub  voice  music
    @NotNull
    public static final String EDIT_SIMPLE_ACTIVITY = "/module_edit/simple_edit";
    // 数字人口播主页
    @NotNull
    public static final String TALKING_PHOTO_MAIN_ACTIVITY = "/module_edit/talking_photo";
    // 选配音页
    @NotNull
    public static final String SELECT_DUB_ACTIVITY = "/module_edit/select_dub";
    // 指令式选配音页
    @NotNull
    public static final String DUB_SQUARE_ACTIVITY = "/module_edit/dub";
    //定制化配音页
    @NotNull
    public static final String DUB_CUSTOMIZE_ACTIVITY = "/module_edit/dub_customize";

    // 音乐
    @NotNull
    public static final String EDIT_MUSIC_ACTIVITY = "/module_edit/music";
    /**
     * Has three segments, with material as an extra level between the module group and the target
     * name.
     */
    @NotNull
    public static final String EDIT_MATERIAL_PREVIEW_ACTIVITY = "/module_edit/material/preview";
    /**
     * Edit module services share the /module_edit/service/ prefix, and the last segment names the
     * service.
     */
    @NotNull
    public static final String EDIT_TRACKER_SERVICE = "/module_edit/service/edit_tracker";
    @NotNull
    public static final String EDIT_SERVICE = "/module_edit/service/edit_service";
    /**
     * Also uses the edit service prefix even though the name speaks of video projects, so by path
     * it belongs to module_edit, not module_project.
     */
    @NotNull
    public static final String VIDEO_PROJECT_SERVICE = "/module_edit/service/video_project_service";


    /**
     * Belongs to the module_edit group even though it is declared after the edit services, with
     * exporting as its final segment.
     */
    @NotNull
    public static final String EXPORTING_ACTIVITY = "/module_edit/exporting";

    /**--------------------project 项目模块部分 project-----------------------**/

    //视频预览页面
    @NotNull
    public static final String VIDEO_PREVIEW_ACTIVITY = "/module_project/video_preview_activity";


    /**--------------------ip 项目模块部分 ip-----------------------**/
    @NotNull
    public static final String IP_ASSISTANT_ACTIVITY = "/module_home_ip/ip_assistant";
    /**
     * The FRAGMENT suffix appears in the name, yet the path has the same two-segment shape as the
     * activity paths in this group.
     */
    @NotNull
    public static final String IP_SUMMARY_INFO_FRAGMENT = "/module_home_ip/ip_summary_info_fragment";
    @NotNull
    public static final String TOPIC_RESULT_ACTIVITY = "/module_home_ip/topic_result_activity";
    /**
     * This is the only path in the ip group with a service segment, following the
     * /group/service/name shape that the pay, home and edit services also use.
     */
    @NotNull
    public static final String IP_ASSISTANT_SERVICE = "/module_home_ip/service/ip_assistant_service";
    /**
     * EDIT_IP_RESULT_ACTIVITY and VIEW_IP_RESULT_ACTIVITY differ only in their edit_ and view_
     * prefixes.
     */
    @NotNull
    public static final String EDIT_IP_RESULT_ACTIVITY = "/module_home_ip/edit_ip_result_activity";
    @NotNull
    public static final String VIEW_IP_RESULT_ACTIVITY = "/module_home_ip/view_ip_result_activity";
    // 封面背景
    @NotNull
    public static final String BACKGROUND_LIST_ACTIVITY = "/module_home_ip/background_list_activity";
    //图片设置page
    @NotNull
    public static final String IMAGE_SETTINGS_ACTIVITY = "/module_home_ip/image_settings_activity";
    //图片设置引导page
    @NotNull
    public static final String IMAGE_SETTINGS_WELCOME_ACTIVITY = "/module_home_ip/image_settings_welcome_activity";
    //主题 page
    @NotNull
    public static final String MAIN_TOPIC_ACTIVITY = "/module_home_ip/main_topic_activity";


    /**--------------------  aidialogue---------------------------**/

   @NotNull
   public static final String AI_DIALOGUE_SERVICE = "/module_ai_dialogue/ai_dialogue_service";
   /**
    * Uses the same module_ai_dialogue group as AI_DIALOGUE_SERVICE but has no service segment in
    * its path.
    */
   @NotNull
   public static final String AI_DIALOGUE_ACTIVITY = "/module_ai_dialogue/ai_dialogue";


   /**-------------------google pay----------------------------------*/

   @NotNull
   public static final String GOOGLE_PAY_SERVICE = "/module_google_pay/service/pay_service";

   /**--------------------搜索 模块部分 -----------------------**/

   @NotNull
   public static final String SEARCH_ACTIVITY = "/module_search/search_activity";

   /**--------------------pushService---------------------------**/

    @NotNull
    public static final String PUSH_SERVICE = "/push/push_service";

    /**--------------------debug模块部分 debug-----------------------**/

    @NotNull
    public static final String DEBUG_ACTIVITY = "/module_debug/debug_activity";

    /**--------------------定制化形象 模块部分 -----------------------**/

    //定制化修改音频 page
    @NotNull
    public static final String CUSTOMIZE_AUDIO_ACTIVITY = "/module_customize_avatar/customize_audio_activity";
    //定制化形象 page
    @NotNull
    public static final String CUSTOMIZE_AVATAR_ACTIVITY = "/module_customize_avatar/customize_avatar_activity";
    //定制化形象 service
    @NotNull
    public static final String CUSTOMIZE_AVATAR_SERVICE = "/module_customize_avatar/customize_avatar_service";

    /**
     * This is the sole instance, since the constructor is private; every route is a static field,
     * so the instance carries no state of its own.
     */
    @NotNull
    public static final RouterConstants INSTANCE = new RouterConstants();

    /**
     * Private, so no instance beyond INSTANCE can be created from outside the class.
     */
    private RouterConstants() {
    }

}
