/*
 * Wraps a single business offer of a lawyer in the shared reply envelope, with the offer itself
 * held in ResultBean. ResultBean implements Parcelable, so writeToParcel packs an offer into a
 * Parcel and CREATOR rebuilds it by calling the Parcel constructor. The writer and the reader must
 * stay in step field by field.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply carrying one business offer of a lawyer.
 */
public class BusinessInfoData extends CommonData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        private int BussinessID;
        private String BussinessName;
        private int BussinessType;
        private String Content;
        private String Icon;
        private double Price;
        private int UserID;

        /**
         * The public no-argument constructor lets code create an empty bean without going through
         * a Parcel.
         */
        public ResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: int, String, int,
         * String, String, double, int. If a field is added or moved on only one side, every later
         * value shifts; for example, Content would be read into Icon.
         */
        protected ResultBean(Parcel in) {
            BussinessID = in.readInt();
            BussinessName = in.readString();
            BussinessType = in.readInt();
            Content = in.readString();
            Icon = in.readString();
            Price = in.readDouble();
            UserID = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(BussinessID);
            dest.writeString(BussinessName);
            dest.writeInt(BussinessType);
            dest.writeString(Content);
            dest.writeString(Icon);
            dest.writeDouble(Price);
            dest.writeInt(UserID);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public int getBussinessID() {
            return BussinessID;
        }

        public String getBussinessName() {
            return BussinessName;
        }

        public int getBussinessType() {
            return BussinessType;
        }

        public String getContent() {
            return Content;
        }

        public String getIcon() {
            return Icon;
        }

        public double getPrice() {
            return Price;
        }

        public int getUserID() {
            return UserID;
        }
    }
}
