/*
 * Carries six merchant string values between Android components inside a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR rebuilds an object by handing the Parcel to the
 * protected constructor, which reads them back in that same order. Both lists must keep the same
 * order; adding a field means inserting it at the same position in each. The getters and setters
 * only read and replace the stored references.
 */
package com.welbera.arcu2b.configuration.merchantInformation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Parcelable封装对象数据
 *
 */
public class CustomObject implements Parcelable {

    private String dvpByPhone;
    private String mchntCertPic;
    private String certPositive;
    private String certSide;
    private String refundCheck;
    private String mchntType;

    /**
     * Stores each argument as given, with no checks, so null values are accepted and kept.
     */
    public CustomObject(String dvpByPhone, String mchntCertPic, String certPositive, String certSide, String refundCheck, String mchntType) {
        this.dvpByPhone = dvpByPhone;
        this.mchntCertPic = mchntCertPic;
        this.certPositive = certPositive;
        this.certSide = certSide;
        this.refundCheck = refundCheck;
        this.mchntType = mchntType;
    }

    /**
     * The read order must match the write order in writeToParcel exactly. Parcel reads by
     * position, so swapping two lines here would put certSide's text into certPositive. Parcel's
     * writeString/readString carry null, so a null field comes back as null.
     */
    protected CustomObject(Parcel in) {
        dvpByPhone=in.readString();
        mchntCertPic=in.readString();
        certPositive=in.readString();
        certSide=in.readString();
        refundCheck=in.readString();
        mchntType=in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so the name
     * and modifiers cannot change. newArray returns an array whose slots are all null.
     */
    public static final Creator<CustomObject> CREATOR = new Creator<CustomObject>() {
        @Override
        public CustomObject createFromParcel(Parcel in) {
            return new CustomObject(in);
        }  //调用的是上面的构造函数 将数据取出并赋值给对象

        @Override
        public CustomObject[] newArray(int size) {
            return new CustomObject[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits since every field is a
        // String.
        return 0;
    }

    /**
     * The flags argument i is not used; every field is written the same way whatever flags are
     * passed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        //将成员变量 封装给Parcel
        parcel.writeString(dvpByPhone);
        parcel.writeString(mchntCertPic);
        parcel.writeString(certPositive);
        parcel.writeString(certSide);
        parcel.writeString(refundCheck);
        parcel.writeString(mchntType);
    }

    public String getDvpByPhone() {
        return dvpByPhone;
    }

    public void setDvpByPhone(String dvpByPhone) {
        this.dvpByPhone = dvpByPhone;
    }

    public String getMchntCertPic() {
        return mchntCertPic;
    }

    public void setMchntCertPic(String mchntCertPic) {
        this.mchntCertPic = mchntCertPic;
    }

    public String getCertPositive() {
        return certPositive;
    }

    public void setCertPositive(String certPositive) {
        this.certPositive = certPositive;
    }

    public String getCertSide() {
        return certSide;
    }

    public void setCertSide(String certSide) {
        this.certSide = certSide;
    }

    public String getRefundCheck() {
        return refundCheck;
    }

    public void setRefundCheck(String refundCheck) {
        this.refundCheck = refundCheck;
    }

    public String getMchntType() {
        return mchntType;
    }

    public void setMchntType(String mchntType) {
        this.mchntType = mchntType;
    }
}
