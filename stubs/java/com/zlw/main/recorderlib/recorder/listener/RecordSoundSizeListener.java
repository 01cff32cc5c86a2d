// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: a listener called on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
