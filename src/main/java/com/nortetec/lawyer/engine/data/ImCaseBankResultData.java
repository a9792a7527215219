/*
 * Carries one case-bank entry: counts, city, creation time, description, type, names, an amount
 * and an avatar, with getters, setters and a text dump. It extends LitePal's DataSupport, so
 * instances also gain that library's save and query methods. The fields are plain values that keep
 * Java defaults of 0, 0.0 or null until set.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class ImCaseBankResultData extends DataSupport {

    private int favorite_count;
    private int review_count;
    private int support_count;
    private int Comment_sum;
    private String city;
    private String create_time;
    private String desc;
    /**
     * The only field that is protected rather than private, so subclasses can read and write it
     * directly without going through getId or setId.
     */
    protected int id;
    private String type;
    private String u_names;
    /**
     * Held as a double, so an amount set from a decimal value may not be exact, and sums built
     * from it should allow for rounding.
     */
    private double Money;
    private String Avatar;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        // The parameter is lower-case avatar, so the bare Avatar on the left can only mean the
        // field and needs no this prefix; the other capitalised setters rely on the same
        // difference in case.
        Avatar = avatar;
    }

    public int getComment_sum() {
        return Comment_sum;
    }

    public void setComment_sum(int comment_sum) {
        Comment_sum = comment_sum;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }


    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getU_names() {
        return u_names;
    }

    public void setU_names(String u_names) {
        this.u_names = u_names;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an entry with id 7
        // and no city prints id=7 and city='null'.
        return "ImCaseBankResultData{" +
                "favorite_count=" + favorite_count +
                ", review_count=" + review_count +
                ", support_count=" + support_count +
                ", Comment_sum=" + Comment_sum +
                ", city='" + city + '\'' +
                ", create_time='" + create_time + '\'' +
                ", desc='" + desc + '\'' +
                ", id=" + id +
                ", type='" + type + '\'' +
                ", u_names='" + u_names + '\'' +
                ", Money=" + Money +
                ", Avatar='" + Avatar + '\'' +
                '}';
    }

}
