// Stand-in for Yasea (not served): posts encoder events to its listener on the main looper.
package net.ossrs.yasea;

import android.os.Handler;
import android.os.Looper;

public class SrsEncodeHandler extends Handler {

    public interface SrsEncodeListener {
        void onNetworkWeak();

        void onNetworkResume();

        void onEncodeIllegalArgumentException(IllegalArgumentException e);
    }

    private final SrsEncodeListener mListener;

    public SrsEncodeHandler(SrsEncodeListener listener) {
        super(Looper.getMainLooper());
        mListener = listener;
    }

    public void notifyNetworkWeak() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onNetworkWeak();
            }
        });
    }

    public void notifyNetworkResume() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onNetworkResume();
            }
        });
    }
}
