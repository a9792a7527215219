/*
 * Describes one lawyer hall through its id, name, text, banner, address, phone and distance, all
 * of them read-only through getters. As a DataSupport subclass it can be saved in the local
 * LitePal database, and because it is Serializable it can be written to an object stream.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One lawyer hall (club); cached with LitePal.
 */
public class LawyerHallBody extends DataSupport implements Serializable {
    private long ClubId;
    private String Name;
    private String Content;
    private String Banner;
    private String Address;
    private String Phone;
    private double Distance;

    public long getClubId() {
        return ClubId;
    }

    public String getName() {
        return Name;
    }

    public String getContent() {
        return Content;
    }

    public String getBanner() {
        return Banner;
    }

    public String getAddress() {
        return Address;
    }

    public String getPhone() {
        return Phone;
    }

    public double getDistance() {
        return Distance;
    }
}
