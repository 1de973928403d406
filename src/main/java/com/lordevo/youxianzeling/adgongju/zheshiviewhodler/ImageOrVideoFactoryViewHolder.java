/*
 * Grid cell that decides on each refresh whether it is a picture cell or the add cell, judged by
 * whether its item has a path. It resets both the image and the click listener every time, because
 * holders are recycled between the two roles.
 */
package com.lordevo.youxianzeling.adgongju.zheshiviewhodler;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.zheshiadapter.RecyclerViewLayout;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

/**
 * Grid cell of the GIF screens: shows a picked picture or frame, or, for the empty LocalMedia at
 * the end of the list, the add cell, whose tap asks the screen to open the picker.
 */
@RecyclerViewLayout(R.layout.item_image_or_video)
public class ImageOrVideoFactoryViewHolder extends RecyclerViewViewHolder<LocalMedia> {
    /** The most the add cell asks the picker for. */
    public static final int MAX_SELECT_NUM = 30;

    public ImageView image;

    public ImageOrVideoFactoryViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void refresh() {
        // A null item and an item with an empty path are both drawn as the add cell.
        if (data == null || TextUtils.isEmpty(data.getPath())) {
            // Cancels any load still pending from this view's earlier use, so a late image can't
            // replace the add icon on a recycled cell.
            Glide.with(context).clear(image);
            image.setImageResource(R.drawable.ic_add_picture);
            itemView.setOnClickListener(v -> OnItemOnClickListener.openPictureSelector(MAX_SELECT_NUM, adapter));
        } else {
            Glide.with(context).load(data.getPath()).into(image);
            // Clearing the listener here matters: a recycled add cell would otherwise keep opening
            // the picker when it shows a picture.
            itemView.setOnClickListener(null);
        }
    }
}
