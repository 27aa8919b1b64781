// Stand-in for Tencent MMKV: log levels of MMKVHandler.mmkvLog.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
