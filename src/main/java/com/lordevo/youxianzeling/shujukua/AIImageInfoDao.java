/*
 * Maps AIImageInfo to the AI_IMAGE_INFO table. The column list passed to the base class fixes the
 * order in which readEntity reads by index. createTable builds the table, and toValues supplies
 * the path for each insert.
 */
package com.lordevo.youxianzeling.shujukua;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import unnamed.AbstractDao;
import unnamed.Property;

/**
 * The table of AIImageInfo: an id column and the GIF's path.
 */
public class AIImageInfoDao extends AbstractDao<AIImageInfo, Long> {
    public static final String TABLENAME = "AI_IMAGE_INFO";

    /** The columns, for building conditions. */
    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property StringPath = new Property("STRING_PATH");
    }

    public AIImageInfoDao(SQLiteDatabase db) {
        super(db, new Config(TABLENAME, Properties.Id.columnName,
                new String[]{Properties.Id.columnName, Properties.StringPath.columnName}));
    }

    public static void createTable(SQLiteDatabase db) {
        // Plain CREATE TABLE with no existence check, so it fails if the table is already there;
        // the open helper calls it from onCreate, when the database is new.
        db.execSQL("CREATE TABLE \"" + TABLENAME + "\" (\"" + Properties.Id.columnName
                + "\" INTEGER PRIMARY KEY AUTOINCREMENT, \"" + Properties.StringPath.columnName + "\" TEXT)");
    }

    @Override
    public AIImageInfo readEntity(Cursor cursor) {
        // Index 0 is _id and index 1 is STRING_PATH, following the order of allColumns given in
        // the constructor.
        return new AIImageInfo(cursor.getLong(0), cursor.getString(1));
    }

    @Override
    protected ContentValues toValues(AIImageInfo entity) {
        ContentValues values = new ContentValues();
        // _id is left out so AUTOINCREMENT assigns it; the entity's own id is ignored.
        values.put(Properties.StringPath.columnName, entity.getStringPath());
        return values;
    }
}
