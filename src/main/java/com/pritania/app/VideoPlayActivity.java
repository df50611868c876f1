/*
 * Plays one video whose address arrives as the "url" intent extra in a JZVideoPlayerStandard view,
 * with back, download and share buttons that all act on that same address. onCreate reads the
 * extra before inflating the layout, so that initView can hand it to the player and to the click
 * handlers. Playback starts at once only on Wi-Fi; otherwise the player shows its Wi-Fi prompt. A
 * back press goes first to the JZ player, then to the NiceVideoPlayer manager, and only then
 * closes the screen; pausing releases the JZ videos and stopping releases the Nice player.
 */
package com.pritania.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.webviewutils.HtmlDownLoadUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class VideoPlayActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra leaves url null, and that null is then passed as is to setUp, the
        // download call and the share call.
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initView();

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, for example to leave full
        // screen, and then the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private JZVideoPlayerStandard mJcVideo;
    private static final String TAG = "VideoPlayActivity";
    private String url;
    private ImageView mVideo_play_ll_back;
    private ImageView mVideo_play_ll_share;
    private TextView mDvideo;
    private TextView mShareVideo;
    private void initView() {
        LogUtils.e(TAG, "视频加载地址：" + url);
            mJcVideo = (JZVideoPlayerStandard)findViewById(R.id.jc_video);
            // Screen mode 0 and an empty title are passed; only the address varies between
            // launches.
            mJcVideo.setUp(url, 0, "");
            // This is a static field, so setting it here changes full-screen orientation for every
            // JZ player in the process, not just this one.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            if (AppUtils.isWifiConnected(this)){
                mJcVideo.startVideo();
            }else {
                mJcVideo.showWifiDialog();
            }
            mDvideo = (TextView)findViewById(R.id.downloadvideo);
            mShareVideo = (TextView)findViewById(R.id.sharevideo);
            mVideo_play_ll_back = (ImageView)findViewById(R.id.video_play_back);

            mVideo_play_ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoPlayActivity.this.finish();
                }
            });

            mDvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HtmlDownLoadUtil.downloadVideo(VideoPlayActivity.this,url);
                }
            });
            mShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomShareUtil.shareVideo(VideoPlayActivity.this,url);
                }
            });
    }
}
