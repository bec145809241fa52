/*
 * Names the outcomes of a Google purchase: success, user cancel, and failures in backend data,
 * benefit reissue or order upload.
 */
package com.belrofen.video.module.google.pay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GooglePayResultEnum {

    SUCCESS,    // Google支付成功

    CANCEL,     // Google取消支付

    FAIL,     // Google 后台数据异常

    FAIL_BENEFIT, // 补发权益失败

    FAIL_UPLOAD_ORDER; // 上传google后台订单失败

    /**
     * Cached once from values(), giving callers one shared list in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GooglePayResultEnum> getEntries() {
        return ENTRIES;
    }
}
