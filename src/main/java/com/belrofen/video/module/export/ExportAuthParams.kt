/*
 * Groups what an export authorization step needs: the project, the pay view model, the duration
 * figures computed by the caller, and callbacks to retry the export, report the outcome or show a
 * custom error. Only projectEntity, payViewModel, retryExportVideo, authSuccess and
 * calculateProjectTime must be given, and every other field has a default.
 */
package com.belrofen.video.module.export

import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.ui.pay.helper.IPayH5

data class ExportAuthParams(
    val payControl: IPayH5? = null,
    val projectEntity: ProjectConfigEntity,
    /**
    * pay viewmodel
    */
    val payViewModel: PayViewModel,
    /**
    * 支付弹窗入口
    */
    val payEnterType : Int? = null,
    /**
    * 重新生成此视频任务
    */
    val retryExportVideo: () -> Unit,
    /**
    * 鉴权成功回调，true：可进行视频生成  false：放弃生成
    */
    val authSuccess: (Boolean) -> Unit,
    /**
    * 服务端导出是否失败
    */
    val isServiceExportFailed: Boolean = false,
    /**
    * 自定义时长计费，传入差值
    */
    val durationOffset: Int = 0,
    /**
    * 此视频时长，调用者计算
    */
    val calculateProjectTime: Int,
    /**
    * 自定义错误处理方法
    */
    val failCustomShow: ((Throwable) -> Unit)? = null,
    val videoType: VideoCreateExtend.VideoType = VideoCreateExtend.VideoType.DEFAULT,
    /**
     * appsflyer 参数
     */
    val entrance:Int? = null,//付费入口
    val sourcePage: Int? =null,//触发付费源页面
    val createVideoSource: String = "default"//创建视频的来源
)
