/*
 * Wraps a list of Double values so it can be copied, written to and read from JSON under the key
 * "data", compared by value and passed through an Android Parcel. The copy constructor gives the
 * new object its own ArrayList, so adding to or removing from one list leaves the other alone. The
 * Double elements are shared, which cannot cause trouble because Double is immutable. The Parcel
 * constructor and CREATOR read back the layout that writeToParcel writes.
 */
package com.cydalin.mid.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.mid.project.IDataSerializer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc   : floating-point type of array
 */

public class ArrayF implements ICopying<ArrayF>,IDataSerializer, Parcelable {

    public ArrayList<Double> data = new ArrayList<>();

    public ArrayF(){}

    private ArrayF(ArrayF ref){
        this.data = new ArrayList<>(ref.data);
    }

    @Override
    public ArrayF copy() {
        return new ArrayF(this);
    }


    @Override
    public String toString() {
        return "ArrayF:" + this.toSerializer();
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // If put throws, the exception is printed and obj is returned without the "data" key.
            obj.put("data", new JSONArray(this.data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void deSerializer(JSONObject obj) {
        try {
            JSONArray jsonArray = obj.optJSONArray("data");
            // A missing key makes optJSONArray return null, so length() throws and the catch
            // absorbs it. That case and an empty array both leave data as it was. A non-numeric
            // element is stored as NaN through optDouble.
            if (jsonArray.length() > 0) {
                this.data = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.data.add(i, jsonArray.optDouble(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArrayF arrayF = (ArrayF) o;
        // Sizes are compared before the loop, so indexing both lists is in range. Double.compare
        // treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if(data == null && arrayF.data == null){
            return true;
        }
        if(data.size() != arrayF.data.size()){
            return false;
        }else{
            for(int i = 0; i < this.data.size(); i++){
                if(Double.compare(this.data.get(i),arrayF.data.get(i)) != 0){
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // List.hashCode follows element values, so two lists that equals accepts produce the same
        // hash.
        return Objects.hash(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count is written first, then the values back to back.
        parcel.writeInt(data != null ? data.size() : 0);
        if(data != null){
            for(Double v:data){
                parcel.writeDouble(v);
            }
        }
    }

    /**
     * Reads the values in the order writeToParcel wrote them. For a size of 0, data stays the
     * empty list from the field initializer.
     */
    public ArrayF(Parcel parcel){
        int size = parcel.readInt();
        if(size > 0){
            this.data = new ArrayList<>(size);
            for(int i = 0; i < size; i++){
                this.data.add(i,parcel.readDouble());
            }
        }
    }

    public static final Creator<ArrayF> CREATOR = new Creator<ArrayF>() {
        @Override
        public ArrayF createFromParcel(Parcel parcel) {
            return new ArrayF(parcel);
        }

        @Override
        public ArrayF[] newArray(int size) {
            return new ArrayF[size];
        }
    };
}
