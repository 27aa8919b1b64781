/*
 * Loads a native library and reads a version string once, when the class is first used, and also
 * offers logging and indentation helpers and a product-state query. A failed library load is only
 * logged, so later native calls throw UnsatisfiedLinkError, which getProductState catches and
 * turns into -1. The version comes from the output of an external command and stays an empty
 * string if no line matches or the command fails.
 */
package com.landicorp.security.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Utils {

    private static final String TAG = "SecurityUtils";
    /**
     * Constant true, so the four private log wrappers below always forward to Log; set to false
     * they drop every message.
     */
    private static final boolean DEBUG = true;

    private static void D(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    private static void I(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    private static void W(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    private static void E(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Holds the text after "Version: " from the first such output line, and remains "" when no
     * line matches or the command throws IOException.
     */
    private static String FSE_JNI_VERSION = "";

    static {
        D("to load native lib.");
        try {
            System.loadLibrary("_framework_security_ext");
        } catch (UnsatisfiedLinkError ex) {
            Log.e(TAG, "can not load native lib.");
        }

        String cmd = "/usr/bin/PackageManager info fse_jni";

        try {
            Process process = Runtime.getRuntime().exec(cmd);
            // Command output is decoded as GB2312, and the loop stops at the first matching line.
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(), "GB2312"));
            try {
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("Version: ")) {
                        FSE_JNI_VERSION = line.substring("Version: ".length());
                        // only logged when a version line was found
                        D("Utils get fse jni version :" + FSE_JNI_VERSION);
                        break;
                    }

                }
            } finally {
                // Runs even if reading throws, so the reader is closed and the child process is
                // ended.
                br.close();
                process.destroy();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final void dumpByteArray(String tag, byte[] data, int indentCount) {
        String indent = "";
        for (int i = 0; i < indentCount; i++)
            indent += "\t";

        if (data == null) {
            Log.d(tag, indent + "null");
            return;
        }
        for (int i = 0; i < data.length; i++) {
            // Logs one line per byte, and %02x prints a byte in its unsigned form, so -1 appears
            // as "0xff, ".
            Log.d(tag, indent + String.format("0x%02x, ", data[i]));
        }
    }

    public static String getIndentStr(int indent) {
        // Capped at 16 tabs, and zero or a negative value gives an empty string.
        if (indent >= 16)
            indent = 16;
        String ret = "";
        for (int i = 0; i < indent; i++)
            ret += "\t";
        return ret;

    }

    public static final int PS_MANU = 0;
    public static final int PS_NORMAL = 1;
    public static final int PS_REPAIR = 2;
    public static final int PS_MOCKUP = 3;

    public static int getProductState() {
        try {
            // Returns -1 when the native library did not load, which convertProductStateToStr
            // turns into "unknown state : -1".
            return getProductState_native();

        } catch (Exception | UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    public static String convertProductStateToStr(int ps) {
        switch (ps) {
            case PS_MANU:
                return "manu";
            case PS_NORMAL:
                return "normal";
            case PS_REPAIR:
                return "repair";
            case PS_MOCKUP:
                return "mockup";
            default:
                return "unknown state : " + ps;
        }
    }

    private static native int getProductState_native();


}
