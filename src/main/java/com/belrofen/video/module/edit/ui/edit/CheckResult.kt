/*
 * Holds a check's outcome and the isCheckedText flag that ExportParams also carries.
 */
package com.belrofen.video.module.edit.ui.edit

data class CheckResult(
    val isSuccess: Boolean,
    val isCheckedText: Boolean,
)
