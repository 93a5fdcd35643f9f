/*
 * Carries one customer entry between Android components through a Parcel. The Parcel constructor
 * reads back what writeToParcel writes, and CREATOR calls that constructor to rebuild an item.
 */
package com.teltavia.common_core.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomerSendItem(
    val customerType: String? = "",
    val mailNo: String? = "",
    val nikeName: String? = "",
    val title: String? = "",
    var companyId: String? = "",
    var clueId: String? = "",
    val isShowFirst: Boolean = false
) :Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them. companyId and clueId are set
     * to empty and isShowFirst keeps its default of false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        "",
        ""
    ) {
    }

    /**
     * Keep this write order in step with the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerType)
        parcel.writeString(mailNo)
        parcel.writeString(nikeName)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerSendItem> {
        override fun createFromParcel(parcel: Parcel): CustomerSendItem {
            return CustomerSendItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomerSendItem?> {
            return arrayOfNulls(size)
        }
    }
}
