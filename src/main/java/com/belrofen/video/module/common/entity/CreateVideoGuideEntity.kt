/*
 * Holds optional video settings for horizontal and vertical screens; either one may be null.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class CreateVideoGuideEntity(
    val horizontalScreen: CreateVideoConfig? = null,
    val verticalScreen: CreateVideoConfig? = null
) : Serializable
