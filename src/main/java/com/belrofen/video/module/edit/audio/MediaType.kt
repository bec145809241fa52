package com.belrofen.video.module.edit.audio

/** The kind of file imported for a voice-over: an audio file, or a video whose sound is used. */
sealed class MediaType {
    object AUDIO : MediaType()
    object VIDEO : MediaType()
}
