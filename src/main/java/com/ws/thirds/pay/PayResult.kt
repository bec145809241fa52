package com.ws.thirds.pay

/**
 * The map that Alipay's PayTask.payV2 answers, for example resultStatus "9000" (paid) or "6001"
 * (cancelled).
 */
class PayResult(private val rawResult: Map<String, String>) {
    fun getResultStatus(): String? = rawResult["resultStatus"]
}
