package com.belrofen.video.module.common.track

import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.HUMAN
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.IMAGE
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum.VIDEO
import com.belrofen.video.module.common.project.MaskEntity
import com.belrofen.video.module.common.project.MaskEntity.Type.CIRCLE
import com.belrofen.video.module.common.project.MaskEntity.Type.HEART
import com.belrofen.video.module.common.project.MaskEntity.Type.RECTANGLE
import org.json.JSONObject

// Builds tracking events and sends them through TrackManger.
object TrackCommon {

    /*
    * @description 视频脚本输入和创作
    * @param topicSendResult 话题发送结果
    * @param sendText 输入的文字信息
    * @param topicSendDuration 创建影片用时
    * @param failureReason 失败原因
    */
    fun aiVideoTopicSend(
        topicSendResult: Int,
        sendText: String,
        topicSendDuration: Long,
        failureReason: String
    ) {
        val params = JSONObject()
        params.put("topic_send_result", topicSendResult)
        params.put("topic_send_textinfo", sendText)
        params.put("topic_send_duration", topicSendDuration)
        params.put("video_send_failure_reason", failureReason)
        TrackManger.track("ai_video_topic_send", params)
    }


    /*
    * @description 启动app
    * @param phone_model 手机型号
    * @param sys_caption 系统版本
    */
    fun appLaunch(phone_model: String, sys_caption: String) {
        val params = JSONObject()
        params.put("phone_model", phone_model)
        params.put("sys_caption", sys_caption)
        // The log runs before tracking, so the line appears even if track fails. codeGetClick logs
        // after tracking instead.
        logger { "phone_model: $phone_model, sys_caption: $sys_caption" }
        TrackManger.track("app_launch", params)

    }


    /*
    * @description 退出app
    * @param use_duration 使用app时长
    */
    fun appQuit(use_duration: Long) {
        val params = JSONObject()
        params.put("use_duration", use_duration)
        logger { "use_duration: $use_duration" }
        TrackManger.track("app_quit", params)

    }


    /*
    * @description 应用升级事件
    * @param entrance 进入入口
    */
    fun appUpdate(entrance: String) {
        val params = JSONObject()
        params.put("enter_entrance", entrance)
        TrackManger.track("app_update", params)
    }


    /*
    * @description 应用确定点击埋点
    * @param recording_entrance 应用录制入口
    */
    fun applyClick(recording_entrance: Int) {
        val params = JSONObject()
        params.put("recording_entrance", recording_entrance)
        // The event name "application_click" differs from the method name, so search by the event
        // string when matching reports.
        TrackManger.track("application_click", params)

    }


    /*
    * @description 应用商店引导评分图标按钮点击事件
    * @param iconName 应用商店引导评分图标按钮名称[Int]
    */
    fun appstoreRateClick(iconName: Int) {
        val params = JSONObject()
        // The Int is sent as its decimal string, for example 3 becomes "3", not the JSON number 3.
        // Changing this to a number changes the reported type.
        params.put("icon_name", iconName.toString())
        TrackManger.track("appstore_rate_click", params)
    }

    /*
   * @description 应用商店引导评分弹窗展示事件
   */
    fun appstoreRateShow() {
        // An empty JSONObject is still passed, so the event is recorded with no properties.
        val params = JSONObject()
        TrackManger.track("appstore_rate_show", params)

    }


    /*
    * @description 资产弹窗页面访问事件
    * @param pageType 页面分类
    */
    fun assetLibraryView(pageType: String) {
        val params = JSONObject()
        params.put("page_type", pageType)
        TrackManger.track("asset_library_view", params)
    }


    /*
    * @description 资产遮罩事件
    * @param layerType 图层类型
    * @param maskType 遮罩类型
    */
    fun assetsMask(layerType: LayerEntity.LayerTypeEnum, maskType: MaskEntity.Type) {
        // Events are sent only for layer and mask types mapped here. Any other layer type returns
        // before tracking, so nothing is reported. VIDEO and IMAGE share the code "1", so the
        // event cannot tell them apart.
        val layerTypeStr = when (layerType) {
            VIDEO, IMAGE -> "1"
            HUMAN -> "0"
            else -> return
        }
        // Mask shapes map to fixed string codes: CIRCLE "0", HEART "1", RECTANGLE "2". Any other
        // shape returns early and sends no event, even when the layer type was mapped.
        val maskTypeStr = when (maskType) {
            CIRCLE -> "0"
            HEART -> "1"
            RECTANGLE -> "2"
            else -> return
        }

        val params = JSONObject()
        params.put("assets_mask_class_one", layerTypeStr)
        params.put("assets_mask_shape", maskTypeStr)
        TrackManger.track("assets_mask", params)

    }


    /*
    * @description 资产使用数量导出点击事件
    * @param sceneNum 资产使用场景总数量
    * @param sceneVideoNumMax 资产使用视频热点最大数量
    * @param sceneUploadNum 资产使用上传视频热点数量
    * @param sceneNoHumanNum 资产使用暂无数字人热点数量
    * @param sceneTemplateNum 资产使用模版热点数量
    * @param backgroundUploadNum 资产使用背景是上传数量
    * @param digitalHumanNum 资产使用真人-数字人数量
    * @param digitalHumanTypeNum 资产使用真人-数字人库类目总数量
    * @param dubbingTypeNum 资产使用配音类目总数量
    * @param textBoxNum 资产使用文本框数量
    * @param textTemplateNum 资产使用文本框模版数量
    * @param stickerNum 资产使用贴纸数量
    * @param pictureUploadNum 资产使用上传图片数量
    * @param videoUploadNum 资产使用上传视频数量
    * @param isBgm 资产是否使用bgm[Boolean]: true: 是，false: 否
    * @param assetsTotalNum 资产使用总数量
    */
    fun assetsUseNumExportClick(sceneNum: Int, sceneVideoNumMax: Int, sceneUploadNum: Int, sceneNoHumanNum: Int, sceneTemplateNum: Int, backgroundUploadNum: Int, digitalHumanNum: Int, digitalHumanTypeNum: Int, dubbingTypeNum: Int, textBoxNum: Int, textTemplateNum: Int, stickerNum: Int, pictureUploadNum: Int, videoUploadNum: Int, isBgm: Boolean, assetsTotalNum: Int) {
        val params = JSONObject()
        params.put("scene_num", sceneNum)
        params.put("scene_video_num_max", sceneVideoNumMax)
        params.put("scene_upload_num", sceneUploadNum)
        params.put("scene_no_human_num", sceneNoHumanNum)
        params.put("scene_template_num", sceneTemplateNum)
        params.put("background_upload_num", backgroundUploadNum)
        params.put("digital_human_num", digitalHumanNum)
        params.put("digital_human_type_num", digitalHumanTypeNum)
        params.put("dubbing_type_num", dubbingTypeNum)
        params.put("text_box_num", textBoxNum)
        params.put("text_template_num", textTemplateNum)
        params.put("sticker_num", stickerNum)
        params.put("picture_upload_num", pictureUploadNum)
        params.put("video_upload_num", videoUploadNum)
        // is_bgm is a JSON boolean, unlike the "0"/"1" string codes used by the launch and
        // project-creation events.
        params.put("is_bgm", isBgm)
        params.put("assets_total_num", assetsTotalNum)
        TrackManger.track("assets_use_num_export_click", params)
    }


    /*
    * @description 上报数据使用资产导出记录主导出按钮点击事件
    * @param assetsClassOne 资产使用一级类目
    * @param assetsClassTwo 资产使用二级类目
    * @param videoTemplateId 视频模版id
    * @param videoTemplateName 视频模版名称
    * @param videoTemplateTag 视频模版标签
    */
    fun assetsUseRecordExportClick(assetsClassOne: String, assetsClassTwo: String, videoTemplateId: String, videoTemplateName: String, videoTemplateTag: String) {
        val params = JSONObject()
        params.put("assets_class_one", assetsClassOne)
        params.put("assets_class_two", assetsClassTwo)
        params.put("video_template_id", videoTemplateId)
        params.put("video_template_name", videoTemplateName)
        params.put("video_template_tag", videoTemplateTag)
        TrackManger.track("assets_use_record_export_click", params)
    }


    /*
    * @description 录制播放点击
    * @param recordingEntrance 播放合成音频入口
    *
    */
    fun auditionPlayClick(recordingEntrance: Int) {
        val params = JSONObject()
        params.put("recording_entrance", recordingEntrance)
        TrackManger.track("audition_play_click", params)
    }


    /*
    * @description 上报授权弹窗操作事件
    * @param enterEntrance 授权弹窗进入入口[Int?]
    * @param clickSource 授权弹窗点击来源[Int]
    * @param authType 授权类型[String]
    */
    fun authClick(enterEntrance: Int?, clickSource: Int, authType: String) {
        val params = JSONObject()
        // When enterEntrance is null the key is absent, not null, and only click_source and
        // auth_type are sent.
        enterEntrance?.let {
            params.put("enter_entrance", it)
        }
        params.put("click_source", clickSource)
        params.put("auth_type", authType)
        TrackManger.track("auth_click", params)
    }


    /*
    * @description 上报授权弹窗展示事件
    * @param enterEntrance 授权弹窗进入入口[Int?]
    * @param authType 授权类型[String]
    */
    fun authShow(enterEntrance: Int?, authType: String) {
        val params = JSONObject()
        // As in authClick, a null entrance drops the enter_entrance key.
        enterEntrance?.let {
            params.put("enter_entrance", it)
        }
        params.put("auth_type", authType)
        TrackManger.track("auth_show", params)
    }


    /*
    * @description 首页banner点击
    * @param name Banner点击名称
    */
    fun bannerClick(name: String) {
        val params = JSONObject()
        params.put("home_banner_name", name)
        // Reported under "home_banner_click", not a name derived from bannerClick.
        TrackManger.track("home_banner_click", params)
    }


    /*
    * @description banner码点击保存图片埋点
    * @param title 海报名称
    */
    fun bannerQRSave(title: String) {
        val params = JSONObject()
        params.put("banner_QR_name", title)
        TrackManger.track("banner_QR_save", params)
    }


    /**
     * description 权益说明信息点击
     * param benefitExplainName权益说明信息点击的名称
     */
    fun benefitExplainClick(benefitExplainName: Int) {
        val params = JSONObject()
        // Sent as a string, for example 2 becomes "2", matching appstoreRateClick rather than a
        // numeric field.
        params.put("benefit_explain_name", benefitExplainName.toString())
        TrackManger.track("benefit_explain_click", params)
    }


    /*
    * @description 绑定手机号
    * @param mobile 手机号
    * @param id 设备id
    */
    fun bindPhoneNumber(mobile: String, id: String) {
        val params = JSONObject()
        params.put("phone_number", mobile)
        TrackManger.track("bind_phone_number", params)

    }


    /*
    * @description 案例按钮点击事件
    * @param buttonName 按钮名称
    */
    fun caseButtonClick(buttonName: String) {
        val params = JSONObject()
        params.put("button_name", buttonName)
        TrackManger.track("case_button_click", params)
    }


    /*
    * @description 案例视频点击事件
    * @param name 标题名称
    */
    fun caseVideoClick(name: String) {
        val params = JSONObject()
        params.put("title_name", name)
        TrackManger.track("case_video_click", params)
    }


    /*
    * @description cmp弹窗出现事件
    * @param use_duration 使用时长
    */
    fun cmpPopupShow(use_duration: Long) {
        val params = JSONObject()
        params.put("use_duration", use_duration)
        TrackManger.track("cmp_popup_show", params)
    }


    /*
    * @description 获取验证码点击
    * @param entrance 验证码下一步入口
    */
    fun codeGetClick(entrance: String) {
        val params = JSONObject()
        params.put("code_get_next", entrance)
        TrackManger.track("code_get_click", params)
        // Logging follows the track call, so the params shown are the same object that was just
        // sent.
        logger { "codeGetClick: $params" }
    }


    /*
    * @description 启动Crash界面是否选择继续
    * @param continueLaunch 是否继续启动[Boolean]
    */
    fun crashLaunchView(continueLaunch: Boolean) {
        val params = JSONObject()
        // The mapping is inverted against the flag. Continuing sends "0" and not continuing sends
        // "1", so a true/false cast on the receiving side would read it backwards.
        params.put("crash_launch_view_choose", if (continueLaunch) "0" else "1")
        TrackManger.track("crash_launch_view", params)
    }


    /*
    * @description 创建空白视频页面创建时间点上报
    * @param videoTaskSource 视频任务来源
    * @param useDuration 使用时间
    * @param useFailureResult 使用失败结果
    * @param useFailureCode 使用失败code
    * @param useFailureInfo 使用失败信息
    */
    fun createBlankProject(
        videoTaskSource: Int,
        useDuration: Long,
        useFailureResult: Boolean,
        useFailureCode: String?,
        useFailureInfo: String?,
    ) {
        val params = JSONObject()
        // The source is sent as a string while use_duration stays a number, so the two fields
        // arrive with different JSON types.
        params.put("video_task_source", videoTaskSource.toString())
        params.put("use_duration", useDuration)
        // As in crashLaunchView, true becomes "0" and false becomes "1". The value is a string
        // code, not a JSON boolean.
        params.put("use_failure_result", if (useFailureResult) "0" else "1")
        // A null failure code or info leaves the key out entirely rather than sending an empty
        // value, so successful runs carry only source, duration and result.
        useFailureCode?.let { params.put("use_failure_code", it) }
        useFailureInfo?.let { params.put("use_failure_info", it) }
        // The event name ends in "_pagecreate", unlike the method name.
        // digital_human_page_pagecreate follows the same pattern.
        TrackManger.track("create_blank_video_pagecreate", params)
    }


    /*
    * @description 创建空白视频点击事件
    * @param videoRatio 视频方向
    * @param createEntrance 创建入口
    */
    fun createBlankVideo(videoRatio: String, createEntrance: String) {
        val params = JSONObject()
        params.put("video_ratio", videoRatio)
        params.put("create_entrance", createEntrance)
        TrackManger.track("create_blank_video", params)
    }


    /*
    * @description 数字人页面创建时间点上报
    * @param useDuration 使用时间
    * @param useFailureResult 使用失败结果
    * @param entrance 进入来源
    * @param useFailureCode 使用失败code
    * @param useFailureInfo 使用失败信息
    */
    fun createDigitalHumanProject(
        useDuration: Long,
        useFailureResult: Boolean,
        entrance: String,
        useFailureCode: String?,
        useFailureInfo: String?,
    ) {
        val params = JSONObject()
        params.put("use_duration", useDuration)
        // Same inverted string code as createBlankProject: true gives "0", false gives "1".
        params.put("use_failure_result", if (useFailureResult) "0" else "1")
        params.put("enter_entrance", entrance)
        useFailureCode?.let { params.put("use_failure_code", it) }
        useFailureInfo?.let { params.put("use_failure_info", it) }
        TrackManger.track("digital_human_page_pagecreate", params)
    }


    /*
    * @description 创建数字人视频点击事件
    * @param searchKey 搜索内容
    * @param humanId 数字人id
    * @param humanName 数字人名称
    * @param humanRatio 视频方向
    */
    fun createDigitalHumanVideo(
        searchKey: String,
        humanId: String,
        humanName: String,
        humanRatio: String,
    ) {
        val params = JSONObject()
        params.put("human_search_key", searchKey)
        params.put("digital_human_id", humanId)
        params.put("digital_human_name", humanName)
        params.put("digital_human_ratio", humanRatio)
        TrackManger.track("create_digital_human_video", params)
    }


    /*
    * @description 自定义下单 - 克隆声音
    * @param audioName 已克隆声音名称
    * @param contactPhone 已填写的联系方式
    * @param submitResult 提交结果[Boolean]
    * @param failReason 原因
    */
    fun customAudioTaskSubmit(audioName: String, contactPhone: String?, submitResult: Boolean, failReason: String?) {
        val params = JSONObject()
        params.put("voice_name", audioName)
        // With org.json, putting a null value removes the key, so a null contactPhone leaves
        // contact_phone absent. An empty string is still sent.
        params.put("contact_phone", contactPhone)
        params.put("submit_result", submitResult)
        // fail_reason is omitted for both null and empty strings, a stricter check than the one
        // used for contact_phone just above.
        if (!failReason.isNullOrEmpty()) {
            params.put("fail_reason", failReason)
        }
        TrackManger.track("custom_task_submit", params)
    }


    /*
    * @description 进入克隆人页面
    * @param enterEntrance 进入入口
    */
    fun customAvatarPageShow(enterEntrance: String) {
        val params = JSONObject()
        params.put("enter_entrance", enterEntrance)
        // Page shows are reported as "enter_custom_page", not a name based on the method.
        TrackManger.track("enter_custom_page", params)
    }


    /*
    * @description 自定义下单 - 克隆人
    * @param avatarName 已克隆人名称
    * @param contactPhone 已填写的联系方式
    * @param submitResult 提交结果[Boolean]
    * @param avatarType 克隆类型
    * @param avatarBackground 克隆背景图
    * @param failReason 原因
    */
    fun customAvatarTaskSubmit(
        avatarName: String,
        contactPhone: String,
        submitResult: Boolean,
        avatarType: String,
        avatarBackground: String,
        failReason: String?,
    ) {
        val params = JSONObject()
        params.put("avatar_name", avatarName)
        params.put("contact_phone", contactPhone)
        params.put("submit_result", submitResult)
        params.put("avatar_type", avatarType)
        params.put("avatar_background", avatarBackground)
        if (!failReason.isNullOrEmpty()) {
            params.put("fail_reason", failReason)
        }
        // This shares the event name "custom_task_submit" with customAudioTaskSubmit. The two are
        // told apart only by their keys: avatar_name, avatar_type and avatar_background here,
        // voice_name there.
        TrackManger.track("custom_task_submit", params)
    }


    /*
    * @description 克隆数字人
    * @param type 类型
    */
    fun customDigitalHumanClone(type:Int){
        val params = JSONObject()
        params.put("type", type)
        TrackManger.track("custom_digital_human_clone", params)
    }


    /*
    * @description 数字人录制素材页面
    * @param clickName 点击名称
    */
    fun customDigitalHumanMediaCheck(clickName: String){
        val params = JSONObject()
        params.put("click", clickName)
        TrackManger.track("custom_digital_human_media_check", params)
    }


    /*
    * @description 数字人录制页面跳转上传视频页面
    * @param addType 上传类型
    */
    fun customDigitalHumanMediaPage(addType: String){
        val params = JSONObject()
        params.put("add_type", addType)
        TrackManger.track("custom_digital_human_media_page", params)
    }


    /*
    * @description 数字人录制发回结果
    * @param record_result 录制结果
    * @param video_size 视频大小
    */
    fun customDigitalHumanShootPage(record_result: Int, video_size: Long){
        val params = JSONObject()
        // record_result goes out as a string, but video_size stays a JSON number.
        params.put("record_result", record_result.toString())
        params.put("video_size", video_size)
        TrackManger.track("custom_digital_human_shoot_page", params)
    }


    /*
    * @description 自定义预览上传弹窗记录点击
    * @param entrance 入口类型
    */
    fun customNowClick(entrance: String){
        val params = JSONObject()
        params.put("enter_entrance", entrance)
        TrackManger.track("custom_now_click", params)
    }


    /*
    * @description 上报克隆的结果
    * @param record_result 克隆结果
    */
    fun customVoiceClone(record_result: Int){
        val params = JSONObject()
        // The result is stringified as in customDigitalHumanShootPage, so both clone events report
        // record_result with the same type.
        params.put("record_result", record_result.toString())
        TrackManger.track("custom_voice_clone", params)
    }


    /*
    * @description 删除账号
    * @param mobile 绑定手机号
    */
    fun deleteAccount(mobile: String) {
        val params = JSONObject()
        params.put("account_phone_number", mobile)
        TrackManger.track("delete_account", params)
    }


    /*
    * @description 恶意判定
    * @param isHack 是否恶意
    */
    fun devAppCheck(isHack: Boolean) {
        val params = JSONObject()
        // Sent as a JSON boolean true or false.
        params.put("dev_is_hack", isHack)
        TrackManger.track("dev_app_check", params)
    }


    /*
    * @description 数字人入口点击事件
    */
    fun digitalHumanEntranceClick() {
        // The event carries no properties; the event name alone records the click.
        val params = JSONObject()
        TrackManger.track("digital_human_entrance_click", params)
    }


    /**
     * @description 创作-灵感tab点击事件
     * @param tabSource tab来源
     */
    fun discoveryTabClick(tabSource: String) {
        val params = JSONObject()
        params.put("tab_source", tabSource)
        TrackManger.track("discovery_tab_click", params)
    }


    /**
     * @description 编辑页一级tab点击事件
     * @param tabType 一级tab类型 [String]
     */
    fun editPageFirstTabClick(tabType:String){
        val params = JSONObject()
        params.put("tab_type", tabType)
        TrackManger.track("editpage_first_tab_click", params)
    }


    /**
     * @description 编辑页资源库点击事件
     * @param tabType 资源库类型 [String]
     */
    fun editPageResourceClick(tabType:String){
        val params = JSONObject()
        params.put("tab_type", tabType)
        TrackManger.track("editpage_resource_click", params)
    }

}
