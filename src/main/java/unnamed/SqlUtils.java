/*
 * Static helpers that write column names in double quotes behind a table alias, so the select list
 * and the conditions share one T."COLUMN" form.
 */
package unnamed;

/**
 * Builds pieces of SQL: the SELECT of a table's columns and a quoted column reference.
 */
public class SqlUtils {

    /** Appends {@code PREFIX."COLUMN"}. */
    public static StringBuilder appendProperty(StringBuilder builder, String tablePrefix, Property property) {
        return builder.append(tablePrefix).append(".\"").append(property.columnName).append('"');
    }

    /** {@code SELECT [DISTINCT] T."A",T."B" FROM "TABLE" T}. */
    public static String createSqlSelect(String tablename, String tablePrefix, String[] columns, boolean distinct) {
        StringBuilder builder = new StringBuilder(distinct ? "SELECT DISTINCT " : "SELECT ");
        // A comma goes before every column but the first: columns {A, B} with prefix T and table X
        // give SELECT T."A",T."B" FROM "X" T. An empty array leaves the select list empty.
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(tablePrefix).append(".\"").append(columns[i]).append('"');
        }
        return builder.append(" FROM \"").append(tablename).append("\" ").append(tablePrefix).toString();
    }
}
