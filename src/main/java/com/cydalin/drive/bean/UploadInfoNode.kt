/*
 * Serializable upload entry naming a parent id, path and tags; fileId and custom_name stay null
 * unless the caller sets them.
 */
package com.cydalin.drive.bean

import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.HiddenMode
import java.io.Serializable

data class UploadInfoNode(
    val parent_file_id:String,
    val path:String,
    val tags:List<Map<String,String>>,
    val fileId:String ?= null,
    val check_name_mode:Int = CheckNameMode.REJECT,
    val hidden:Int = HiddenMode.VISIBLE,
    val custom_name:String ?= null
) :Serializable
