/*
 * Maps PowerUseage objects to the POWER_USEAGE table for greenDAO, following the same layout rule
 * as AppUseageDao: Properties ordinals, CREATE TABLE order and cursor offsets agree, and bind
 * indexes are one higher. The Date field is the one converted value, written as its getTime()
 * milliseconds and read back with new Date(long).
 */
package com.talvivia.android.solo.battery.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POWER_USEAGE".
 */
public class PowerUseageDao extends AbstractDao<PowerUseage, Long> {

    public static final String TABLENAME = "POWER_USEAGE";

    /**
     * Properties of entity PowerUseage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Power = new Property(1, int.class, "power", false, "POWER");
        /**
         * Ordinal 2 is the DATE column, which holds a long rather than text.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
    }


    public PowerUseageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POWER_USEAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POWER\" INTEGER NOT NULL ," + // 1: power
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POWER_USEAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PowerUseage entity) {
        // Clearing is needed because a null id or date leaves its slot unbound, and a reused
        // statement would otherwise keep the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPower());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // A date of 1500000000000 milliseconds is bound as that long, and readEntity turns the
            // same long back into an equal Date.
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PowerUseage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPower());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PowerUseage readEntity(Cursor cursor, int offset) {
        // Offsets are relative to where this entity's columns start in the cursor row; a NULL DATE
        // gives a null Date rather than one at time zero.
        PowerUseage entity = new PowerUseage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // power
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PowerUseage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPower(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PowerUseage entity, long rowId) {
        // Writes the new row id into the object so it counts as stored for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PowerUseage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PowerUseage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
