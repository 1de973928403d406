/*
 * Binds MainActivity's views and click handlers to an inflated layout. It looks up the back image
 * and the gallery by id and stores them in the activity's public fields. It then attaches
 * listeners to the three buttons, and each listener forwards to onViewClicked.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ryan.rv_gallery.GalleryRecyclerView;
import com.lordevo.youxianzeling.R;

public class MainActivity_ViewBinding implements Unbinder {
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // A required lookup throws, naming the quoted field, when the id is absent from the layout
        // or the view has another type.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_horizontal, "field 'mRecyclerView'", GalleryRecyclerView.class);
        Utils.findRequiredView(source, R.id.btn_image, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        Utils.findRequiredView(source, R.id.btn_img_and_video, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
