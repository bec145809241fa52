/*
 * Maps the app's attribution events to Adjust event tokens and reports them through the Adjust
 * SDK. Four of the tokens are picked between two values by a build flag.
 */
package com.belrofen.video.module.common.track.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belrofen.video.module.common.FlagConstants

/**
 * Read once when the file's properties initialise, so the token choice below is fixed for the life
 * of the process.
 */
private val overSeas = FlagConstants.DEFAULT_FLAG

internal val CLICK_SUBSCRIBE_VALUE = if (overSeas) "ng6xhc" else "5gskjw"

internal val SUBSCRIBE_MONTHLY_VALUE = if (overSeas) "9que6i" else "ubra80"

internal val SUBSCRIBE_YEARLY_VALUE = if (overSeas) "a1q5m4" else "sibi2g"

//*************** Purchase Success Event ***************

internal val PURCHASE_CLOUD_VALUE = if (overSeas) "rjd1w0" else "2uza7k"

/**
 * These tokens have no flagged alternative and are the same in either build.
 */
private const val PURCHASE_TIME_VALUE = "hljnx7"
private const val PURCHASE_TIME2_VALUE = "4kj753"
private const val PURCHASE_40MIN_VALUE = "lhufbx"

private const val SUBSCRIBE_QUARTERLY_VALUE = "nylcm8"

private const val SUBSCRIBE_YEARLY_ESSENTIAL_VALUE = "d64zkw"

private const val SUBSCRIBE_YEARLY_PRO_VALUE = "usym93"

/** The Adjust events the app reports, each with its event token. */
enum class AdjustEventEnum(val token: String) {
    CLICK_SUBSCRIBE(CLICK_SUBSCRIBE_VALUE),
    SUBSCRIBE_MONTHLY(SUBSCRIBE_MONTHLY_VALUE),
    SUBSCRIBE_QUARTERLY(SUBSCRIBE_QUARTERLY_VALUE),
    SUBSCRIBE_YEARLY(SUBSCRIBE_YEARLY_VALUE),
    SUBSCRIBE_YEARLY_ESSENTIAL(SUBSCRIBE_YEARLY_ESSENTIAL_VALUE),
    SUBSCRIBE_YEARLY_PRO(SUBSCRIBE_YEARLY_PRO_VALUE),
    PURCHASE_CLOUD(PURCHASE_CLOUD_VALUE),
    PURCHASE_TIME(PURCHASE_TIME_VALUE),
    PURCHASE_TIME2(PURCHASE_TIME2_VALUE),
    PURCHASE_40MIN(PURCHASE_40MIN_VALUE),
}

/** Hands the app's attribution events to the Adjust SDK. */
object AdjustHelper {

    /**
     * Sends the event with its token only, with no revenue attached.
     */
    fun trackClickEvent(event: AdjustEventEnum) {
        Adjust.trackEvent(AdjustEvent(event.token))
    }

    /**
     * Attaches the amount and currency code to the event before sending it, so Adjust records a
     * revenue event.
     */
    fun trackRevenueEvent(event: AdjustEventEnum, revenue: Double, currency: String) {
        Adjust.trackEvent(AdjustEvent(event.token).apply { setRevenue(revenue, currency) })
    }
}
