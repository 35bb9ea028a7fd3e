/*
 * Maps GreenBean objects to rows of the GREEN_BEAN table and back for greenDAO's generic
 * AbstractDao. Column order is fixed by the Properties ordinals. createTable lays the columns out
 * in that order, bindValues writes statement parameter ordinal plus one, and both readEntity forms
 * read cursor column offset plus ordinal. After an insert, updateKeyAfterInsert writes the new row
 * id back into the entity.
 */
package com.example.xts.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.selmevio.imgbetter.greendao.GreenBean;

// Written in the form greenDAO 3.2.2's generator gives (the generator is not run in this build).
/**
 * DAO for table "GREEN_BEAN".
 */
public class GreenBeanDao extends AbstractDao<GreenBean, Long> {

    public static final String TABLENAME = "GREEN_BEAN";

    /**
     * Properties of entity GreenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constructor takes ordinal, type, property name, primary-key flag and column name.
         * Ordinal 0 is the key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Typ = new Property(1, String.class, "typ", false, "TYP");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Yuantu1 = new Property(3, String.class, "yuantu1", false, "YUANTU1");
        public final static Property Yuantu2 = new Property(4, String.class, "yuantu2", false, "YUANTU2");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Lenght = new Property(6, String.class, "lenght", false, "LENGHT");
    }


    public GreenBeanDao(DaoConfig config) {
        super(config);
    }

    public GreenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "GREEN_BEAN" (...),
        // so it does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYP\" TEXT," + // 1: typ
                "\"PATH\" TEXT," + // 2: path
                "\"YUANTU1\" TEXT," + // 3: yuantu1
                "\"YUANTU2\" TEXT," + // 4: yuantu2
                "\"TIME\" TEXT," + // 5: time
                "\"LENGHT\" TEXT);"); // 6: lenght
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; true turns that
        // case into no effect.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenBean entity) {
        // Statements are reused, so clearing first matters. A null field skips its bind, and
        // without the clear that parameter would keep the previous entity's value instead of being
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT key takes the next
            // row id.
            stmt.bindLong(1, id);
        }

        String typ = entity.getTyp();
        if (typ != null) {
            stmt.bindString(2, typ);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String yuantu1 = entity.getYuantu1();
        if (yuantu1 != null) {
            stmt.bindString(4, yuantu1);
        }

        String yuantu2 = entity.getYuantu2();
        if (yuantu2 != null) {
            stmt.bindString(5, yuantu2);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String lenght = entity.getLenght();
        if (lenght != null) {
            stmt.bindString(7, lenght);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenBean entity) {
        // Wraps the raw Android statement so that both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column. The offset lets the entity's columns start later in a wider
        // cursor; for example, offset 3 reads the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GreenBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong returns a primitive and cannot
        // give null. The argument order must match the GreenBean constructor's parameter order.
        GreenBean entity = new GreenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typ
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // yuantu1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yuantu2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // lenght
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GreenBean entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructing form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTyp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYuantu1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYuantu2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLenght(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(GreenBean entity, long rowId) {
        // rowId is the value SQLite stored in _id, the INTEGER PRIMARY KEY, so hasKey returns true
        // for this entity afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GreenBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenBean entity) {
        // Unlike getKey, this method does no null check and throws NullPointerException on a null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on GreenBean objects.
        return true;
    }

}
