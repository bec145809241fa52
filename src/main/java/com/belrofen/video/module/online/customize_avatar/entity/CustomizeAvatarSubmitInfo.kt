/*
 * Carries submission data across a Parcel: a video URI, start and end Long values, an
 * authorization video URI, an avatar name, a mobile number and an optional audio URI.
 * writeToParcel and the Parcel constructor must handle these seven fields in the same order,
 * because a Parcel stores values in sequence without field names.
 */
package com.belrofen.video.module.online.customize_avatar.entity

import android.os.Parcel
import android.os.Parcelable

data class CustomizeAvatarSubmitInfo(
    val videoUri: String,
    val startMs: Long,
    val endMs: Long,
    val authorizeVideoUri: String,
    val avatarName: String,
    val mobileNumber: String,
    val audioUri: String?,
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUri)
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        parcel.writeString(authorizeVideoUri)
        parcel.writeString(avatarName)
        parcel.writeString(mobileNumber)
        parcel.writeString(audioUri)
    }

    /**
     * Null strings read for the four non-null text fields become empty strings; audioUri alone
     * keeps a null, which matches its nullable type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomizeAvatarSubmitInfo> {
        override fun createFromParcel(parcel: Parcel): CustomizeAvatarSubmitInfo {
            return CustomizeAvatarSubmitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomizeAvatarSubmitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
