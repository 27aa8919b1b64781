/*
 * Carries a company's authorization: a list of system versions and a model with company and system
 * type codes. Both stay null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 企业授权信息
 */
public class AuthorizeBean {

    private List<ListBean> list;
    private ModelBean Model;

    public List<ListBean> getList() {
        return list;
    }

    public ModelBean getModel() {
        return Model;
    }

    /**
     * 企业的系统版本
     */
    public static class ListBean {

        private String CompCode = "";
        private String VersionName = "";
        /**
         * isSelected and isLastItem are public and writable, unlike the getter-only fields above.
         * Both start false and can be changed by any holder of the item.
         */
        public boolean isSelected;
        public boolean isLastItem;

        public String getCompCode() {
            return CompCode;
        }

        public String getVersionName() {
            return VersionName;
        }
    }

    /**
     * 企业
     */
    public static class ModelBean {

        private int CompType;
        private int SystemType;

        public int getCompType() {
            return CompType;
        }

        public int getSystemType() {
            return SystemType;
        }
    }
}
