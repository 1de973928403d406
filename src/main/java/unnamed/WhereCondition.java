/*
 * Pairs one column with operator text that carries its own placeholder and with the value for that
 * placeholder. appendTo and appendValuesTo must be called together to keep the SQL and the values
 * aligned.
 */
package unnamed;

import java.util.List;

/**
 * A condition on one column, such as {@code T."COLUMN"=?}, with the value bound to its "?".
 */
public class WhereCondition {
    public final Property property;
    public final String op;
    public final Object value;

    public WhereCondition(Property property, String op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    public void appendTo(StringBuilder builder, String tablePrefix) {
        // The op text goes in verbatim, so "=?" yields T."COL"=?.
        SqlUtils.appendProperty(builder, tablePrefix, property).append(op);
    }

    public void appendValuesTo(List<Object> values) {
        values.add(value);
    }
}
