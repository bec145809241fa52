/*
 * Holds video encoding settings and moves them through Android Parcels: a codec code defaulting to
 * "H264", a frame rate, a width and height, a key-frame interval and a long extension value that
 * starts at 1. The width and height setters force even values. The Parcel constructor assigns
 * fields directly, so values read from a parcel skip that rounding. writeToParcel and the Parcel
 * constructor share one field order, with height written before the key-frame interval and width
 * after it.
 */
package com.cydalin.mid.export;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.mid.project.IDataSerializer;

import org.json.JSONObject;

public class VideoEncodePreference extends EncodePreference  implements IDataSerializer, Parcelable {

    private String mFourcc = "H264" ; //视频编码
    private float mFrameRate;//视频帧率

    private int mHeight;//视频分辨率的高
    private int mWidth;//视频分辨率的宽
    private int mKeyFrameInteval;//视频关键帧间隔
    /**
     * Defaults to 1 and travels last in the parcel.
     */
    private long mExtension = 1;


    public VideoEncodePreference() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setmHeight(int height){
        // A low bit of 1 marks an odd value, so 1081 becomes 1080 and 1080 stays as it is. A
        // negative odd value such as -3 also has its low bit set and becomes -4.
        if((height & 1) == 1){
            mHeight = height - 1; //奇数时向下取偶数
        }else {
            mHeight = height;
        }
    }
    public void setmWidth(int width){
        // Same rounding as for height: 721 becomes 720.
        if((width & 1) == 1){
            mWidth = width - 1; //奇数时向下取偶数
        }else {
            mWidth = width;
        }
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is code, frame rate, height, key-frame interval, width, extension; the Parcel
        // constructor must read in exactly this order.
        dest.writeString(mFourcc);
        dest.writeFloat(mFrameRate);
        dest.writeInt(mHeight);
        dest.writeInt(mKeyFrameInteval);
        dest.writeInt(mWidth);
        dest.writeLong(mExtension);
    }
    /**
     * Values are stored as written, without the even rounding the setters apply.
     */
    public VideoEncodePreference(Parcel in) {
        this.mFourcc = in.readString();
        this.mFrameRate = in.readFloat();
        this.mHeight = in.readInt();
        this.mKeyFrameInteval = in.readInt();
        this.mWidth = in.readInt();
        this.mExtension = in.readLong();
    }
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<VideoEncodePreference> CREATOR = new Creator<VideoEncodePreference>() {
        @Override
        public VideoEncodePreference createFromParcel(Parcel in) {
            return new VideoEncodePreference(in);
        }

        @Override
        public VideoEncodePreference[] newArray(int size) {
            return new VideoEncodePreference[size];
        }
    };

    public String getDecoderFourcc() {
        return mFourcc;
    }

    public void setDecoderFourcc(String decoderFourcc) {
        this.mFourcc = decoderFourcc;
    }

    public float getmFrameRate() {
        return mFrameRate;
    }

    public void setmFrameRate(float mFrameRate) {
        this.mFrameRate = mFrameRate;
    }

    public int getmHeight() {
        return mHeight;
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmKeyFrameInteval() {
        return mKeyFrameInteval;
    }

    public void setmKeyFrameInteval(int mKeyFrameInteval) {
        this.mKeyFrameInteval = mKeyFrameInteval;
    }


    public long getmExtension() {
        return mExtension;
    }

    public void setmExtension(long mExtension) {
        this.mExtension = mExtension;
    }

    @Override
    public String toString() {
        return "mFourcc:"+mFourcc+"   mFrameRate:"+mFrameRate+"   mHeight:"+mHeight+"   mWidth:"+mWidth+"   mKeyFrameInteval:"+mKeyFrameInteval+"   mExtension:"+mExtension+"   ";
    }

    @Override
    public void deSerializer(JSONObject jsonObject) {

    }

    @Override
    public JSONObject toSerializer() {
        return null;
    }
}
