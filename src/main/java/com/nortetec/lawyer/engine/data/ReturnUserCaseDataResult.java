/*
 * Represents one case summary as a bean that Android can pass between components as a Parcelable.
 * writeToParcel writes a fixed subset of fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is what the platform calls to rebuild instances and
 * arrays. Fields outside that subset live in memory only and come back as defaults after a parcel
 * round trip. toString gives a one-line dump of most fields.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnUserCaseDataResult implements Parcelable {

    private String brief_info;
    private String city_code;
    private String city_name;
    private String create_time;
    private String grab_info;
    private String BussinessName;
    private long id;

    private boolean is_public_price;
    private String order_no;
    private double price;
    private long run_mins;
    private int type;
    private String type_name;
    private String u_avater;
    private long u_id;
    private boolean u_is_famale;
    private String u_name;

    /**
     * law_type_codes is a single int while law_type_names is a String, and the two are parcelled
     * one after the other.
     */
    private int law_type_codes;
    private String law_type_names;


    private int state;
    private int payment_state;
    /**
     * attach_count, IsPublic, PhonePrizeUser, IsCommented, BussinessCode and BussinessName are
     * never written to the parcel, so a copy rebuilt through CREATOR holds 0, false or null in
     * them.
     */
    private int attach_count;
    private boolean IsPublic;
    private double PhonePrizeUser;

    /**
     * This getter and its setter use a field declared just below, which Java permits in method
     * bodies.
     */
    public boolean isCommented() {
        return IsCommented;
    }

    public void setCommented(boolean commented) {
        IsCommented = commented;
    }

    private boolean IsCommented;
    private int BussinessCode;

    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String bussinessName) {
        BussinessName = bussinessName;
    }

    public double getPhonePrizeUser() {
        return PhonePrizeUser;
    }

    public void setPhonePrizeUser(double phonePrizeUser) {
        PhonePrizeUser = phonePrizeUser;
    }

    public int getBussinessCode() {
        return BussinessCode;
    }

    public void setBussinessCode(int bussinessCode) {
        BussinessCode = bussinessCode;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public void setPublic(boolean aPublic) {
        IsPublic = aPublic;
    }

    /**
     * Returns the same static CREATOR instance that Android reads directly; it adds nothing beyond
     * that.
     */
    public static Creator<ReturnUserCaseDataResult> getCREATOR() {
        return CREATOR;
    }

    public int getAttach_count() {
        return attach_count;
    }

    public void setAttach_count(int attach_count) {
        this.attach_count = attach_count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPayment_state() {
        return payment_state;
    }

    public void setPayment_state(int payment_state) {
        this.payment_state = payment_state;
    }

    public String getBrief_info() {
        return brief_info;
    }

    public void setBrief_info(String brief_info) {
        this.brief_info = brief_info;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(String grab_info) {
        this.grab_info = grab_info;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean is_public_price() {
        return is_public_price;
    }

    public void setIs_public_price(boolean is_public_price) {
        this.is_public_price = is_public_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getRun_mins() {
        return run_mins;
    }

    public void setRun_mins(long run_mins) {
        this.run_mins = run_mins;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getU_avater() {
        return u_avater;
    }

    public void setU_avater(String u_avater) {
        this.u_avater = u_avater;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public boolean isU_is_famale() {
        return u_is_famale;
    }

    public void setU_is_famale(boolean u_is_famale) {
        this.u_is_famale = u_is_famale;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public int getLaw_type_codes()
    {
        return law_type_codes;
    }

    public void setLaw_type_codes(int law_type_codes)
    {
        this.law_type_codes = law_type_codes;
    }

    public String getLaw_type_names() {
        return law_type_names;
    }

    public void setLaw_type_names(String law_type_names) {
        this.law_type_names = law_type_names;
    }

    /**
     * Builds a one-line description of the fields it names, putting string values in single
     * quotes, so a null string prints as 'null'. It leaves out the law-type, attachment, business,
     * public, phone-price and commented fields.
     */
    @Override
    public String toString() {
        return "ReturnUserCaseDataResult{" +
                "brief_info='" + brief_info + '\'' +
                ", city_code='" + city_code + '\'' +
                ", city_name='" + city_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", grab_info='" + grab_info + '\'' +
                ", id=" + id +
                ", is_public_price=" + is_public_price +
                ", order_no='" + order_no + '\'' +
                ", price=" + price +
                ", run_mins=" + run_mins +
                ", type=" + type +
                ", type_name='" + type_name + '\'' +
                ", u_avater='" + u_avater + '\'' +
                ", u_id=" + u_id +
                ", u_is_famale=" + u_is_famale +
                ", u_name='" + u_name + '\'' +
                ", state=" + state +
                ", payment_state=" + payment_state +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 values. This order is a contract with the Parcel constructor, which reads in the
     * same sequence, so adding, removing or reordering a write without the matching read shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brief_info);
        dest.writeString(this.city_code);
        dest.writeString(this.city_name);
        dest.writeString(this.create_time);
        dest.writeString(this.grab_info);
        dest.writeLong(this.id);
        // Booleans go in as a byte, 1 for true and 0 for false.
        dest.writeByte(this.is_public_price ? (byte) 1 : (byte) 0);
        // The law-type fields are written here, after is_public_price, even though they are
        // declared later; the reader follows this write order, not declaration order.
        dest.writeInt(this.law_type_codes);
        dest.writeString(this.law_type_names);
        dest.writeString(this.order_no);
        dest.writeDouble(this.price);
        dest.writeLong(this.run_mins);
        dest.writeInt(this.type);
        dest.writeString(this.type_name);
        dest.writeString(this.u_avater);
        dest.writeLong(this.u_id);
        dest.writeByte(this.u_is_famale ? (byte) 1 : (byte) 0);
        dest.writeString(this.u_name);
        dest.writeInt(this.state);
        dest.writeInt(this.payment_state);
    }

    /**
     * Leaves every field at its default. It is needed because declaring the Parcel constructor
     * removes Java's implicit no-argument one.
     */
    public ReturnUserCaseDataResult() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. For example, the sixth read
     * is readLong into id, matching the sixth write.
     */
    protected ReturnUserCaseDataResult(Parcel in) {
        this.brief_info = in.readString();
        this.city_code = in.readString();
        this.city_name = in.readString();
        this.create_time = in.readString();
        this.grab_info = in.readString();
        this.id = in.readLong();
        // Any nonzero byte becomes true, so a written 1 reads back as true and a 0 as false.
        this.is_public_price = in.readByte() != 0;
        this.law_type_codes = in.readInt();
        this.law_type_names = in.readString();
        this.order_no = in.readString();
        this.price = in.readDouble();
        this.run_mins = in.readLong();
        this.type = in.readInt();
        this.type_name = in.readString();
        this.u_avater = in.readString();
        this.u_id = in.readLong();
        this.u_is_famale = in.readByte() != 0;
        this.u_name = in.readString();
        this.state = in.readInt();
        this.payment_state = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ReturnUserCaseDataResult> CREATOR = new Parcelable.Creator<ReturnUserCaseDataResult>() {
        @Override
        public ReturnUserCaseDataResult createFromParcel(Parcel source) {
            return new ReturnUserCaseDataResult(source);
        }

        @Override
        public ReturnUserCaseDataResult[] newArray(int size) {
            return new ReturnUserCaseDataResult[size];
        }
    };
}
