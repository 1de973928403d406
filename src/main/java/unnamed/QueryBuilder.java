/*
 * Holds the parts of a query on one table without building SQL itself; its WhereCollector shares
 * the same dao, so conditions can be checked against that table's columns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a query on a table, read by the code that builds its SQL: conditions, joins,
 * order, limit and offset, and the values bound to its parameters.
 */
public class QueryBuilder<T> {
    public final AbstractDao<T, ?> dao;
    public final WhereCollector whereCollector;
    /**
     * Every column reference is written with this alias, which matches the alias written after
     * FROM.
     */
    public final String tablePrefix = "T";
    public boolean distinct = false;
    public final List<Object> values = new ArrayList<>();
    public final List<Join> joins = new ArrayList<>();
    public StringBuilder orderBuilder;
    public Integer limit;
    public Integer offset;

    public QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
        this.whereCollector = new WhereCollector(dao);
    }
}
