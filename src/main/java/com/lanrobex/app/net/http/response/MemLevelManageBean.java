/*
 * Wraps a page of member levels in one list field, which is null until assigned.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 会员等级分页
 */
public class MemLevelManageBean {

    private List<ListMemLeveBean> list;

    public List<ListMemLeveBean> getList() {
        return list;
    }
}
