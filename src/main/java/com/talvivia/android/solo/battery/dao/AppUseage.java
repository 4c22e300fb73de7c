/*
 * Holds one row of the APP_USEAGE table: a package's accumulated power and runtime, a block flag,
 * a type code and the time it was last boosted, plus three in-memory ranking fields. AppUseageDao
 * builds it through the full constructor when reading a cursor row and through the setters when
 * refreshing an existing object. The DAO reads it back through the getters when binding
 * statements, and AppUseageComparator sorts by the weight field.
 */
package com.talvivia.android.solo.battery.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Accumulated power use of one package, with the user's block (protect) flag.
 */
@Entity
public class AppUseage {

    /**
     * Null until the row is inserted; AppUseageDao then writes the SQLite row id back, and a
     * non-null id is what makes the DAO treat the object as stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private long power;
    private String packageName;
    private boolean block;
    private int type;
    private long runtime;
    private long lastBoostTime;

    @Transient
    public int count;
    @Transient
    public float weight;
    @Transient
    public int rank;

    public AppUseage(Long id, long power, String packageName, boolean block, int type, long runtime,
            long lastBoostTime) {
        this.id = id;
        this.power = power;
        this.packageName = packageName;
        this.block = block;
        this.type = type;
        this.runtime = runtime;
        this.lastBoostTime = lastBoostTime;
    }

    public AppUseage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPower() {
        return this.power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isBlock() {
        return this.block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRuntime() {
        return this.runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public long getLastBoostTime() {
        return this.lastBoostTime;
    }

    public void setLastBoostTime(long lastBoostTime) {
        this.lastBoostTime = lastBoostTime;
    }
}
