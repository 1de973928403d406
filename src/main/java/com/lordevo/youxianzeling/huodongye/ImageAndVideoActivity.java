/*
 * Runs a camera screen that shows a CameraX preview and saves either a photo or a video, then
 * passes the saved file's path to another screen and closes. Page 0 of the pager shows the photo
 * button and any other page shows the video button, and every button click goes through
 * onViewClicked. While recording, recordHandler sends message 1 once a second to advance videoSeek
 * and recordSeconds. Message 2 stops the recording and restores the pager and the button, and
 * message 3 hides the first-visit hint.
 */
package com.lordevo.youxianzeling.huodongye;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.adgongju.ZiyouShengmingzhouqi;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;
import com.lordevo.youxianzeling.adgongju.zheshizidingyiview.KanzheXiangyuan;
import com.lordevo.youxianzeling.adgongju.zheshizidingyiview.NoScrollViewPager;

import java.io.File;

import unnamed.MediaFileUtils;
import unnamed.PhotoPagerAdapter;

public class ImageAndVideoActivity extends ZuiGaozhixingguan {
    @BindView(R.id.video_camera_view)
    public CameraView videoCameraView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.image_flash)
    public ImageView imageFlash;
    @BindView(R.id.image_face)
    public ImageView imageFace;
    @BindView(R.id.video_tape)
    public ImageView videoTape;
    @BindView(R.id.photo_tape)
    public ImageView photoTape;
    @BindView(R.id.video_seek)
    public KanzheXiangyuan videoSeek;
    @BindView(R.id.hint_text)
    public LinearLayout hintText;

    @BindView(R.id.meiyan_du)
    public AppCompatSeekBar meiyan_du;

    @BindView(R.id.progress_bar)
    public ContentLoadingProgressBar progressBar;

    /**
     * Lens used by the preview, starting at BACK; the image_face click flips it and hides the
     * flash button while the front lens is in use.
     */
    public CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;
    /**
     * Seconds counted in the current recording; reset to 0 when recording starts and stops, and
     * copied into videoSeek as its progress on each tick.
     */
    public int recordSeconds = 0;
    /**
     * Absolute path of the last saved photo; stays empty until a capture succeeds.
     */
    public String photoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.layout_image_video_gallery;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // The hint shows on each visit until onPageSelected sets this flag, which happens the
        // first time a page other than 0 is selected.
        if (!Zhongxinzhugan.instance.preferences.getBoolean("PHOTO_GALLERY_FIRST_COME_258369", false)) {
            hintText.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(1600);
            // Two repeats in REVERSE mode give three 1600 ms passes (in, out, in), 4800 ms in all,
            // while message 3 hides the view at 2000 ms, early in the second pass.
            alphaAnimation.setRepeatCount(2);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            hintText.setAnimation(alphaAnimation);
            alphaAnimation.start();
            // recordHandler is declared further down, but as a field initializer it is already
            // assigned when initData runs.
            if (recordHandler != null) {
                recordHandler.sendEmptyMessageDelayed(3, 2000);
            }
        }

        // Starts in IMAGE mode on the current lens; bindToLifecycle makes CameraX open and release
        // the camera with this activity's lifecycle.
        videoCameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
        videoCameraView.setCameraLensFacing(lensFacing);
        videoCameraView.bindToLifecycle(this);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is photo mode and any other position is video mode; choosing video
                // mode also records that the hint has been seen.
                if (position == 0) {
                    photoTape.setVisibility(View.VISIBLE);
                    videoTape.setVisibility(View.GONE);
                } else {
                    videoTape.setVisibility(View.VISIBLE);
                    photoTape.setVisibility(View.GONE);
                    Zhongxinzhugan.instance.preferences.edit().putBoolean("PHOTO_GALLERY_FIRST_COME_258369",true).apply();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.image_flash, R.id.image_face, R.id.video_tape, R.id.photo_tape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_flash:
                // The button's activated state stores the torch state: it is flipped first, then
                // the new value is passed to enableTorch.
                view.setActivated(!view.isActivated());
                videoCameraView.enableTorch(view.isActivated());
                break;
            case R.id.image_face:
                // Reads the facing from the camera view, not from the field, so the toggle follows
                // the lens the view is actually using.
                if (videoCameraView.getCameraLensFacing() == CameraX.LensFacing.BACK) {
                    lensFacing = CameraX.LensFacing.FRONT;
                    imageFlash.setVisibility(View.GONE);
                } else {
                    lensFacing = CameraX.LensFacing.BACK;
                    imageFlash.setVisibility(View.VISIBLE);
                }
                videoCameraView.setCameraLensFacing(lensFacing);
                break;
            case R.id.photo_tape:
                if (videoCameraView.getCaptureMode() != CameraView.CaptureMode.IMAGE) {
                    videoCameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
                }
                // Saves to a new .jpg file; on success the path goes to ActivityGallery under
                // PHOTO_GALLERY_IMAGE_FILE and this screen finishes, and on error the message is
                // only logged and the screen stays open.
                videoCameraView.takePicture(MediaFileUtils.createMediaFile(ImageAndVideoActivity.this, ".jpg"), new ImageCapture.OnImageSavedListener() {
                    @Override
                    public void onImageSaved(@NonNull File file) {
                        photoPath = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(photoPath)) {
                            startActivity(new Intent(ImageAndVideoActivity.this, ActivityGallery.class)
                                    .putExtra("PHOTO_GALLERY_IMAGE_FILE", photoPath));
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCapture.UseCaseError useCaseError, @NonNull String message, @Nullable Throwable cause) {
                        Log.e("TAG onError ", message);
                    }

                });
                break;
            case R.id.video_tape:
                if (videoCameraView.getCaptureMode() != CameraView.CaptureMode.VIDEO) {
                    videoCameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
                }
                // The same button starts and stops recording: it starts when idle, and otherwise
                // sends message 2.
                if (!videoCameraView.isRecording()) {
                    // When the .mp4 is saved, its path goes to TrimVideoActivity under
                    // PHOTO_GALLERY_VIDEO_TAG and this screen finishes.
                    videoCameraView.startRecording(MediaFileUtils.createMediaFile(ImageAndVideoActivity.this, ".mp4"), new VideoCapture.OnVideoSavedListener() {
                        @Override
                        public void onVideoSaved(@NonNull File file) {
                            Log.e("TAG onImageSaved ", file.getPath());
                            if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                                Intent intent = new Intent(ImageAndVideoActivity.this, TrimVideoActivity.class);
                                intent.putExtra("PHOTO_GALLERY_VIDEO_TAG", file.getAbsolutePath());
                                startActivity(intent);
                                ImageAndVideoActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(VideoCapture.UseCaseError useCaseError, @NonNull String message, @Nullable Throwable cause) {
                            Log.e("TAG onError ", message);
                        }
                    });

                    // The progress loop and the UI lock start only if the camera reports recording
                    // right after startRecording; otherwise nothing else changes.
                    if (videoCameraView.isRecording()) {
                        if (videoSeek != null) {
                            // Sets the progress bar maximum to 120. Message 1 stops recording once
                            // progress reaches this value.
                            videoSeek.setMaxProgress(120);
                        }
                        videoTape.setActivated(true);
                        recordSeconds = 0;
                        if (viewPager != null) {
                            // Paging is locked during recording so the mode cannot change
                            // mid-recording; message 2 unlocks it.
                            viewPager.setScroll(false);
                        }
                        // The first tick runs at once, so progress reads 1 immediately and then
                        // rises by one each second.
                        recordHandler.sendEmptyMessage(1);

                    }
                } else {
                    recordHandler.sendEmptyMessage(2);
                }
                break;
        }
    }

    // 1: advance the recording progress every second, 2: stop recording, 3: hide the hint
    public ZiyouShengmingzhouqi recordHandler = new ZiyouShengmingzhouqi((message) -> {
        switch (message.what) {
            case 1:
                // Drops any queued tick so only one chain of ticks runs, even if message 1 was
                // sent twice.
                if (this.recordHandler != null && this.recordHandler.hasMessages(1)) {
                    this.recordHandler.removeMessages(1);
                }
                if (videoSeek.getVisibility() == View.GONE) {
                    videoSeek.setVisibility(View.VISIBLE);
                }
                // Counting continues while progress is below the maximum. Once progress reaches
                // it, message 2 is sent instead of another tick.
                if (videoSeek.getCurrentProgress() < videoSeek.getMaxProgress()) {
                    // With a maximum of 120, the tick at 0 s sets 1 and the tick at 119 s sets
                    // 120. The tick at 120 s finds 120 not below 120 and sends message 2, so a
                    // recording lasts about two minutes.
                    recordSeconds++;
                    videoSeek.setCurrentProgress(recordSeconds);
                    this.recordHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    this.recordHandler.sendEmptyMessage(2);
                }
                break;
            case 2:
                // Pending ticks are cleared before stopping so the progress loop cannot keep
                // running.
                if (this.recordHandler != null && this.recordHandler.hasMessages(1)) {
                    this.recordHandler.removeMessages(1);
                }
                // When nothing is recording, message 2 changes nothing else, so the UI reset
                // happens only together with a real stop.
                if (videoCameraView.isRecording()) {
                    videoCameraView.stopRecording();
                    if (this.recordHandler != null && this.recordHandler.hasMessages(1)) {
                        this.recordHandler.removeMessages(1);
                    }
                    recordSeconds = 0;
                    if (videoSeek.getVisibility() == View.VISIBLE) {
                        videoSeek.setVisibility(View.GONE);
                    }
                    viewPager.setScroll(true);
                    videoTape.setActivated(false);
                }
                break;
            case 3:
                hintText.setVisibility(View.GONE);
                break;
        }
        return false;
    }, this);

}
