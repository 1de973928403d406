/*
 * Holds the parts of one JOIN: the source table's prefix and column, the destination DAO and its
 * column, and the alias the destination gets.
 */
package unnamed;

/**
 * A table joined into a query: {@code JOIN DEST prefix ON source.column=prefix.column}, with its
 * own conditions.
 */
public class Join {
    public final String sourceTablePrefix;
    public final Property joinPropertySource;
    public final AbstractDao<?, ?> daoDestination;
    public final Property joinPropertyDestination;
    public final String tablePrefix;
    public final WhereCollector whereCollector;

    public Join(String sourceTablePrefix, Property joinPropertySource, AbstractDao<?, ?> daoDestination,
                Property joinPropertyDestination, String tablePrefix) {
        this.sourceTablePrefix = sourceTablePrefix;
        this.joinPropertySource = joinPropertySource;
        this.daoDestination = daoDestination;
        this.joinPropertyDestination = joinPropertyDestination;
        this.tablePrefix = tablePrefix;
        // Each join gets its own collector, built over the destination's DAO rather than the
        // source's.
        this.whereCollector = new WhereCollector(daoDestination);
    }
}
