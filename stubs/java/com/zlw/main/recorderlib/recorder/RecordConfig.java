// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: the output formats.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    /** Only WAV is written by this stand-in. */
    public enum RecordFormat {
        WAV
    }
}
