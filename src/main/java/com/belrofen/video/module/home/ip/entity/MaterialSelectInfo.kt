/*
 * Describes one selected material, either a local file (type 0, located by localPath and id) or a
 * cloud item (type 1, located by fileId), with its size, length and trim range; it can be passed
 * as Serializable or Parcelable.
 */
package com.belrofen.video.module.home.ip.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MaterialSelectInfo(
    val materialType: Int,//0=本地文件（用localPath），1=云素材（用fileId）
    val fileId: String? = null,//云文件id
    val id: Long? = null,//本地文件id
    val localPath: String? = null,//本地文件路径
    val duration: Long = 0,//时长
    val width: Int? = null,//宽度
    val height: Int? = null,//高度
    var startMs: Long = 0,//视频时的入点毫秒
    var endMs: Long = 0,//视频时的出点毫秒
    val isVideo: Boolean = false//是否视频文件
) : Serializable, Parcelable {

    /**
     * Any materialType other than 0 or 1 makes both isLocal and isCloud false.
     */
    fun isLocal(): Boolean = materialType == 0

    fun isCloud(): Boolean = materialType == 1

    /**
     * Reads the fields in exactly the order writeToParcel writes them; id, width and height go
     * through readValue, so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(materialType)
        parcel.writeString(fileId)
        parcel.writeValue(id)
        parcel.writeString(localPath)
        parcel.writeLong(duration)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        // Stored as one byte, 1 or 0; the parcel constructor treats any nonzero byte as true.
        parcel.writeByte(if (isVideo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaterialSelectInfo> {
        override fun createFromParcel(parcel: Parcel): MaterialSelectInfo {
            return MaterialSelectInfo(parcel)
        }

        override fun newArray(size: Int): Array<MaterialSelectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
