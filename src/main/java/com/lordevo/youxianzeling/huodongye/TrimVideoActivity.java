/*
 * Plays one video full screen. The path arrives through handleIntent, which the base class calls
 * before initData, and initData hands it to the VideoView.
 */
package com.lordevo.youxianzeling.huodongye;

import android.content.Intent;
import android.widget.VideoView;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;

/**
 * Video screen: shows and plays the video whose path comes in the extra PHOTO_GALLERY_VIDEO_TAG;
 * back closes it.
 */
public class TrimVideoActivity extends ZuiGaozhixingguan {
    public String videoPath;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        videoPath = intent.getStringExtra("PHOTO_GALLERY_VIDEO_TAG");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trim_video;
    }

    @Override
    public void initData() {
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(videoPath);
        // start can follow setVideoPath directly: VideoView keeps the request and begins playback
        // once the file is prepared.
        videoView.start();
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }
}
