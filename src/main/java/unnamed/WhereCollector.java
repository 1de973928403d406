/*
 * Holds the conditions of one query and checks each against the dao's column list. It writes them
 * joined by AND while appending their values in the same order, so the n-th ? in the SQL matches
 * the n-th value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a query on one table, joined with AND in its WHERE clause.
 */
public class WhereCollector {
    public final AbstractDao<?, ?> dao;
    public final List<WhereCondition> whereConditions = new ArrayList<>();

    public WhereCollector(AbstractDao<?, ?> dao) {
        this.dao = dao;
    }

    /** Throws when the condition is on a column that the table does not have. */
    public void checkCondition(WhereCondition condition) {
        // The scan is linear and case-sensitive; with no match the loop falls through to the
        // throw.
        for (String column : dao.config.allColumns) {
            if (column.equals(condition.property.columnName)) {
                return;
            }
        }
        throw new IllegalArgumentException("Column " + condition.property.columnName
                + " is not in table " + dao.getTablename());
    }

    public boolean isEmpty() {
        return whereConditions.isEmpty();
    }

    /** Appends the conditions, joined with AND, and adds their values in the same order. */
    public void appendWhereClause(StringBuilder builder, String tablePrefix, List<Object> values) {
        // Two conditions on A and B give T."A"=? AND T."B"=? and append their two values after
        // whatever the list already holds. The WHERE keyword itself is never written here.
        for (int i = 0; i < whereConditions.size(); i++) {
            if (i > 0) {
                builder.append(" AND ");
            }
            WhereCondition condition = whereConditions.get(i);
            condition.appendTo(builder, tablePrefix);
            condition.appendValuesTo(values);
        }
    }
}
