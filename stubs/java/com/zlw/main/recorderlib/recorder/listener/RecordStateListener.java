// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: a listener called on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
