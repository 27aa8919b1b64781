// Stand-in for DBFlow 4.x: base of a table row that can insert itself.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {
    /** @return the new row id; a constraint violation throws SQLiteConstraintException */
    @SuppressWarnings("unchecked")
    public long insert() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        return adapter.insert(this);
    }
}
