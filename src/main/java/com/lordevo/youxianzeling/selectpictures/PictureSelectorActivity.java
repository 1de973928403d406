/*
 * The picker reads the shared PictureSelectionConfig on create and loads the whole MediaStore list
 * into mediaList before the grid's adapter is attached. Ticks live in two places that toggle keeps
 * in step: each LocalMedia's checked flag and num, and selectedList, which holds the ticked items
 * in tick order. confirm hands selectedList back. Both lists start empty each time the screen is
 * created.
 */
package com.lordevo.youxianzeling.selectpictures;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordevo.youxianzeling.selectpictures.config.PictureSelectionConfig;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker: lists the device's pictures from MediaStore (its videos when chooseMode is 2)
 * in a grid, lets the user tick up to maxSelectNum, and on confirm finishes with RESULT_OK and the
 * ticked items, in the order they were ticked, under EXTRA_RESULT (read by PictureResultParser).
 */
public class PictureSelectorActivity extends AppCompatActivity {

    /**
     * Key of the result extra; its value is an ArrayList of LocalMedia, passed as a Serializable.
     */
    public static final String EXTRA_RESULT = "extra_result_media";

    public PictureSelectionConfig config;
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Ticked items in tick order; each item's num is its place in this list, counting from 1.
     */
    public ArrayList<LocalMedia> selectedList = new ArrayList<>();
    public Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read first, because the theme id comes from it.
        config = PictureSelectionConfig.getInstance();
        // Applied before super.onCreate, so the window and the inflated layout use the configured
        // theme.
        setTheme(config.themeStyleId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_selector);
        // Only chooseMode 2 means videos; any other value lists pictures.
        boolean video = config.chooseMode == 2;
        ((TextView) findViewById(R.id.picture_title)).setText(
                video ? R.string.picture_title_video : R.string.picture_title_image);
        findViewById(R.id.picture_back).setOnClickListener(v -> finish());
        confirmButton = findViewById(R.id.picture_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        // Loaded synchronously, before the adapter is set, so the grid's first layout already has
        // every item.
        loadMedia(video);
        RecyclerView recyclerView = findViewById(R.id.picture_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, config.spanCount));
        recyclerView.setAdapter(new MediaGridAdapter());
        // Sets the starting label, which shows 0 ticked against maxSelectNum.
        updateConfirm();
    }

    /** Reads the device's pictures or videos, newest first, from MediaStore. */
    public void loadMedia(boolean video) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order matters: the loop reads DATA at index 0, MIME_TYPE at 1 and, for videos,
        // DURATION at 2.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        // Sorted newest first by date added. The try-with-resources closes the cursor even when
        // reading throws.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor leaves mediaList empty, so the grid shows no items.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(cursor.getString(0));
                media.setPictureType(cursor.getString(1));
                // Kind flag the grid checks before showing a length: 2 for videos, 1 for pictures.
                // Pictures keep duration 0.
                media.setMimeType(video ? 2 : 1);
                if (video) {
                    media.setDuration(cursor.getLong(2));
                }
                // Equals this item's index in mediaList, since the item is added right after.
                media.setPosition(mediaList.size());
                mediaList.add(media);
            }
        }
    }

    /** Ticks or unticks an item; a tick past maxSelectNum is refused with a message. */
    public void toggle(LocalMedia media) {
        // Unticking is always allowed, even at the limit.
        if (media.isChecked()) {
            media.setChecked(false);
            // LocalMedia has no equals, so this removes the exact instance that was ticked.
            selectedList.remove(media);
        } else if (selectedList.size() >= config.maxSelectNum) {
            Toast.makeText(this, getString(R.string.picture_max_num, config.maxSelectNum),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            media.setChecked(true);
            selectedList.add(media);
        }
        // Renumbers after every change so the nums stay 1..n in tick order. Ticking A, B and C and
        // then unticking B leaves A as 1 and C as 2.
        for (int i = 0; i < selectedList.size(); i++) {
            selectedList.get(i).setNum(i + 1);
        }
        updateConfirm();
    }

    public void updateConfirm() {
        // The label gets the count and the limit as format arguments, for example 3 and 9.
        confirmButton.setText(getString(R.string.picture_confirm, selectedList.size(),
                config.maxSelectNum));
    }

    /** Hands the ticked items back to the screen that opened the picker. */
    public void confirm() {
        // Confirming with nothing ticked still returns RESULT_OK, with an empty list.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, selectedList));
        finish();
    }

    /** The grid: a thumbnail per item, its tick, and the length of a video. */
    public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.picture_item, parent, false);
            // Makes square cells: each row is one span's width tall. A 1080-pixel grid with
            // spanCount 4 gives 270-pixel rows.
            view.getLayoutParams().height = parent.getMeasuredWidth() / config.spanCount;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LocalMedia media = mediaList.get(position);
            Glide.with(holder.image).load(media.getPath()).centerCrop().into(holder.image);
            holder.check.setChecked(media.isChecked());
            // Only videos show their length; pictures hide it.
            holder.duration.setVisibility(media.getMimeType() == 2 ? View.VISIBLE : View.GONE);
            // Milliseconds become whole seconds, then are split for the format: 125400 ms gives
            // 125 s, passed as 2 and 5.
            long seconds = media.getDuration() / 1000;
            holder.duration.setText(getString(R.string.picture_duration, seconds / 60, seconds % 60));
            // The check box is set from the item after toggle, so a refused tick leaves the box
            // unticked.
            holder.itemView.setOnClickListener(v -> {
                toggle(media);
                holder.check.setChecked(media.isChecked());
            });
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView image;
            public CheckBox check;
            public TextView duration;

            public Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.picture_image);
                check = itemView.findViewById(R.id.picture_check);
                duration = itemView.findViewById(R.id.picture_duration);
            }
        }
    }
}
