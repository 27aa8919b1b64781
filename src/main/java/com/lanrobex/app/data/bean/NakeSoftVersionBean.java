/*
 * A version entry as an id and a name, read-only through getters.
 */
package com.lanrobex.app.data.bean;

/**
 * A soft version of GetNakeSoftVersion.
 */
public class NakeSoftVersionBean {
    private String Id;
    private String VersionName;

    public String getId() {
        return Id;
    }

    public String getVersionName() {
        return VersionName;
    }
}
