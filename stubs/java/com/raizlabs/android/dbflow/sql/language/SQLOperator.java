// Stand-in for DBFlow 4.x: a condition of a WHERE clause; its values go to the query as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
