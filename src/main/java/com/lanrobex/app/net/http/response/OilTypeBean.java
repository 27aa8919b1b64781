/*
 * Serializable holder for one oil category, pairing a class ID with its display name; both are
 * strings that stay null until set.
 */
package com.lanrobex.app.net.http.response;

import java.io.Serializable;

/**
 * 油品种类
 */

public class OilTypeBean implements Serializable {

    private String ClassID;
    private String ClassName;

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
