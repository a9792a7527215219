/*
 * Holds the record returned for a newly added question and lets Android pass it between components
 * as a Parcelable. The Parcel constructor and writeToParcel handle the primitive and String fields
 * in one fixed sequence, and CREATOR is how the framework rebuilds an instance from that sequence.
 * The Object-typed fields, both reply beans and attach_list are left out of that sequence, so a
 * copy rebuilt from a parcel has them null. Three nested Parcelable beans describe the first
 * reply, the second reply and each attachment.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public  class AddAskReturnDataResult implements Parcelable {

    private boolean Is_Collect;
    private String city_code;
    private String city_name;
    private String create_time;
    private String description;
    /**
     * Typed as Object, like review_list and user_info, so the code fixes no shape for it; check
     * the runtime type before casting.
     */
    private Object finish_time;
    private FirstReplyInfoBean first_reply_info;
    private boolean is_public;
    private boolean is_public_price;
    private String order_no;
    private double price;
    private String province_code;
    private String province_name;
    private int question_id;
    private Object review_list;
    private int run_mins;
    private SecondReplyInfoBean second_reply_info;
    private int share_ratio;
    private int state;
    private String type_code;
    private String type_text;
    private long user_id;
    private Object user_info;
    /**
     * Has a getter and setter but is neither written nor read by the parcel methods, so it does
     * not survive parceling even though AttachListBean is itself Parcelable.
     */
    private List<AttachListBean> attach_list;


    /**
     * Reads values in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names; adding, dropping or reordering a read on one side only shifts every later value into
     * the wrong field. As the only constructor declared, it also removes the implicit no-arg
     * constructor.
     */
    protected AddAskReturnDataResult(Parcel in) {
        // Booleans travel as one byte: true is written as 1 and read back as 1 != 0, giving true;
        // any nonzero byte would read as true.
        Is_Collect = in.readByte() != 0;
        city_code = in.readString();
        city_name = in.readString();
        create_time = in.readString();
        description = in.readString();
        is_public = in.readByte() != 0;
        is_public_price = in.readByte() != 0;
        order_no = in.readString();
        price = in.readDouble();
        province_code = in.readString();
        province_name = in.readString();
        question_id = in.readInt();
        run_mins = in.readInt();
        share_ratio = in.readInt();
        state = in.readInt();
        type_code = in.readString();
        type_text = in.readString();
        user_id = in.readLong();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so it must keep
     * this exact name and type.
     */
    public static final Creator<AddAskReturnDataResult> CREATOR = new Creator<AddAskReturnDataResult>() {
        @Override
        public AddAskReturnDataResult createFromParcel(Parcel in) {
            return new AddAskReturnDataResult(in);
        }

        @Override
        public AddAskReturnDataResult[] newArray(int size) {
            // Allocates a typed array of the requested length with every slot null.
            return new AddAskReturnDataResult[size];
        }
    };

    public boolean is_Collect() {
        return Is_Collect;
    }

    public void setIs_Collect(boolean is_Collect) {
        Is_Collect = is_Collect;
    }

    public List<AttachListBean> getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(List<AttachListBean> attach_list) {
        this.attach_list = attach_list;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(Object finish_time) {
        this.finish_time = finish_time;
    }

    public FirstReplyInfoBean getFirst_reply_info() {
        return first_reply_info;
    }

    public void setFirst_reply_info(FirstReplyInfoBean first_reply_info) {
        this.first_reply_info = first_reply_info;
    }

    public boolean is_public() {
        return is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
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

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public Object getReview_list() {
        return review_list;
    }

    public void setReview_list(Object review_list) {
        this.review_list = review_list;
    }

    public int getRun_mins() {
        return run_mins;
    }

    public void setRun_mins(int run_mins) {
        this.run_mins = run_mins;
    }

    public SecondReplyInfoBean getSecond_reply_info() {
        return second_reply_info;
    }

    public void setSecond_reply_info(SecondReplyInfoBean second_reply_info) {
        this.second_reply_info = second_reply_info;
    }

    public int getShare_ratio() {
        return share_ratio;
    }

    public void setShare_ratio(int share_ratio) {
        this.share_ratio = share_ratio;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public Object getUser_info() {
        return user_info;
    }

    public void setUser_info(Object user_info) {
        this.user_info = user_info;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, which matches the
        // fields written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (Is_Collect ? 1 : 0));
        parcel.writeString(city_code);
        parcel.writeString(city_name);
        parcel.writeString(create_time);
        parcel.writeString(description);
        parcel.writeByte((byte) (is_public ? 1 : 0));
        parcel.writeByte((byte) (is_public_price ? 1 : 0));
        parcel.writeString(order_no);
        parcel.writeDouble(price);
        parcel.writeString(province_code);
        parcel.writeString(province_name);
        parcel.writeInt(question_id);
        parcel.writeInt(run_mins);
        parcel.writeInt(share_ratio);
        parcel.writeInt(state);
        parcel.writeString(type_code);
        parcel.writeString(type_text);
        parcel.writeLong(user_id);
    }

    /**
     * Parcelable in form only: its constructor reads nothing and writeToParcel writes nothing, so
     * answer, grab_info and lawyer_info are not carried through a parcel. It has no accessors, so
     * its fields are reached only inside the class.
     */
    public static class FirstReplyInfoBean implements Parcelable {

        private Object answer;
        private Object grab_info;
        private Object lawyer_info;

        protected FirstReplyInfoBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FirstReplyInfoBean> CREATOR = new Creator<FirstReplyInfoBean>() {
            @Override
            public FirstReplyInfoBean createFromParcel(Parcel in) {
                return new FirstReplyInfoBean(in);
            }

            @Override
            public FirstReplyInfoBean[] newArray(int size) {
                return new FirstReplyInfoBean[size];
            }
        };

    }

    /**
     * Same shape as FirstReplyInfoBean, with the same empty parcel methods, so parceling carries
     * none of its three fields.
     */
    public static class SecondReplyInfoBean implements Parcelable {

        private Object answer;
        private Object grab_info;
        private Object lawyer_info;

        protected SecondReplyInfoBean(Parcel in) {
        }

        public static final Creator<SecondReplyInfoBean> CREATOR = new Creator<SecondReplyInfoBean>() {
            @Override
            public SecondReplyInfoBean createFromParcel(Parcel in) {
                return new SecondReplyInfoBean(in);
            }

            @Override
            public SecondReplyInfoBean[] newArray(int size) {
                return new SecondReplyInfoBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }
    }

    /**
     * One attachment entry; its int id, int media_type and media_url string are all carried
     * through a parcel.
     */
    public static class AttachListBean implements Parcelable {

        private int id;
        private int media_type;
        private String media_url;

        /**
         * Reads id, media_type and media_url in the order writeToParcel writes them; for example
         * id 7, media_type 1 and a URL come back as the same three values.
         */
        protected AttachListBean(Parcel in) {
            id = in.readInt();
            media_type = in.readInt();
            media_url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeInt(media_type);
            parcel.writeString(media_url);
        }

        /**
         * Entry point for rebuilding AttachListBean instances from a parcel; like the outer
         * CREATOR it must keep this name.
         */
        public static final Creator<AttachListBean> CREATOR = new Creator<AttachListBean>() {
            @Override
            public AttachListBean createFromParcel(Parcel in) {
                return new AttachListBean(in);
            }

            @Override
            public AttachListBean[] newArray(int size) {
                return new AttachListBean[size];
            }
        };

    }

}
