/*
 * Describes one business option (id, type, name, icon, price, owning user id and a default flag)
 * as a bean that is Serializable and, through LitePal's DataSupport, can be stored as a database
 * row. Its accessors only read or write fields, and the default flag has two pairs of accessors.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport lets LitePal map this instance's fields to a table so it can be saved and
 * queried.
 */
public class SysBussinessInfosBean extends DataSupport implements Serializable {
    private int BussinessID;

    private int BussinessType;

    private boolean IsDefault;

    private double Price;

    private int UserID;

    private String  BussinessName;

    private String Icon;


    public int getBussinessID() {
        return BussinessID;
    }

    public void setBussinessID(int BussinessID) {
        this.BussinessID = BussinessID;
    }

    public int getBussinessType() {
        return BussinessType;
    }

    public void setBussinessType(int BussinessType) {
        this.BussinessType = BussinessType;
    }

    /**
     * isIsDefault and isDefault read the same IsDefault field, and setIsDefault and setDefault
     * both write it, so either pair can be used and the two always agree.
     */
    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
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


    public String getBussinessName() {
        return BussinessName;
    }

    public void setBussinessName(String bussinessName) {
        BussinessName = bussinessName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    /**
     * Lists every field on one line, with name and icon in single quotes, so a null prints as
     * 'null'.
     */
    @Override
    public String toString()
    {
        return "SysBussinessInfosBean{" +
                "BussinessID=" + BussinessID +
                ", BussinessType=" + BussinessType +
                ", BussinessName='" + BussinessName + '\'' +
                ", Icon='" + Icon + '\'' +
                ", IsDefault=" + IsDefault +
                ", Price=" + Price +
                ", UserID=" + UserID +
                '}';
    }
}
