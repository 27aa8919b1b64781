// Stand-in for DBFlow 4.x: thrown for an unknown database or table.
package com.raizlabs.android.dbflow.structure;

public class InvalidDBConfiguration extends RuntimeException {
    public InvalidDBConfiguration(String message) {
        super(message);
    }
}
