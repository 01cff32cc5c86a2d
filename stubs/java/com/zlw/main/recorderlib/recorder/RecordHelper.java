// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: the recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
