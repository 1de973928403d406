/*
 * Shows a horizontally paged list of images that arrives as JSON in the intent, opening at a given
 * index, with a top bar that hides itself after touches stop. handleIntent parses the list and the
 * start index, and initData builds the RecyclerView with a PagerSnapHelper so each fling settles
 * on one item. Touches are read through this class's own onInterceptTouchEvent. Down and move
 * events show the bar and queue message 2, and an up event queues message 1 to hide the bar 2500
 * ms later. initData reads imageList.size(), so handleIntent must have set the list first.
 */
package com.lordevo.youxianzeling.huodongye;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.ZiyouShengmingzhouqi;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;
import com.lordevo.youxianzeling.adgongju.zheshiviewhodler.PicturePreviewViewHolder;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import java.util.List;

import unnamed.ItemListener;
import unnamed.MediaAdapter;
import unnamed.ViewHolderFactory;

public class LishiShijian extends ZuiGaozhixingguan implements RecyclerView.OnItemTouchListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.base_bar)
    public View baseBar;
    @BindView(R.id.text_title)
    public TextView textTitle;
    /**
     * Stays null until handleIntent parses the intent's JSON.
     */
    public List<AIImageInfo> imageList = null;
    public int startPosition = 0;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();


    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            String stringExtra = intent.getStringExtra("PHOTO_GALLERY_IMAGE_DATA_258369");
            // Falls back to index 1 when the extra is absent.
            startPosition = intent.getIntExtra("PHOTO_GALLERY_IMAGE_POINT_258369", 1);
            // The TypeToken subclass keeps the generic element type, so Gson builds AIImageInfo
            // objects rather than maps.
            imageList = new Gson().fromJson(stringExtra, new TypeToken<List<AIImageInfo>>() {
            }.getType());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_photo_activity_recycler;
    }

    @Override
    public void initData() {
        textTitle.setText(getResources().getString(R.string.photo_gallery_literal_photo_gallery));
        imageBack.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        ViewHolderFactory factory = new ViewHolderFactory(PicturePreviewViewHolder.class);
        ItemCallback itemCallback = new ItemCallback(this);
        MediaAdapter<AIImageInfo> mAdapter = new MediaAdapter<>(imageList, factory, itemCallback);
        mRecyclerView.setAdapter(mAdapter);

        snapHelper.attachToRecyclerView(mRecyclerView);
        if (startPosition > imageList.size()) {
            startPosition--;
        }
        // Index 0 is already shown, so it needs no scroll.
        if (startPosition > 0) {
            layoutManager.scrollToPositionWithOffset(startPosition, 0);
            layoutManager.setStackFromEnd(true);
        }

        mRecyclerView.addOnItemTouchListener(this);

        // The bar hides 2500 ms after opening unless a touch comes first.
        hideHandler.sendEmptyMessageDelayed(1,2500);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // On a finger lift, any pending cancel is dropped and a hide is queued for 2500 ms later.
        // Down and move events instead queue a cancel for 100 ms later, which clears pending
        // hides, and show the bar. The bar stays while the finger moves and goes 2.5 s after it
        // lifts.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (hideHandler.hasMessages(2)){
                hideHandler.removeMessages(2);
            }
            hideHandler.sendEmptyMessageDelayed(1,2500);
        } else {
            hideHandler.sendEmptyMessageDelayed(2,100);
            if (baseBar.getVisibility() == View.GONE){
                baseBar.setVisibility(View.VISIBLE);
            }
        }
        // Returning false never claims the gesture, so the RecyclerView still scrolls and snaps
        // normally.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        }
    }

    // 1: hide the bar, 2: cancel pending hide messages
    public ZiyouShengmingzhouqi hideHandler = new ZiyouShengmingzhouqi((message) -> {
        switch (message.what) {
            case 1:
                if (baseBar.getVisibility() == View.VISIBLE) {
                    baseBar.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Clears a queued hide and any other queued cancels, so a lift that follows still
                // gets its full 2500 ms delay.
                if (this.hideHandler.hasMessages(1)){
                    this.hideHandler.removeMessages(1);
                }
                if (this.hideHandler.hasMessages(2)){
                    this.hideHandler.removeMessages(2);
                }
                break;
        }
        return false;
    }, this);

    /**
     * Holds a reference to the activity for MediaAdapter; its body declares no methods of its own.
     */
    public static class ItemCallback implements ItemListener<AIImageInfo> {
        public final LishiShijian owner;

        public ItemCallback(LishiShijian owner) {
            this.owner = owner;
        }
    }


}
