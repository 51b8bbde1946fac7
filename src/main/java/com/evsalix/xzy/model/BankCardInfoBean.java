package com.evsalix.xzy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bank card bound for withdrawals. An empty bank_code means no card is bound; the fields
 * start empty so an unbound card can still be edited and compared.
 */
public class BankCardInfoBean implements Parcelable {

    /**
     * Each field starts as "" so a new, unbound card can be shown and compared without null
     * checks; the parcel constructor overwrites all four.
     */
    public String bank_code = "";
    public String name = "";
    public String card_code = "";
    public String bank_name = "";

    public BankCardInfoBean() {
    }

    protected BankCardInfoBean(Parcel in) {
        // Read in the exact order writeToParcel writes; a field added or moved must change both
        // places alike.
        bank_code = in.readString();
        name = in.readString();
        card_code = in.readString();
        bank_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_code);
        dest.writeString(name);
        dest.writeString(card_code);
        dest.writeString(bank_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this CREATOR to rebuild the card on the receiving side.
     */
    public static final Creator<BankCardInfoBean> CREATOR = new Creator<BankCardInfoBean>() {
        @Override
        public BankCardInfoBean createFromParcel(Parcel in) {
            return new BankCardInfoBean(in);
        }

        @Override
        public BankCardInfoBean[] newArray(int size) {
            return new BankCardInfoBean[size];
        }
    };
}
