/*
 * Names one column and makes equality conditions on it; when SQL is built, the name is written in
 * quotes after the table alias.
 */
package unnamed;

/**
 * A column of a table, for building conditions on it.
 */
public class Property {
    public final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    /** The condition "column = value", the value going as a parameter. */
    public WhereCondition eq(Object value) {
        return new WhereCondition(this, "=?", value);
    }
}
