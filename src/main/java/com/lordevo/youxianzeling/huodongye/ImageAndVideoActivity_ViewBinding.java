/*
 * Connects ImageAndVideoActivity's layout views to its public fields and routes clicks on the
 * flash, lens, video and photo buttons to onViewClicked. Each Utils.findRequired* lookup throws an
 * exception naming the field when the id is absent from source or the view has the wrong type.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.CameraView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.zheshizidingyiview.KanzheXiangyuan;
import com.lordevo.youxianzeling.adgongju.zheshizidingyiview.NoScrollViewPager;

public class ImageAndVideoActivity_ViewBinding implements Unbinder {

    /**
     * Must run on the UI thread, after source is inflated and before the target's initData touches
     * any field.
     */
    @UiThread
    public ImageAndVideoActivity_ViewBinding(ImageAndVideoActivity target, View source) {
        target.videoCameraView = Utils.findRequiredViewAsType(source, R.id.video_camera_view, "field 'videoCameraView'", CameraView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);

        // Clickable views are looked up as a plain View and cast separately, so the same reference
        // can get a listener. DebouncingOnClickListener ignores a click that arrives before the
        // previous one has been handled.
        View view = Utils.findRequiredView(source, R.id.image_flash, "field 'imageFlash' and method 'onViewClicked'");
        target.imageFlash = Utils.castView(view, R.id.image_flash, "field 'imageFlash'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.image_face, "field 'imageFace' and method 'onViewClicked'");
        target.imageFace = Utils.castView(view, R.id.image_face, "field 'imageFace'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.video_tape, "field 'videoTape' and method 'onViewClicked'");
        target.videoTape = Utils.castView(view, R.id.video_tape, "field 'videoTape'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.photo_tape, "field 'photoTape' and method 'onViewClicked'");
        target.photoTape = Utils.castView(view, R.id.photo_tape, "field 'photoTape'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The remaining views take no clicks and are looked up and cast in one step.
        target.videoSeek = Utils.findRequiredViewAsType(source, R.id.video_seek, "field 'videoSeek'", KanzheXiangyuan.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", LinearLayout.class);

        target.meiyan_du = Utils.findRequiredViewAsType(source, R.id.meiyan_du, "field 'meiyan_du'", AppCompatSeekBar.class);

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
    }

    /**
     * Does nothing, so fields and listeners stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
