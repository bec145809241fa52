package com.belrofen.video.module.edit.di

/**
 * Thrown when the cover of a video to be made cannot be produced or uploaded.
 */
class UploadCoverException(message: String) : Exception(message)
