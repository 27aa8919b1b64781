/*
 * Single-method callback; select receives the chosen row's adapter position.
 */
package com.selsalor.modulebase.callback;

/**
 * 列表条目选中回调
 */
public interface AdapterItemSelectCallback {
    void select(int position);
}
