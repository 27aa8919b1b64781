// Stand-in for DBFlow 4.x: a migration run when its database is created or upgraded to the version it is registered for.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration {
    public abstract void migrate(DatabaseWrapper database);
}
