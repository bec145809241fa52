/*
 * Defines each conversion event with the values the report strategies read, plus encryptKey and
 * signKey; extras is mutable state shared through each enum constant.
 */
package com.belrofen.video.module.common.admonitor

enum class EventType(
    val dataType: Int,
    val cvType: String,
    val convType: String,
    val encryptKey: String,
    val signKey: String,
    var extras: Any? = null
) {
    ACTIVATION(1, "ACTIVATION", "APP_ACTIVE", "YOUR_ACTIVATION_ENCRYPT_KEY", "YOUR_ACTIVATION_SIGN_KEY"),
    REGISTER(2, "REGISTER", "APP_REGISTER", "YOUR_REGISTER_ENCRYPT_KEY", "YOUR_REGISTER_SIGN_KEY"),
    PAY(7, "PAY", "APP_PAY", "YOUR_PAY_ENCRYPT_KEY", "YOUR_PAY_SIGN_KEY");
}
