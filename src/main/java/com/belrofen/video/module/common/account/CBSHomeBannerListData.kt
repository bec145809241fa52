/*
 * Pairs a version string with a nullable banner list that defaults to empty.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSHomeBannerListData(
        val version: String = "",
        val list: ArrayList<CBSHomeBannerData>? = arrayListOf())
: Serializable
