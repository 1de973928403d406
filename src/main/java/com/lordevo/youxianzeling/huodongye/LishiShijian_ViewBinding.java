package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordevo.youxianzeling.R;

import unnamed.AppState;
import unnamed.ViewFinder;

/**
 * Binds four views into LishiShijian. Only the back button gets a click listener, which calls
 * onViewClicked.
 */
public class LishiShijian_ViewBinding implements Unbinder {

    @UiThread
    public LishiShijian_ViewBinding(LishiShijian target, View source) {
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        View view = ViewFinder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
        target.imageBack = ViewFinder.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        view.setOnClickListener(new AppState() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound as a plain View because only its visibility is changed.
        target.baseBar = ViewFinder.findRequiredView(source, R.id.base_bar, "field 'baseBar'");

        target.textTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
