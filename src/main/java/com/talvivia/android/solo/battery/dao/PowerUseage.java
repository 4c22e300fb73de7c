/*
 * Holds one row of POWER_USEAGE: an integer power value and a Date, which PowerUseageDao stores as
 * epoch milliseconds. Objects are built only through the full constructor, which the DAO also uses
 * when reading rows.
 */
package com.talvivia.android.solo.battery.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One battery-level sample (percent) and the time it was taken.
 */
@Entity
public class PowerUseage {

    /**
     * Null until inserted; the DAO then copies the row id in.
     */
    @Id(autoincrement = true)
    private Long id;
    private int power;
    private Date date;

    public PowerUseage(Long id, int power, Date date) {
        this.id = id;
        this.power = power;
        this.date = date;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPower() {
        return this.power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
