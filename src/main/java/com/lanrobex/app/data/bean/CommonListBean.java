package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * Paging wrapper: one page of items under the key "list".
 */
public class CommonListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
