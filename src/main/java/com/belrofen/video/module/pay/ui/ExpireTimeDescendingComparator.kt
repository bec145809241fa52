/*
 * Sorts FeatureCodeData by expire_time, latest first, because compareValues receives o2 before o1.
 */
package com.belrofen.video.module.pay.ui

import com.belrofen.video.module.common.account.FeatureCodeData

class ExpireTimeDescendingComparator : Comparator<FeatureCodeData> {
    override fun compare(o1: FeatureCodeData, o2: FeatureCodeData): Int {
        return compareValues(o2.expire_time, o1.expire_time)
    }
}
