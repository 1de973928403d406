/*
 * Runs a finished SQL string with its bound string parameters on the dao's database and maps the
 * first row through the dao's readEntity. QueryData holds the built form, and forCurrentThread
 * gives each caller its own Query with a cloned parameter array. Changing one Query's parameters
 * therefore leaves the template and the other Queries untouched.
 */
package unnamed;

import android.database.Cursor;

/**
 * A built SQL query with its parameters, run on the table's database.
 */
public class Query<T> {
    /** The query as built; forCurrentThread gives a Query to run on the calling thread. */
    public static class QueryData<T> {
        public final AbstractDao<T, ?> dao;
        public final String sql;
        public final String[] parameters;
        public final int limitPosition;
        public final int offsetPosition;

        public QueryData(AbstractDao<T, ?> dao, String sql, String[] parameters, int limitPosition,
                         int offsetPosition) {
            this.dao = dao;
            this.sql = sql;
            this.parameters = parameters;
            this.limitPosition = limitPosition;
            this.offsetPosition = offsetPosition;
        }

        public Query<T> forCurrentThread() {
            return new Query<>(dao, sql, parameters.clone());
        }
    }

    public final AbstractDao<T, ?> dao;
    public final String sql;
    public final String[] parameters;

    public Query(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    /** The entity of the first row the query gives, or null when it gives none. */
    public T unique() {
        // Try-with-resources closes the cursor even if readEntity throws; rows after the first are
        // ignored.
        try (Cursor cursor = dao.db.rawQuery(sql, parameters)) {
            return cursor.moveToFirst() ? dao.readEntity(cursor) : null;
        }
    }
}
