// Stand-in for SimpleRtmp in Yasea (not served): posts RTMP session events to its listener on the main looper.
package com.github.faucamp.simplertmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketException;

public class RtmpHandler extends Handler {

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }

    private final RtmpListener mListener;

    public RtmpHandler(RtmpListener listener) {
        // This stub holds the listener strongly; Yasea's handler keeps only a weak reference to
        // it.
        super(Looper.getMainLooper());
        mListener = listener;
    }

    /**
     * This stub has no notify methods for fps, bitrate or illegal-state events, so those listener
     * callbacks are never called, unlike Yasea's handler, which posts them too.
     */
    public void notifyRtmpConnecting(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpConnecting(msg);
            }
        });
    }

    public void notifyRtmpConnected(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpConnected(msg);
            }
        });
    }

    public void notifyRtmpVideoStreaming() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpVideoStreaming();
            }
        });
    }

    public void notifyRtmpAudioStreaming() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpAudioStreaming();
            }
        });
    }

    public void notifyRtmpStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpStopped();
            }
        });
    }

    public void notifyRtmpDisconnected() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpDisconnected();
            }
        });
    }

    public void notifyRtmpSocketException(final SocketException e) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpSocketException(e);
            }
        });
    }

    public void notifyRtmpIOException(final IOException e) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpIOException(e);
            }
        });
    }

    public void notifyRtmpIllegalArgumentException(final IllegalArgumentException e) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRtmpIllegalArgumentException(e);
            }
        });
    }
}
