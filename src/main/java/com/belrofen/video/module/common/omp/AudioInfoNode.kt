/*
 * Serializable audio record in which every field is nullable and defaults to zero or an empty
 * string.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class AudioInfoNode(
    val singer: String? ="",        //演唱者
    val duration: Int? =0,      //音频时长
    val audition_music: String? ="", //音频试听地址
    val waveform_data: String? ="",
) : Serializable
