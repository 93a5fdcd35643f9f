/*
 * Holds six mutable fields and makes them Parcelable: writeToParcel flattens them into a Parcel,
 * and CREATOR rebuilds an object through the Parcel constructor, so both sides must keep one field
 * order.
 */
package com.teltavia.common_core.bean

import android.os.Parcel
import android.os.Parcelable

data class ModifyFollowStatusBean(
        var attrId : Int,
        var transactionStatus : Int,
        var sort : Int,
        var attrName : String?,
        var status : Int,
        var inquiryId : String?
) : Parcelable{
    /**
     * Reads the fields in the exact order writeToParcel writes them; attrName and inquiryId may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attrId)
        parcel.writeInt(transactionStatus)
        parcel.writeInt(sort)
        parcel.writeString(attrName)
        parcel.writeInt(status)
        parcel.writeString(inquiryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up this static field to unparcel single objects and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<ModifyFollowStatusBean> {
        override fun createFromParcel(parcel: Parcel): ModifyFollowStatusBean {
            return ModifyFollowStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<ModifyFollowStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
