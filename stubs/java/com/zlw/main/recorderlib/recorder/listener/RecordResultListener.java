// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: a listener called on the main thread.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
