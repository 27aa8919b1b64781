/*
 * RCrashHandler calls this before the previous handler runs; it catches any throw from it.
 */
package com.selsalor.modulebase.callback;

/**
 * 崩溃时的回调，由应用关闭所有页面
 */
public interface CrashCallback {
    void cleanActivity();
}
