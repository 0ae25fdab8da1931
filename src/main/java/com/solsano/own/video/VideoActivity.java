/*
 * Full-screen activity that plays the video whose address arrives as the intent data. It shows the
 * "itemTitle" extra as the title and, when the "picurl" extra is non-empty, loads it as a
 * thumbnail. onResume builds a CustomVLCMediaPlayer bound to the surface and the controller root,
 * then prepares the stream one second later. onPause, onStop and onDestroy pause, stop and release
 * it. Paths not ending in m3u8 are appended to a fixed base address, while m3u8 streams use the
 * full URI.
 */
package com.solsano.own.video;

import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

    private SurfaceView mSurfaceView;
    private SeekBar seekBar;
    private CustomVLCMediaPlayer player;
    private ImageView iv_play_pause;
    private ImageView iv_back;
    private ImageView iv_scale;
    private ImageView iv_thumb;
    private FrameLayout surfaceFrame;//视频播放的大布局
    private FrameLayout fl_location;//控制栏显示的地方
    private TextView tv_title;
    private String picurl;
    private final Handler mHandler = new Handler();

    @Override
	protected void initData() {
		picurl=getIntent().getStringExtra("picurl");
	}

    @Override
    protected void initView() {
		setContentView(R.layout.act_custom_video);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_scale = (ImageView) findViewById(R.id.iv_scale);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);

        seekBar = (SeekBar) findViewById(R.id.sb);


        iv_back.setOnClickListener(this);
        mSurfaceView = (SurfaceView) findViewById(R.id.player_surface);
        surfaceFrame = (FrameLayout) findViewById(R.id.player_surface_frame);
        fl_location = (FrameLayout) findViewById(R.id.fl_location);


        iv_play_pause.setOnClickListener(this);

        iv_scale.setVisibility(View.GONE);
        tv_title.setText(getIntent().getStringExtra("itemTitle"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(picurl!=null && picurl.length()>0){
	        iv_thumb.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picurl,iv_thumb);
		}

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new wrapper is built when none exists or the old one was released. Its constructor
        // moves the shared player's listeners to it.
        if (player == null || player.isRelease()) {
            player = new CustomVLCMediaPlayer(this);
            player.setSurface(mSurfaceView);
            player.setSurfaceFrame(surfaceFrame);
            player.setMediaViewRoot(fl_location);
        }
        // Clears any pending prepare, so repeated resumes never queue two loads.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Uri uri = getIntent().getData();
                // The intent must carry data; a null URI here throws.
                if (!uri.getPath().endsWith("m3u8")) {
                    String aclvideo = "http://video.example/" + uri.getPath();
                    player.prepare(aclvideo);
                } else {
                    String aaa = uri.toString();
                    player.prepare(aaa);

                }

            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the delayed prepare if the activity leaves within the first second.
        mHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // stop clears isPrepared, so after returning, onResume's delayed prepare loads the
            // clip from the start.
            player.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null && !player.isRelease()) {
            player.release();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_pause:
                // When unprepared (before loading, or after stop, completion or error), the button
                // prepares again using the same address rules as onResume.
                if (player.isPrepared()) {
                    if (!player.isPlaying()) {
                        player.play();
                    } else {
                        player.pause();
                    }
                }else {
                    Uri uri = getIntent().getData();
                    if (!uri.getPath().endsWith("m3u8")) {
                        String aclvideo = "http://video.example/" + uri.getPath();
                        player.prepare(aclvideo);
                        } else {
                        String aaa = uri.toString();
                        player.prepare(aaa);
                    }

                }
                break;


            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }


}
