// Stand-in for Yasea (not served): a publish session; startPublish opens a TCP connection to the RTMP URL's host (port 1935 by default) and reports the outcome through the handlers; no audio/video is captured or sent.
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;

public class SrsPublisher {
    private final SrsCameraView mCameraView;
    private SrsEncodeHandler mEncodeHandler;
    private RtmpHandler mRtmpHandler;
    private SrsRecordHandler mRecordHandler;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mOutputWidth;
    private int mOutputHeight;
    private boolean mHardEncoder;
    private boolean mHDMode;
    private int mOrientation;
    private volatile boolean mPublishing;
    private volatile Socket mSocket;

    public SrsPublisher(SrsCameraView view) {
        mCameraView = view;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
        mEncodeHandler = handler;
    }

    public void setRtmpHandler(RtmpHandler handler) {
        mRtmpHandler = handler;
    }

    public void setRecordHandler(SrsRecordHandler handler) {
        mRecordHandler = handler;
    }

    public void setPreviewResolution(int width, int height) {
        int[] size = mCameraView.setPreviewResolution(width, height);
        mPreviewWidth = size[0];
        mPreviewHeight = size[1];
    }

    public void setOutputResolution(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void swithToHardEncoder() {
        // Only a flag is stored and nothing reads it, unlike Yasea, which passes this to its
        // encoder, as it also does for the HD mode, screen orientation and output resolution.
        mHardEncoder = true;
    }

    public void setScreenOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void switchCameraFace(int id) {
        mCameraView.stopCamera();
        mCameraView.setCameraId(id);
        mCameraView.startCamera();
    }

    public int getCamraId() {
        return mCameraView.getCameraId();
    }

    public void setVideoHDMode() {
        mHDMode = true;
    }

    public boolean isPublishing() {
        return mPublishing;
    }

    public void startPublish(final String rtmpUrl) {
        if (mPublishing) {
            return;
        }
        mPublishing = true;
        if (mRtmpHandler != null) {
            mRtmpHandler.notifyRtmpConnecting("connecting " + rtmpUrl);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URI uri = URI.create(rtmpUrl);
                    if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
                        throw new IllegalArgumentException("not an rtmp url: " + rtmpUrl);
                    }
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
                    mSocket = socket;
                    if (mRtmpHandler != null) {
                        // These notices follow a bare TCP connect, with no RTMP handshake or
                        // connect command sent, whereas Yasea reports connected only after its
                        // RTMP connect succeeds.
                        mRtmpHandler.notifyRtmpConnected("connected " + rtmpUrl);
                        mRtmpHandler.notifyRtmpVideoStreaming();
                        mRtmpHandler.notifyRtmpAudioStreaming();
                    }
                } catch (IllegalArgumentException e) {
                    mPublishing = false;
                    if (mRtmpHandler != null) {
                        mRtmpHandler.notifyRtmpIllegalArgumentException(e);
                    }
                } catch (SocketException e) {
                    mPublishing = false;
                    if (mRtmpHandler != null) {
                        mRtmpHandler.notifyRtmpSocketException(e);
                    }
                } catch (IOException e) {
                    mPublishing = false;
                    if (mRtmpHandler != null) {
                        mRtmpHandler.notifyRtmpIOException(e);
                    }
                }
            }
        }, "SrsPublisher").start();
    }

    public void stopPublish() {
        Socket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing only
            }
        }
        if (mPublishing) {
            mPublishing = false;
            if (mRtmpHandler != null) {
                mRtmpHandler.notifyRtmpStopped();
                mRtmpHandler.notifyRtmpDisconnected();
            }
        }
    }
}
