/*
 * Wraps the detail of one lawyer's letter. ResultBean adds the order fields, a list of attachments
 * and a reply to the inherited letter basics. The nested AttachListBean and ReplyInfoBean
 * implement Parcelable: each one's writeToParcel writes its strings in one fixed order, and its
 * Parcel constructor, which CREATOR calls, reads them back in that same order. ResultBean and the
 * outer class are not Parcelable themselves, so only the nested beans can pass through a Parcel.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply carrying the details of a lawyer's letter.
 */
public class LetterInfoDetailData extends CommonData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends LetterBaseinfoData {
        private long id;
        private int state;
        private double price;
        private String order_no;
        private String create_time;
        private String additional_info;
        private List<AttachListBean> attach_list;
        private ReplyInfoBean reply_info;

        public long getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public double getPrice() {
            return price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAdditional_info() {
            return additional_info;
        }

        /**
         * Returns the stored list itself, so a caller that changes the list changes this bean.
         */
        public List<AttachListBean> getAttach_list() {
            return attach_list;
        }

        public ReplyInfoBean getReply_info() {
            return reply_info;
        }

        /**
         * No code here builds an AttachListBean other than through CREATOR, and its fields have no
         * setters.
         */
        public static class AttachListBean implements Parcelable {
            private String media_type;
            private String media_url;
            private String desc;

            /**
             * Reads media_type, media_url and desc in the order writeToParcel writes them. Because
             * all three are strings, reordering one side raises no error but silently swaps
             * values; for example, the url would be read as the type.
             */
            protected AttachListBean(Parcel in) {
                media_type = in.readString();
                media_url = in.readString();
                desc = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(media_type);
                dest.writeString(media_url);
                dest.writeString(desc);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the bean holds no file descriptors.
                return 0;
            }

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

            public String getMedia_type() {
                return media_type;
            }

            public String getMedia_url() {
                return media_url;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class ReplyInfoBean implements Parcelable {
            private String law_type_code;
            private String mandate;
            private String analysis_content;
            private String hold_legal_basis;
            private String prune_content;

            /**
             * Reads five strings in the exact order writeToParcel writes them: law type code,
             * mandate, analysis, legal basis and prune content. A new field has to go at the same
             * position on both sides; otherwise every later value lands in the wrong field.
             */
            protected ReplyInfoBean(Parcel in) {
                law_type_code = in.readString();
                mandate = in.readString();
                analysis_content = in.readString();
                hold_legal_basis = in.readString();
                prune_content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(law_type_code);
                dest.writeString(mandate);
                dest.writeString(analysis_content);
                dest.writeString(hold_legal_basis);
                dest.writeString(prune_content);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * CREATOR is the static field Android looks up to rebuild the bean, and it simply
             * delegates to the protected Parcel constructor.
             */
            public static final Creator<ReplyInfoBean> CREATOR = new Creator<ReplyInfoBean>() {
                @Override
                public ReplyInfoBean createFromParcel(Parcel in) {
                    return new ReplyInfoBean(in);
                }

                @Override
                public ReplyInfoBean[] newArray(int size) {
                    return new ReplyInfoBean[size];
                }
            };

            public String getLaw_type_code() {
                return law_type_code;
            }

            public String getMandate() {
                return mandate;
            }

            public String getAnalysis_content() {
                return analysis_content;
            }

            public String getHold_legal_basis() {
                return hold_legal_basis;
            }

            public String getPrune_content() {
                return prune_content;
            }
        }
    }
}
