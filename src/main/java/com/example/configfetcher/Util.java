/*
 * Finds the calling process's name by matching its pid among the running processes, returning an
 * empty string when none matches or the lookup throws. Also builds a boundary string from a fixed
 * dash prefix and a random UUID.
 */
package com.example.configfetcher;

import android.app.ActivityManager;
import android.content.Context;

import java.util.UUID;

public class Util
{
    /**
     * 获取当前进程名
     * @return  返回当前进程名，如果获取失败，则返回空字符串
     */
    public static String getPackageName(Context context)
    {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses())
            {
                if (processInfo.pid == pid)
                    return processInfo.processName;
            }
            return "";
        }catch (Exception ignore){
            return "";
        }
    }

    /**
     * 获取boundary
     * @return  返回boundary字符串
     */
    public static String generateBoundary() {
        // Stripping the hyphens leaves only 32 hex digits after the prefix.
        return "--------------------------" + UUID.randomUUID().toString().replace("-", "");
    }
}
