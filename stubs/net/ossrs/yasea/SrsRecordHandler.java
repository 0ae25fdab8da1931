// Stand-in for Yasea (not served): the recorder's event handler on the main looper, holding its listener; nothing is recorded, so it posts no events.
package net.ossrs.yasea;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class SrsRecordHandler extends Handler {

    public interface SrsRecordListener {
        void onRecordPause();

        void onRecordResume();

        void onRecordStarted(String msg);

        void onRecordFinished(String msg);

        void onRecordIllegalArgumentException(IllegalArgumentException e);

        void onRecordIOException(IOException e);
    }

    private final SrsRecordListener mListener;

    public SrsRecordHandler(SrsRecordListener listener) {
        super(Looper.getMainLooper());
        mListener = listener;
    }
}
