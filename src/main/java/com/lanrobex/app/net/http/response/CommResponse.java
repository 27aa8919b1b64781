/*
 * Generic page holder whose list of T can be read and replaced; the list is null until set.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

/**
 * 分页数据
 */
public class CommResponse<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
