/*
 * Carries one audio URI string between Android components inside a Parcel: writeToParcel writes
 * it, and the CREATOR's createFromParcel rebuilds the object through the Parcel constructor.
 */
package com.belrofen.video.module.online.customize_avatar.entity

import android.os.Parcel
import android.os.Parcelable

data class CustomizeAudioSubmitInfo(
    val audioUri: String,
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, so audioUri is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "",)

    companion object CREATOR : Parcelable.Creator<CustomizeAudioSubmitInfo> {

        override fun createFromParcel(parcel: Parcel): CustomizeAudioSubmitInfo {
            return CustomizeAudioSubmitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomizeAudioSubmitInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioUri)
    }
}
