package com.ryan.rv_gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for the gallery RecyclerView the home screen uses, which no registry serves; written
 * from the home screen's calls. A horizontal list that snaps one item at a time, shrinks the items
 * away from the centre, reports taps, and can page on by itself. Every setter hands back the view;
 * setUp() sets the gallery going once the values are given.
 */
public class GalleryRecyclerView extends RecyclerView {

    /**
     * Told which item was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public int maxFlingVelocity = Integer.MAX_VALUE;
    public int pageMarginDp;
    public int sideVisibleWidthDp;
    public float scaleFactor;
    public int initialPosition;
    public OnItemClickListener itemClickListener;
    public boolean autoPlay;
    public int autoPlayInterval;
    private boolean wired;

    private final Runnable autoPlayStep = new Runnable() {
        @Override
        public void run() {
            LayoutManager manager = getLayoutManager();
            View centre = manager == null ? null : snapHelper.findSnapView(manager);
            if (centre != null) {
                smoothScrollToPosition((getChildAdapterPosition(centre) + 1) % getAdapter().getItemCount());
            }
            postDelayed(this, autoPlayInterval);
        }
    };
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public GalleryRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The fastest fling, in pixels per second. */
    public GalleryRecyclerView initFlingSpeed(int maxFlingVelocity) {
        this.maxFlingVelocity = maxFlingVelocity;
        return this;
    }

    /** The gap between items, and how much of each neighbour shows beside the centred item, in dp. */
    public GalleryRecyclerView initPageParams(int pageMarginDp, int sideVisibleWidthDp) {
        this.pageMarginDp = pageMarginDp;
        this.sideVisibleWidthDp = sideVisibleWidthDp;
        return this;
    }

    /** How much smaller an item one item-width away from the centre is drawn. */
    public GalleryRecyclerView setAnimFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }

    /** The kind of change drawn between pages; this stand-in draws one kind, the shrinking. */
    public GalleryRecyclerView setAnimType(int animType) {
        return this;
    }

    public GalleryRecyclerView setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /** Whether the gallery pages on by itself. */
    public GalleryRecyclerView autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** The time between two pages when it pages on by itself, in ms. */
    public GalleryRecyclerView intervalTime(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
        return this;
    }

    /** The item centred when the gallery starts; one past the end gives the last. */
    public GalleryRecyclerView initPosition(int initialPosition) {
        this.initialPosition = initialPosition;
        return this;
    }

    /** Sets the gallery going with the values given. */
    public GalleryRecyclerView setUp() {
        if (!wired) {
            wired = true;
            snapHelper.attachToRecyclerView(this);
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull State state) {
                    int half = dp(pageMarginDp) / 2;
                    outRect.set(half, 0, half, 0);
                }
            });
            addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    view.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, getChildAdapterPosition(v));
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    view.setOnClickListener(null);
                }
            });
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scaleChildren();
                }
            });
        }
        setPadding(dp(sideVisibleWidthDp), getPaddingTop(), dp(sideVisibleWidthDp), getPaddingBottom());
        setClipToPadding(false);
        scrollToPosition(Math.min(initialPosition, Math.max(getAdapter().getItemCount() - 1, 0)));
        removeCallbacks(autoPlayStep);
        if (autoPlay && autoPlayInterval > 0) {
            postDelayed(autoPlayStep, autoPlayInterval);
        }
        return this;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int x = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityX));
        int y = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocityY));
        return super.fling(x, y);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayStep);
        super.onDetachedFromWindow();
    }

    private void scaleChildren() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - centre);
            float widths = child.getWidth() == 0 ? 0 : Math.min(1f, distance / child.getWidth());
            float scale = 1f - scaleFactor * widths;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
