/*
 * Holds one record's sid and a set of per-section Int switches, and turns each switch into a
 * three-state Boolean. Each isOpen method reads only its own field, so there is no shared state
 * and the calls can run in any order. Because the class is Serializable, it can be passed around
 * as a whole.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * Each switch defaults to 0, which reads as null through its isOpen method, the same as a null
 * field or any value other than 1 and -1.
 */
data class UserIpStatusEntity(
    val id: Long? = null,
    val sid: String? = null,
    val industry: Int? = 0,
    val ip_style_tag: Int? = 0,
    val story: Int? = 0,
    val philosophy: Int? = 0,
    val slogan: Int? = 0,
    val company_intro: Int? = 0,
    val product_intro: Int? = 0,
    val ip_introduce: Int? = 0,
) : Serializable {
    /**
     * For example, industry = 1 gives true, -1 gives false, and 0, 2 or null give null, so callers
     * must treat the null case apart from false.
     */
    fun isOpenIndustry(): Boolean? {
        return when {
            industry != null && industry == 1 -> true
            industry != null && industry == -1 -> false
            else -> null
        }
    }

    fun isOpenIpStyleTag(): Boolean? {
        return when {
            ip_style_tag != null && ip_style_tag == 1 -> true
            ip_style_tag != null && ip_style_tag == -1 -> false
            else -> null
        }
    }

    fun isOpenStory(): Boolean? {
        return when {
            story != null && story == 1 -> true
            story != null && story == -1 -> false
            else -> null
        }
    }

    fun isOpenPhilosophy(): Boolean? {
        return when {
            philosophy != null && philosophy == 1 -> true
            philosophy != null && philosophy == -1 -> false
            else -> null
        }
    }

    fun isOpenSlogan(): Boolean? {
        return when {
            slogan != null && slogan == 1 -> true
            slogan != null && slogan == -1 -> false
            else -> null
        }
    }

    fun isOpenCompanyIntro(): Boolean? {
        return when {
            company_intro != null && company_intro == 1 -> true
            company_intro != null && company_intro == -1 -> false
            else -> null
        }
    }

    fun isOpenProductIntro(): Boolean? {
        return when {
            product_intro != null && product_intro == 1 -> true
            product_intro != null && product_intro == -1 -> false
            else -> null
        }
    }

    /**
     * Uses the same 1 / -1 / other mapping as the methods above, applied to ip_introduce.
     */
    fun isOpenIpIntroduce(): Boolean? {
        return when {
            ip_introduce != null && ip_introduce == 1 -> true
            ip_introduce != null && ip_introduce == -1 -> false
            else -> null
        }
    }

}
