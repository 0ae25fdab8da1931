// Stand-in for Yasea (not served): posts recording events to its listener on the main looper.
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

    public void notifyRecordStarted(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRecordStarted(msg);
            }
        });
    }

    public void notifyRecordFinished(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRecordFinished(msg);
            }
        });
    }
}
