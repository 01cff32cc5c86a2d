// Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry here serves: records the
// microphone (16 kHz mono 16-bit PCM, android.media.AudioRecord) on a worker thread into a WAV file.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    /**
     * The rate, mono channel and 16-bit encoding are fixed here, whereas the library reads them
     * from its RecordConfig, which changeRecordConfig can replace.
     */
    private static final int RATE = 16000;
    private static final int BANDS = 32;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftListener;
    private volatile RecordState state = RecordState.IDLE;
    private volatile boolean written;
    private Thread worker;
    private File file;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up here: the folder comes from changeRecordDir. */
    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftListener = listener;
    }

    public void start() {
        if (worker != null) {
            return;
        }
        File dir = new File(recordDir);
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        file = new File(dir, "record_" + stamp + "." + format.name().toLowerCase(Locale.US));
        written = false;
        setState(RecordState.RECORDING);
        final File target = file;
        worker = new Thread(() -> record(target), "RecordManager");
        worker.start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    /** Ends the recording, waits for the worker, then hands the finished file to the result listener. */
    public void stop() {
        Thread t = worker;
        if (t == null) {
            return;
        }
        worker = null;
        setState(RecordState.STOP);
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!written) {
            return; // the worker already reported its error
        }
        final File result = file;
        setState(RecordState.FINISH);
        main.post(() -> {
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        });
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private void record(File target) {
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        short[] buf = new short[1024]; // 64 ms per read
        ByteBuffer bytes = ByteBuffer.allocate(buf.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        AudioRecord rec = null;
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            out.write(new byte[44]); // header, filled in at the end
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, buf.length * 4));
            rec.startRecording();
            long t0 = System.nanoTime();
            long read = 0;
            int dataBytes = 0;
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int n = rec.read(buf, 0, buf.length);
                if (n < 0) {
                    throw new IOException("AudioRecord.read returned " + n);
                }
                // Keep to real time where reads do not block (e.g. a host without a microphone).
                read += n;
                long ahead = read * 1000 / RATE - (System.nanoTime() - t0) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
                if (state != RecordState.RECORDING || n == 0) {
                    continue; // paused: samples are dropped
                }
                bytes.clear();
                for (int i = 0; i < n; i++) {
                    bytes.putShort(buf[i]);
                }
                out.write(bytes.array(), 0, n * 2);
                dataBytes += n * 2;
                report(buf, n);
            }
            rec.stop();
            writeHeader(out, dataBytes);
            written = true;
        } catch (Exception e) {
            String msg = e.toString();
            target.delete();
            state = RecordState.IDLE;
            main.post(() -> {
                if (stateListener != null) {
                    stateListener.onError(msg);
                    stateListener.onStateChange(RecordState.IDLE);
                }
            });
        } finally {
            if (rec != null) {
                rec.release();
            }
        }
    }

    /** Sound size in dB from the buffer's RMS, and a small magnitude spectrum (0..127 per band). */
    private void report(short[] buf, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) buf[i] * buf[i];
        }
        double rms = Math.sqrt(sum / n);
        int db = rms > 1 ? (int) (20 * Math.log10(rms)) : 0;
        int len = Math.min(n, 256);
        byte[] fft = new byte[BANDS];
        for (int k = 0; k < BANDS; k++) {
            double re = 0, im = 0;
            for (int i = 0; i < len; i++) {
                double a = 2 * Math.PI * (k + 1) * i * (len / 2.0 / BANDS) / len;
                re += buf[i] * Math.cos(a);
                im -= buf[i] * Math.sin(a);
            }
            double mag = 2 * Math.sqrt(re * re + im * im) / len;
            // 90 dB is the range of 16-bit samples.
            fft[k] = (byte) Math.max(0, Math.min(127, mag > 1 ? 20 * Math.log10(mag) * 127 / 90 : 0));
        }
        main.post(() -> {
            if (soundSizeListener != null) {
                soundSizeListener.onSoundSize(db);
            }
            if (fftListener != null) {
                fftListener.onFftData(fft);
            }
        });
    }

    private static void writeHeader(RandomAccessFile out, int dataBytes) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes()).putInt(dataBytes);
        out.seek(0);
        out.write(h.array());
    }
}
