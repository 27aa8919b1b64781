// Stand-in for the Baidu TTS SDK: the type of a synthesizer event listener (no engine here sends events).
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
}
