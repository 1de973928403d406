package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lantouzi.wheelview.WheelView;
import com.lordevo.youxianzeling.R;

import unnamed.ViewBindUtils;
import unnamed.ViewClickListener;

/**
 * Binds the screen's views by id and routes taps on the back image and the create button to
 * onViewClicked.
 */
public class ShiPinZuoFang_ViewBinding implements Unbinder {
    @UiThread
    public ShiPinZuoFang_ViewBinding(ShiPinZuoFang target, View source) {

        target.wheelView = ViewBindUtils.findViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        target.frameRate = ViewBindUtils.findViewAsType(source, R.id.frame_rate, "field 'frameRate'", TextView.class);
        View viewImageBack = ViewBindUtils.findView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = ViewBindUtils.castView(viewImageBack, R.id.image_back, "field 'imageBack'", ImageView.class);
        // The back image and the create button share one handler, which switches on the view id.
        viewImageBack.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View doClick) {
                target.onViewClicked(doClick);

            }

        });
        View viewCreateBtn = ViewBindUtils.findView(source, R.id.create_btn, "field 'createBtn' and method 'onViewClicked'");
        target.createBtn = ViewBindUtils.castView(viewCreateBtn, R.id.create_btn, "field 'createBtn'", Button.class);
        viewCreateBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View doClick) {
                target.onViewClicked(doClick);

            }

        });
        target.recyclerView = ViewBindUtils.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textTitle = ViewBindUtils.findViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);

    }


    @Override
    public void unbind() {

    }
}
