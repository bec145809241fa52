/*
 * Holds audio encoding settings and carries them across Android Parcels: a four-character codec
 * code defaulting to "AAC ", a channel layout and a sample rate. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: code, channels, sample rate.
 */
package com.cydalin.mid.export;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.mid.project.IDataSerializer;

import org.json.JSONObject;

public class AudioEncodePreference extends EncodePreference  implements IDataSerializer, Parcelable {
    /**
     * The trailing space makes the default exactly four characters.
     */
    private String mFourcc ="AAC ";//音频编码

    public static final int CHANNEL_LEFT = 0; //左单声道
    public static final int CHANNEL_RIGHT = 1;//右单声道
    public static final int CHANNEL_STEREO = 2;//两个声道
    public static final int CHANNEL_5_1 = 3;//5.1声道
    /**
     * The setter stores any int without checking it; the CHANNEL_ constants above cover 0 to 3.
     */
    private int mChannels;//音频声道


    public AudioEncodePreference() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, or every later value is read into
        // the wrong field.
        dest.writeString(mFourcc);
        dest.writeInt(mChannels);
        dest.writeInt(mSampleRete);
    }
    /**
     * Reads in the order writeToParcel wrote, with the sample rate last.
     */
    public AudioEncodePreference(Parcel in) {
        mFourcc = in.readString();
        mChannels = in.readInt();
        mSampleRete = in.readInt();
    }
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<AudioEncodePreference> CREATOR = new Creator<AudioEncodePreference>() {
        @Override
        public AudioEncodePreference createFromParcel(Parcel in) {
            return new AudioEncodePreference(in);
        }

        @Override
        public AudioEncodePreference[] newArray(int size) {
            return new AudioEncodePreference[size];
        }
    };

    public String getDecoderFourcc() {
        return mFourcc;
    }

    public void setDecoderFourcc(String decoderFourcc) {
        this.mFourcc = decoderFourcc;
    }

    public int getmChannels() {
        return mChannels;
    }

    public void setmChannels(int mChannels) {
        this.mChannels = mChannels;
    }

    public int getmSampleRete() {
        return mSampleRete;
    }

    public void setmSampleRete(int mSampleRete) {
        this.mSampleRete = mSampleRete;
    }

    /**
     * Declared after its accessors, but it is still the third value written to and read from the
     * parcel.
     */
    private int mSampleRete;//音频采样率

    @Override
    public String toString() {
        return "mFourcc:"+mFourcc+"   mChannels:"+mChannels+"   mSampleRete:"+mSampleRete+"   ";
    }

    @Override
    public void deSerializer(JSONObject jsonObject) {

    }

    @Override
    public JSONObject toSerializer() {
        return null;
    }
}
