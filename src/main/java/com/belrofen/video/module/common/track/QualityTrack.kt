package com.belrofen.video.module.common.track

import org.json.JSONException
import org.json.JSONObject

object QualityTrack {
    private const val TAG = "QualityTrack"

    /**
     * Holds TOPIC until a caller assigns another enter type.
     */
    var loginEnterType = EditPagerEnterType.TOPIC

    fun createProjectByEnterType(
        enterType: String,
        result: Boolean,
        reason: String?,
        duration: Long
    ) {
        // Maps the edit page enter type to the new project source reported
        val newProjectSource = when (enterType) {
            // The project source uses its own numbering, not the enter type's. For example
            // AVATAR_ENTER "4" is sent as "1" and DUB_ENTER "5" as "3". DEFAULT_ENTER, TOPIC and
            // every other unlisted type are sent as "0".
            EditPagerEnterType.AI_SCRIPT_ENTER -> "5"
            EditPagerEnterType.TEMPLATE_ENTER -> "2"
            EditPagerEnterType.EXCEPTION_ENTER -> "6"
            EditPagerEnterType.AVATAR_ENTER -> "1"
            EditPagerEnterType.DUB_ENTER -> "3"
            else -> "0"
        }
        createProject(newProjectSource, result, reason, duration)
    }

    /**
     * 上传云素材时上报
     * @param size upload material size
     * @param duration upload duration
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun uploadCloud(
        enterType: Int, size: Long, duration: Long, result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("upload_cloud_result", if (result) "0" else "1")
            put("upload_cloud_type", enterType.toString())
            // Integer division rounds down to whole kilobytes, so 1536 bytes reports 1 and any
            // size under 1024 reports 0.
            put("upload_cloud_size", size / 1024)// xxkb
            put("upload_cloud_duration", duration)
            // org.json drops the key when put is given a null value, so a null reason leaves the
            // field out instead of sending null.
            put("upload_cloud_reason", reason)
        }
        TrackManger.track("upload_cloud", map)
    }

    /**
     * 下载云素材时上报
     * @param size material size
     * @param duration download duration
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun downloadCloud(
        type: String, size: Long, duration: Long, result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("download_cloud_result", if (result) "0" else "1")
            put("download_cloud_type", type)
            // Rounded down to whole kilobytes, as in uploadCloud.
            put("download_cloud_size", size / 1024)
            put("download_cloud_duration", duration)
            put("download_cloud_reason", reason)
        }
        TrackManger.track("download_cloud", map)
    }

    /**
     * 项目上传时上报
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun uploadProject(
        result: Boolean, reason: String?, duration: Long
    ) {
        val map = JSONObject().apply {
            put("project_upload_result", if (result) "0" else "1")
            put("project_upload_duration", duration)
            put("project_upload_reason", reason)
        }
        TrackManger.track("project_upload", map)
    }

    /**
     * 下载materials时上报
     * @param size download material size
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun downloadOmp(
        type: String, size: Long, duration: Long, result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("download_omp_result", if (result) "0" else "1")
            put("download_omp_type", type)
            // Rounded down to whole kilobytes, so a file under 1024 bytes reports 0.
            put("download_omp_size", size / 1024)
            put("download_omp_duration", duration)
            put("download_omp_reason", reason)
        }
        TrackManger.track("download_omp", map)
    }

    /**
     * 新建工程时上报
     * @param source new project source
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun createProject(
        source: String, result: Boolean, reason: String?, duration: Long
    ) {
        // source is sent as given. createProjectByEnterType is the path that translates an enter
        // type first.
        val map = JSONObject().apply {
            put("new_project_source", source)
            put("new_project_result", if (result) "0" else "1")
            put("new_project_duration", duration)
            put("new_project_reason", reason)
        }
        TrackManger.track("new_project_create", map)
    }

    /**
     * 注册iCloud账号时上报
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    fun createCloudAccount(
        result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("icloud_account_result", if (result) "0" else "1")
            // Leaves the key out when reason is null, as a null put does in the upload and
            // download events.
            if (reason != null) {
                put("icloud_account_reason", reason)
            }
        }
        TrackManger.track("create_icloud_account", map)
    }

    /**
     * 注册wsid account
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    @Throws(JSONException::class)
    fun createWsidAccount(
        type: String, result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("wsid_account_type", type)
            put("wsid_account_result", if (result) "0" else "1")
            if (reason != null) {
                put("wsid_account_reason", reason)
            }
        }
        TrackManger.track("create_wsid_account", map)
    }

    /**
     * 登录iCloud时上报
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    @Throws(JSONException::class)
    fun loginCloud(
        result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("icloud_login_result", if (result) "0" else "1")
            if (reason != null) {
                // The reason goes under icloud_login_failure_result, not an *_reason key as in the
                // other events.
                put("icloud_login_failure_result", reason)
            }
        }
        TrackManger.track("icloud_login", map)
    }

    /**
     * 登录wsid时上报
     * @param result true:success("0"); false:failed("1")
     * @param reason failed reason
     */
    @Throws(JSONException::class)
    fun loginWsid(
        type: String, enterType: String, result: Boolean, reason: String?
    ) {
        val map = JSONObject().apply {
            put("login_wsid_type", type)
            put("login_wsid_entrance", enterType)
            put("login_wsid_result", if (result) "0" else "1")
            if (reason != null) {
                put("login_wsid_reason", reason)
            }
        }
        TrackManger.track("login_wsid", map)
    }
}
