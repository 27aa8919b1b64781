// Stand-in for DBFlow 4.x: a column that queries select or order by.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name as it stands in SQL. */
    String getQuery();
}
