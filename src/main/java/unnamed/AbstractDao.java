/*
 * Base DAO that holds a database and a table Config. insert, loadAll and deleteByKey build their
 * SQL from the config, and the subclass supplies the two row mappings. readEntity depends on
 * queries selecting allColumns in their given order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the rows of one table of the store; a subclass maps a row to its entity.
 */
public abstract class AbstractDao<T, K> {
    /** The table's name, key column and all its columns in row order. */
    public static class Config {
        public final String tablename;
        public final String pkColumn;
        public final String[] allColumns;

        public Config(String tablename, String pkColumn, String[] allColumns) {
            this.tablename = tablename;
            this.pkColumn = pkColumn;
            this.allColumns = allColumns;
        }
    }

    public final SQLiteDatabase db;
    public final Config config;

    protected AbstractDao(SQLiteDatabase db, Config config) {
        this.db = db;
        this.config = config;
    }

    /** Makes the entity from the current row, whose columns are config.allColumns in order. */
    public abstract T readEntity(Cursor cursor);

    /** The column values to insert for the entity (the key is left to the store). */
    protected abstract ContentValues toValues(T entity);

    public String getTablename() {
        return config.tablename;
    }

    public long insert(T entity) {
        // Returns the new row id, or -1 when SQLite reports a failure.
        return db.insert(config.tablename, null, toValues(entity));
    }

    /** All rows, in key order. */
    public List<T> loadAll() {
        List<T> list = new ArrayList<>();
        // Selects allColumns in order and sorts ascending by the key column. The try closes the
        // cursor even if readEntity throws. An empty table gives an empty list.
        try (Cursor cursor = db.query(config.tablename, config.allColumns, null, null, null, null,
                config.pkColumn)) {
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor));
            }
        }
        return list;
    }

    public void deleteByKey(K key) {
        // The key is bound as a text argument, so 5L becomes "5"; a key with no matching row
        // deletes nothing.
        db.delete(config.tablename, config.pkColumn + "=?", new String[]{String.valueOf(key)});
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }
}
