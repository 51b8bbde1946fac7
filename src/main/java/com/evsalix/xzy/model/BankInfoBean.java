/*
 * A bank that a card can be bound with. It is Parcelable, so writeToParcel writes code and name,
 * the Parcel constructor reads them back, and CREATOR rebuilds instances from a parcel.
 */
package com.evsalix.xzy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank a card can be bound with; the bank picker shows its name.
 */
public class BankInfoBean implements Parcelable {

    public String code;
    public String name;

    public BankInfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes, code before name; changing one side alone would
     * swap the two fields.
     */
    protected BankInfoBean(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A list adapter that renders items by toString shows this name, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }

    public static final Creator<BankInfoBean> CREATOR = new Creator<BankInfoBean>() {
        @Override
        public BankInfoBean createFromParcel(Parcel in) {
            return new BankInfoBean(in);
        }

        @Override
        public BankInfoBean[] newArray(int size) {
            return new BankInfoBean[size];
        }
    };
}
