// Stand-in for Tencent MMKV: told when another process changed a store.
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
