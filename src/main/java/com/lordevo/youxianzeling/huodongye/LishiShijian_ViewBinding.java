/*
 * Connects LishiShijian's recycler, back button, bar and title to its fields and sends back-button
 * clicks to onViewClicked. A missing id makes the lookup throw an exception naming the field, and
 * unbind leaves all fields and listeners set.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordevo.youxianzeling.R;

public class LishiShijian_ViewBinding implements Unbinder {

    @UiThread
    public LishiShijian_ViewBinding(LishiShijian target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // baseBar is declared as a plain View, so the lookup needs no type cast.
        target.baseBar = Utils.findRequiredView(source, R.id.base_bar, "field 'baseBar'");

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
