/*
 * Carries one business item: id, name, type, content text, icon string, price and owning user id.
 * Extending LitePal's DataSupport lets it be stored and queried as a LitePal model, and
 * Serializable lets it be passed whole through Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Silences the missing serialVersionUID warning; without an explicit id the serialized form
 * depends on the computed default, so changing the fields can make older serialized copies
 * unreadable.
 */
@SuppressWarnings("serial")
public class BussinessInfosBean  extends DataSupport implements Serializable {

    private int BussinessID;
    private String BussinessName;
    private int BussinessType;
    private String Content;
    private String Icon;
    private double Price;
    private int UserID;

    public int getBussinessID() {
        return BussinessID;
    }

    public void setBussinessID(int BussinessID) {
        this.BussinessID = BussinessID;
    }

    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String BussinessName) {
        this.BussinessName = BussinessName;
    }

    public int getBussinessType() {
        return BussinessType;
    }

    public void setBussinessType(int BussinessType) {
        this.BussinessType = BussinessType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, quoting the string ones; a null string prints as
        // 'null' inside the quotes.
        return "BussinessInfosBean{" +
                "BussinessID=" + BussinessID +
                ", BussinessName='" + BussinessName + '\'' +
                ", BussinessType=" + BussinessType +
                ", Content='" + Content + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Price=" + Price +
                ", UserID=" + UserID +
                '}';
    }
}
