/*
 * Holds thirteen nullable strings (nickname, addresses, type, company, inquiry and message ids,
 * names) and makes them Parcelable so they can travel in Android intents and bundles. The public
 * constructor fills only nickName and emailAddress, and the other eleven fields stay null until
 * their setters run. writeToParcel and the private Parcel constructor move all thirteen strings in
 * one fixed order. CREATOR calls that constructor when a Parcel is read back.
 */
package com.teltavia.common_core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailPerson implements Parcelable {
    /**
     * Only these two fields are set, so on a fresh object every other getter returns null.
     */
    public EmailPerson(String nickName, String emailAddress) {
        super();
        this.nickName = nickName;
        this.emailAddress = emailAddress;
    }

    /**
     * Android rebuilds EmailPerson objects from a Parcel through this field. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<EmailPerson> CREATOR = new Creator<EmailPerson>() {
        @Override
        public EmailPerson createFromParcel(Parcel in) {
            return new EmailPerson(in);
        }

        @Override
        public EmailPerson[] newArray(int size) {
            return new EmailPerson[size];
        }
    };

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * email and emailAddress are separate fields, and setting one leaves the other unchanged.
     */
    public String getEmail() {
        return email;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getId() {
        return id;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameAddress() {
        return nickNameAddress;
    }

    // 公司简称
    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameAddress(String nickNameAddress) {
        this.nickNameAddress = nickNameAddress;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String nickName;
    private String nickNameAddress;

    private String emailAddress;
    private String type;

    private String companyId;
    private String inquiryId;
    private String message;
    private String email;
    private String id;
    private String name;

    private String contactsName;// 联系人
    private String companyName;// 客户
    private String shortName;// 公司简称

    /**
     * Reads the strings in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. If one method is reordered or gains a field without the other, every later
     * value shifts. For example, moving type after companyId in one method alone would load the
     * company id into type.
     */
    private EmailPerson(Parcel in) {
        nickName = in.readString();
        nickNameAddress = in.readString();

        emailAddress = in.readString();
        type = in.readString();
        companyId = in.readString();
        inquiryId = in.readString();
        message = in.readString();
        email = in.readString();
        id = in.readString();
        name = in.readString();
        contactsName = in.readString();
        companyName = in.readString();
        shortName = in.readString();
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields come back as null, because Parcel.writeString accepts null and readString
     * returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.nickNameAddress);

        dest.writeString(this.emailAddress);
        dest.writeString(this.type);
        dest.writeString(this.companyId);
        dest.writeString(this.inquiryId);
        dest.writeString(this.message);
        dest.writeString(this.email);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.contactsName);
        dest.writeString(this.companyName);
        dest.writeString(this.shortName);
    }
}
