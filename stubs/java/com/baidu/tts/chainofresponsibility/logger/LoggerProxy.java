// Stand-in for the Baidu TTS SDK: its log switch (the SDK's own log is absent, so it does nothing).
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static void printable(boolean isPrintable) {
    }
}
