/*
 * Holds string fields describing a sender, a recipient and a subject, and implements Parcelable so
 * an instance can be flattened into an Android Parcel and rebuilt from it. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR is the entry point
 * Android uses to reach that constructor.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the eleven fields declared here are parcelled; writeToParcel calls no superclass method, so
 * state inherited from CommonData is not carried across a Parcel.
 */
public class LetterBaseinfoData extends CommonData implements Parcelable {

    private String user_name;
    private String user_id_number;
    private String user_auth_file_url;
    private String title ;
    private String description;
    private String city_code;
    private String law_type_code;
    private String to_user_name;
    private String to_user_mobile;
    private String to_user_email;
    private String to_user_id_number;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id_number() {
        return user_id_number;
    }

    public void setUser_id_number(String user_id_number) {
        this.user_id_number = user_id_number;
    }

    public String getUser_auth_file_url() {
        return user_auth_file_url;
    }

    public void setUser_auth_file_url(String user_auth_file_url) {
        this.user_auth_file_url = user_auth_file_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getLaw_type_code() {
        return law_type_code;
    }

    public void setLaw_type_code(String law_type_code) {
        this.law_type_code = law_type_code;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getTo_user_mobile() {
        return to_user_mobile;
    }

    public void setTo_user_mobile(String to_user_mobile) {
        this.to_user_mobile = to_user_mobile;
    }

    public String getTo_user_email() {
        return to_user_email;
    }

    public void setTo_user_email(String to_user_email) {
        this.to_user_email = to_user_email;
    }

    public String getTo_user_id_number() {
        return to_user_id_number;
    }

    public void setTo_user_id_number(String to_user_id_number) {
        this.to_user_id_number = to_user_id_number;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_name);
        dest.writeString(this.user_id_number);
        dest.writeString(this.user_auth_file_url);
        dest.writeString(this.title);
        dest.writeString(this.city_code);
        dest.writeString(this.law_type_code);
        dest.writeString(this.to_user_name);
        dest.writeString(this.to_user_mobile);
        dest.writeString(this.to_user_email);
        dest.writeString(this.to_user_id_number);
        dest.writeString(this.description);
    }

    /**
     * Leaves every field null, for building an instance with the setters.
     */
    public LetterBaseinfoData() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a null written with
     * writeString comes back as null.
     */
    protected LetterBaseinfoData(Parcel in) {
        this.user_name = in.readString();
        this.user_id_number = in.readString();
        this.user_auth_file_url = in.readString();
        this.title = in.readString();
        this.city_code = in.readString();
        this.law_type_code = in.readString();
        this.to_user_name = in.readString();
        this.to_user_mobile = in.readString();
        this.to_user_email = in.readString();
        this.to_user_id_number = in.readString();
        this.description = in.readString();
    }

    /**
     * Android finds this static field by name when unmarshalling, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<LetterBaseinfoData> CREATOR = new Creator<LetterBaseinfoData>() {
        @Override
        public LetterBaseinfoData createFromParcel(Parcel source) {
            return new LetterBaseinfoData(source);
        }

        @Override
        public LetterBaseinfoData[] newArray(int size) {
            return new LetterBaseinfoData[size];
        }
    };
}
