/*
 * Maps AppUseage objects to the APP_USEAGE table for greenDAO: it creates and drops the table,
 * binds an object's fields into insert and update statements, and rebuilds objects from cursor
 * rows. Three places must agree on column positions: the Properties ordinals, the CREATE TABLE
 * column order and the cursor offsets, with statement bind indexes one higher. The generic
 * AbstractDao code calls bindValues before running a statement, updateKeyAfterInsert after an
 * insert, and readEntity or readKey when loading rows.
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
 * DAO for table "APP_USEAGE".
 */
public class AppUseageDao extends AbstractDao<AppUseage, Long> {

    public static final String TABLENAME = "APP_USEAGE";

    /**
     * Properties of entity AppUseage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key column; each ordinal equals the cursor offset read in
         * readEntity and is one less than the bind index used in bindValues, so reordering here
         * requires changing those too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Power = new Property(1, long.class, "power", false, "POWER");
        public final static Property packageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Block = new Property(3, boolean.class, "block", false, "BLOCK");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Runtime = new Property(5, long.class, "runtime", false, "RUNTIME");
        public final static Property LastBoostTime = new Property(6, long.class, "lastBoostTime", false, "LAST_BOOST_TIME");
    }


    public AppUseageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_USEAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POWER\" INTEGER NOT NULL ," + // 1: power
                "\"PACKAGE_NAME\" TEXT," + // 2: packageName
                "\"BLOCK\" INTEGER NOT NULL ," + // 3: block
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"RUNTIME\" INTEGER NOT NULL ," + // 5: runtime
                "\"LAST_BOOST_TIME\" INTEGER NOT NULL );"); // 6: lastBoostTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_USEAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppUseage entity) {
        // Clearing first matters because the statement is reused: a null id or packageName is
        // skipped below, and without the clear it would keep the previous object's value instead
        // of NULL.
        stmt.clearBindings();
 
        // An unbound id stays NULL, so SQLite assigns the next AUTOINCREMENT key; a set id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPower());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(4, entity.isBlock() ? 1L: 0L);
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getRuntime());
        stmt.bindLong(7, entity.getLastBoostTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppUseage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPower());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
        stmt.bindLong(4, entity.isBlock() ? 1L: 0L);
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getRuntime());
        stmt.bindLong(7, entity.getLastBoostTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppUseage readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 0 the id is
        // column 0 and lastBoostTime is column 6; only id and packageName can be NULL, and the NOT
        // NULL columns are read directly.
        AppUseage entity = new AppUseage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // power
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageName
            cursor.getShort(offset + 3) != 0, // block
            cursor.getInt(offset + 4), // type
            cursor.getLong(offset + 5), // runtime
            cursor.getLong(offset + 6) // lastBoostTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppUseage entity, int offset) {
        // Overwrites every field of an existing object in place, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPower(cursor.getLong(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBlock(cursor.getShort(offset + 3) != 0);
        entity.setType(cursor.getInt(offset + 4));
        entity.setRuntime(cursor.getLong(offset + 5));
        entity.setLastBoostTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppUseage entity, long rowId) {
        // Copies the SQLite row id into the object so later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppUseage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppUseage entity) {
        // A null id means the object has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
