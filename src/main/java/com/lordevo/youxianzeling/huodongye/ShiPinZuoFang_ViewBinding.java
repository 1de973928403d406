/*
 * ButterKnife view binding for the activity: it looks up each required view by id, casts it to its
 * field type, stores it in the matching field, and sends taps on the back image and the create
 * button to onViewClicked.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantouzi.wheelview.WheelView;
import com.lordevo.youxianzeling.R;

public class ShiPinZuoFang_ViewBinding implements Unbinder {
    @UiThread
    public ShiPinZuoFang_ViewBinding(ShiPinZuoFang target, View source) {

        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        target.frameRate = Utils.findRequiredViewAsType(source, R.id.frame_rate, "field 'frameRate'", TextView.class);
        // This view serves both as a field and as a click target, so it is found once and then
        // cast, instead of using findRequiredViewAsType.
        View viewImageBack = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(viewImageBack, R.id.image_back, "field 'imageBack'", ImageView.class);
        // The debouncing listener drops taps that arrive too close together, before onViewClicked
        // runs.
        viewImageBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }

        });
        View viewCreateBtn = Utils.findRequiredView(source, R.id.create_btn, "field 'createBtn' and method 'onViewClicked'");
        target.createBtn = Utils.castView(viewCreateBtn, R.id.create_btn, "field 'createBtn'", Button.class);
        viewCreateBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }

        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);

    }


    @Override
    public void unbind() {

    }
}
