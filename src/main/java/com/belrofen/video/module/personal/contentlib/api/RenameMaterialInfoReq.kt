/*
 * Request body that carries only the new title used to rename a material.
 */
package com.belrofen.video.module.personal.contentlib.api

import java.io.Serializable

data class RenameMaterialInfoReq(val title: String) : Serializable
