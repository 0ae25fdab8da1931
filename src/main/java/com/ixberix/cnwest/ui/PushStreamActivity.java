/*
 * Runs a full-screen landscape camera preview and publishes it over RTMP to one of four fixed
 * channel endpoints, picked from a popup list. onCreate wires an SrsPublisher to the camera view
 * and registers the activity as its encode, RTMP and record listener, so every exception callback
 * funnels into handleException, which shows the message and stops publishing. The parallel arrays
 * urls and nameurls are indexed by selectedPosition, which the publish button, the popup adapter
 * and the item click handler all read. rtmpUrl must be reassigned whenever selectedPosition
 * changes. onStop stops the camera and the stream and resets the button image.
 */
package com.ixberix.cnwest.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.github.faucamp.simplertmp.RtmpHandler;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.request.PushStreamRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.io.IOException;
import java.net.SocketException;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

import org.json.JSONObject;

public class PushStreamActivity extends Activity implements RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener {

    private static final String TAG = "Yasea";

    // 推流地址
    String[] urls = { "rtmp://203.0.113.10/live/live11","rtmp://203.0.113.10/live/live12","rtmp://203.0.113.10/live/live13","rtmp://203.0.113.10/live/live14"};
    /**
     * Display names parallel to urls, so nameurls[i] labels urls[i]; both arrays must keep the
     * same length because the adapter counts nameurls but the click handler indexes urls with the
     * same position.
     */
    String[] nameurls = { "直播頻道1","直播頻道2","直播頻道3","直播頻道4"};
    private String rtmpUrl ;
    private SrsPublisher mPublisher;
    private Button btnPublish;
    private TextView tv_path;
    private TextView tv_time;
    private String content;
    private String title;
    private String username;
    /**
     * Shared index into urls and nameurls, starting at the first channel; ListAdapter also reads
     * it to highlight the current row.
     */
    private int selectedPosition = 0;

    private SrsCameraView mCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.act_publish);

        btnPublish = (Button) findViewById(R.id.publish);
        tv_path = (TextView) findViewById(R.id.tv_path);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mCameraView = (SrsCameraView) findViewById(R.id.glsurfaceview_camera);
        // Seeded from the default channel so the publish button works before any popup choice is
        // made.
        rtmpUrl= urls[selectedPosition];
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        username = getIntent().getStringExtra("username");
        tv_path.setText(nameurls[selectedPosition]);

        mPublisher = new SrsPublisher(mCameraView);
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setRtmpHandler(new RtmpHandler(this));
        mPublisher.setRecordHandler(new SrsRecordHandler(this));
        // Preview and output are both 1280x720 and the orientation is forced to landscape,
        // matching the full-screen camera view.
        mPublisher.setPreviewResolution(1280, 720);
        mPublisher.swithToHardEncoder();
        mPublisher.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);

        // 切换摄像头
        mPublisher.switchCameraFace((mPublisher.getCamraId() + 1) % Camera.getNumberOfCameras());
        // 输出分辨率
        mPublisher.setOutputResolution(1280, 720);
        // 视频质量
        mPublisher.setVideoHDMode();

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the publisher's own state rather than a local flag: when streaming it
                // stops and shows the start image; otherwise it starts on the current rtmpUrl and
                // shows the pause image.
                if (mPublisher.isPublishing()) {
                    btnPublish.setSelected(true);
                    mPublisher.stopPublish();
                    btnPublish.setBackgroundResource(R.drawable.starbtn_start);
                } else {
                    btnPublish.setSelected(false);
                    // 开始推流
                    mPublisher.startPublish(rtmpUrl);
                    btnPublish.setBackgroundResource(R.drawable.starbtn_pause);
                }
            }

        });

        tv_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPath(v);
            }
        });

    }


    // 检查结果未被使用，始终返回true
    private boolean hasPermission(String permisssion){
      ContextCompat.checkSelfPermission(this, permisssion);
      return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        // Stopping here means returning to the activity shows the start image and an idle
        // publisher; onResume does not restart anything.
        super.onStop();
        btnPublish.setBackgroundResource(R.drawable.starbtn_start);
        mCameraView.stopCamera();
        mPublisher.stopPublish();
    }

    /**
     * Shared sink for every encoder, record and RTMP exception callback: toasts the message, stops
     * publishing and resets the button; anything thrown while doing that is swallowed so the
     * callback itself never throws.
     */
    private void handleException(Exception e) {
        Log.d("push","handleException");
        try {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            mPublisher.stopPublish();
            btnPublish.setBackgroundResource(R.drawable.starbtn_start);
        } catch (Exception e1) {
        }
    }

    // Implementation of SrsEncodeHandler.SrsEncodeListener
    @Override
    public void onNetworkWeak() {
        // Only the weak-network signal is surfaced; onNetworkResume does nothing.
        Toast.makeText(this, "网络环境较差", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkResume() {

    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    // Implementation of SrsRecordHandler.SrsRecordListener
    @Override
    public void onRecordPause() {
    }

    @Override
    public void onRecordResume() {
    }

    @Override
    public void onRecordStarted(String msg) {
    }

    @Override
    public void onRecordFinished(String msg) {

    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    // Implementation of SrsRtmpListener
    @Override
    public void onRtmpConnecting(String msg) {
        Toast.makeText(this, "连接中...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpConnected(String msg) {
        Toast.makeText(this, "连接成功开始直播", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpVideoStreaming() {
    }

    @Override
    public void onRtmpAudioStreaming() {
    }

    @Override
    public void onRtmpStopped() {
        Toast.makeText(this, "直播停止", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpDisconnected() {
        Toast.makeText(this, "直播断开连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
    }

    @Override
    public void onRtmpSocketException(SocketException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    /**
     * Feeds nameurls into the channel popup; getItemId is always 0, so item clicks depend on the
     * position, never the id.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(PushStreamActivity.this);

        @Override
        public int getCount() {
            return nameurls.length;
        }

        @Override
        public String getItem(int position) {
            return nameurls[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycles rows: a row is inflated and its TextView looked up only once, then cached
            // in a ViewHolder stored as the view tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_name.setText(getItem(position));
            // Marks only the row equal to selectedPosition, so the current channel is highlighted
            // each time a popup is built.
            holder.tv_name.setSelected(position == selectedPosition);

            return convertView;
        }
    }

    /**
     * Caches a row's TextView so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        public TextView tv_name;
    }

    /**
     * 直播信息请求
     */

    private class AddOnlineInfo extends PushStreamRequest {

        /**
         * The listener only acts on the "result" field: "2" shows the server's message as a long
         * toast, "3" shows a short server-error toast, and "1" or any other value does nothing; a
         * null result is ignored.
         */
        public AddOnlineInfo() {

            super(PushStreamActivity.this, new BaseRequestAsyncTask.RequestServerListener() {

                @Override
                public void onRequestServerEnd(Object result) {
                    if (result != null) {
                        JSONObject object = (JSONObject) result;
                        if (UtilTools.getJSONString("result", object).equals("1")) {

                        }
                        if (UtilTools.getJSONString("result", object).equals("2")) {
                            ViewTools.showLongToast(PushStreamActivity.this,
                                    UtilTools.getJSONString("message", object));
                        }
                        if (UtilTools.getJSONString("result", object).equals("3")) {
                            ViewTools.showShortToast(PushStreamActivity.this,
                                    "服务器错误");
                        }

                    }
                }

                @Override
                public void onRequestServerBegin() {

                }
            });
        }

    }


    /**
     * Builds a new modal ListPopupWindow anchored under tv_path on every call; tv_path stays
     * selected while the popup is open and is cleared by the dismiss listener.
     */
    public void selectPath(View view){
        tv_path.setSelected(true);
        final ListPopupWindow window = new ListPopupWindow(this);
        window.setAnchorView(tv_path);
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAdapter(new ListAdapter());
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap only when it hits the channel already streaming. Example:
                // streaming on index 1, tapping 1 does nothing and the popup stays open; tapping 2
                // stops the stream and starts on urls[2]; when idle, any tap, even the current
                // index, starts publishing.
                if(position != selectedPosition || !mPublisher.isPublishing()) {
                    selectedPosition = position;
                    tv_path.setText(nameurls[selectedPosition]);
                    window.dismiss();
                    // Kept in step with selectedPosition so later presses of the publish button
                    // use the newly chosen channel.
                    rtmpUrl = urls[selectedPosition];
                    if(mPublisher.isPublishing()){
                        // 关闭推流
                        mPublisher.stopPublish();
                        btnPublish.setBackgroundResource(R.drawable.starbtn_start);
                    }
                    // Overrides the start image set just above, since publishing restarts
                    // immediately on the new URL.
                    btnPublish.setBackgroundResource(R.drawable.starbtn_pause);

                    // 开始推流
                    mPublisher.startPublish(rtmpUrl);
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_path.setSelected(false);
            }
        });
        window.setModal(true);
        window.show();
    }
}
