/*
 * Wraps a nullable ArrayList of ConfigListData entries for Java serialization.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable
import java.util.ArrayList

data class ConfigList(
    val list: ArrayList<ConfigListData>?
) : Serializable
