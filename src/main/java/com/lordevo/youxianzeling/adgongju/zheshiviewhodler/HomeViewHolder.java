/*
 * Row holder for the home gallery; it loads a saved GIF, animated, from its stored path straight
 * into the row's root view.
 */
package com.lordevo.youxianzeling.adgongju.zheshiviewhodler;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.zheshiadapter.RecyclerViewLayout;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

/**
 * A saved GIF in the home gallery; the row's view is the image itself.
 */
@RecyclerViewLayout(R.layout.item_home)
public class HomeViewHolder extends RecyclerViewViewHolder<AIImageInfo> {

    public HomeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refresh() {
        // With no item bound, nothing is loaded and the view is left as it is.
        if (data == null) return;
        // asGif decodes the file as an animated GIF. The placeholder shows while it loads and
        // stays if the file is missing or can't be decoded. The cast requires the layout's root to
        // be an ImageView.
        Glide.with(context).asGif().load(data.getStringPath())
                .placeholder(R.mipmap.ic_gif_placeholder)
                .error(R.mipmap.ic_gif_placeholder)
                .into((ImageView) itemView);
    }
}
