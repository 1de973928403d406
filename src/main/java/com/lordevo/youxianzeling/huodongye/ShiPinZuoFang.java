/*
 * Turns a picked video into a GIF in three stages that share one list of grid items. Picking a
 * video samples one frame per whole second, saves each frame as a JPEG in the cache directory and
 * adds it to the grid. The create button loads those JPEGs back as bitmaps, encodes them into a
 * GIF with a per-frame delay taken from the frame-rate text, and records the GIF path in the
 * database. The last list item is a blank LocalMedia that acts as the add cell; each stage removes
 * it before working and puts it back when it finishes or fails. Background work runs on the
 * computation scheduler, and every change to the list or the adapter is posted to the UI thread.
 */
package com.lordevo.youxianzeling.huodongye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantouzi.wheelview.WheelView;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;
import com.lordevo.youxianzeling.adgongju.zheshiviewhodler.ImageOrVideoFactoryViewHolder;
import com.lordevo.youxianzeling.selectpictures.PictureSelectorActivity;
import com.lordevo.youxianzeling.selectpictures.config.PictureSelectionConfig;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.MediaAdapter;
import unnamed.MediaFileUtils;
import unnamed.PictureResultParser;
import unnamed.PictureSelectorCallback;
import unnamed.ViewHolderFactory;
import unnamed.WheelSelectListener;

/**
 * Its grid adapter receives this activity as its PictureSelectorCallback, which is how
 * openPictureSelector is reached.
 */
public class ShiPinZuoFang extends ZuiGaozhixingguan implements PictureSelectorCallback {

    @BindView(R.id.wheel_view)
    public WheelView wheelView;
    @BindView(R.id.frame_rate)
    public TextView frameRate;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.create_btn)
    public Button createBtn;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.text_title)
    public TextView textTitle;


    /**
     * 下面这些也是成员变量
     **/
    public MediaAdapter<LocalMedia> adapter = null;
    /**
     * Frame items followed by one blank add cell while idle. The add cell is absent while frames
     * are being extracted or a GIF is being built.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();

    // 要生成的Gif
    public List<Bitmap> bitmapList = null;

    /**
     * Set in onSubscribe of the extraction stream and set to null when that stream ends normally;
     * finishExtraction reads it to tell a cancelled run from a finished one.
     */
    public Disposable frameSubscription; // 解析视频帧的订阅

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipinzuofang;
    }


    //初始化控件
    @Override
    public void initData() {

        textTitle.setText(getResources().getString(R.string.video_jielifenxi));


        // An empty list gets only the blank add cell, so the grid always has a cell to tap.
        if (mediaList.isEmpty()) {
            LocalMedia mediaInfo = new LocalMedia();
            mediaList.add(mediaInfo);
        }

        adapter = new MediaAdapter<>(mediaList, new ViewHolderFactory(ImageOrVideoFactoryViewHolder.class), this);
        // Three columns, so a 10-second clip shows its 10 frames and the add cell in four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);


        imageBack.setVisibility(View.VISIBLE);

        List<String> items = new ArrayList<>();
        // Builds 51 labels, "0" to "50".
        for (int i = 0; i <= 50; i++) {
            items.add(String.valueOf(i));
        }

        wheelView.setItems(items);

        // With 51 items, only indexes 2 to 48 (51 - 3) can be selected, which keeps the two labels
        // at each end out of reach.
        wheelView.setMinSelectableIndex(2);
        wheelView.setMaxSelectableIndex(items.size() - 3);

        wheelView.setOnWheelItemSelectedListener(new WheelSelectListener(this));


    }


    /**
     * 将多张图片合成为Gif
     */
    public void saveGif(List<Bitmap> bitmapList) {


        // The output file is created on the calling thread, which is a computation thread when
        // this runs from the create flow.
        File gifFile = MediaFileUtils.createGifFile(ShiPinZuoFang.this, ".gif");

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {

                //时间矫正,
                int time = (int) (((float) 1000 / ((Integer.valueOf(frameRate.getText().toString()) + 1) * 2)));

                MediaFileUtils.encodeGif(observableEmitter, gifFile, time, bitmapList);

                // encodeGif emits the finished path through onNext before this completion signal,
                // so the path is stored before the grid is reset.
                observableEmitter.onComplete();

            }
        }).subscribeOn(Schedulers.computation())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String finalGifPath) {

                        Zhongxinzhugan.getDatabase().addImagePath(finalGifPath);

                        // 已经在分线程了
                    }

                    @Override
                    public void onError(Throwable e) {

                        ShiPinZuoFang.this.runOnUiThread(() -> {
                            // Puts back the add cell that the create tap removed.
                            mediaList.add(new LocalMedia());
                            adapter.notifyDataSetChanged();
                            dismissLoading();
                            showErrorToast(getResources().getString(R.string.huoqushipin_shibai));
                        });
                    }

                    @Override
                    public void onComplete() {

                        // Resets the grid to just the add cell once the GIF is written. The reset
                        // and the adapter refresh are posted to the UI thread, where the adapter
                        // reads the list.
                        ShiPinZuoFang.this.runOnUiThread(() -> {
                            // These null checks let the reset be skipped safely if the list or
                            // adapter was never set up.
                            if (mediaList != null) {
                                mediaList.clear();
                                LocalMedia mediaInfo = new LocalMedia();
                                mediaList.add(mediaInfo);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            dismissLoading();
                            showSuccessToast(getResources().getString(R.string.creat_gif_seccess));

                        });

                    }
                });


    }


    /**
     * 拿到bitmap  ,需要转换成File,保存为jpg格式
     */
    public void saveBitmap(Bitmap bitmap, String path) {


        // The path must contain a '/', because lastIndexOf returns -1 without one and substring
        // would then throw. Every caller here passes a file under the cache directory.
        String dirPath = path.substring(0, path.lastIndexOf("/"));

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }


        File saveImageFile = new File(path);

        // Deleting an existing file first means a reused name gets a fresh file instead of an
        // overwrite.
        if (saveImageFile.exists()) {
            saveImageFile.delete();
        }


        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(saveImageFile);
            // Quality 100 is the highest JPEG quality; these files are read back with Glide when
            // the GIF is built.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    // Flushing and closing in finally releases the stream even when compress does
                    // not finish.
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    public void extractFrames(String url) {

        // The retriever stays open for the whole stream, because each onNext reads a frame from
        // it; doFinally below releases it.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);


        // The duration metadata is in milliseconds, and integer division drops the part-second
        // remainder. A clip shorter than 1000 ms gives zero sample points, so the stream completes
        // at once with no frames.
        int secondCount = Integer.valueOf(duration) / 1000;


        // 取帧的时间点(秒)
        List<Integer> splitList = new ArrayList<>();
        // Produces one sample point per whole second inside the clip, starting at 0. For example,
        // a clip of 12,500 ms gives 12 points: 0, 1, 2, and so on up to 11.
        for (int i = 0; i < secondCount; i++) {
            splitList.add(i);
        }

        // 每次都有这么一个footer,保证放在末尾,


        if (mediaList != null) {
            // Removes the trailing add cell so frames are appended after the existing ones. After
            // the removal, size() equals the old last index: with 4 items, index 3 is removed and
            // size becomes 3.
            if (!mediaList.isEmpty()) {
                mediaList.remove(mediaList.size() - 1);
                adapter.notifyItemRemoved(mediaList.size());
            }
        }

        // The retriever is released once the frames are taken, the extraction fails, or it is
        // cancelled.
        Observable.fromIterable(splitList)
                .subscribeOn(Schedulers.computation())
                .doFinally(retriever::release)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onNext and the end callbacks can check whether the run was
                        // cancelled.
                        frameSubscription = d;
                    }

                    @Override
                    public void onNext(Integer secondCount) {

                        // A hidden or missing progress dialog counts as the user cancelling.
                        // Disposing stops further items and triggers the retriever release, and
                        // finishExtraction restores the add cell and dismisses loading.
                        if (progressDialog == null || !progressDialog.isShowing()) {
                            if (!frameSubscription.isDisposed()) {
                                frameSubscription.dispose();
                                finishExtraction();
                            }
                        }
                        if (!frameSubscription.isDisposed()) {


                            // getFrameAtTime takes microseconds, so second 3 becomes 3,000,000.
                            // OPTION_CLOSEST_SYNC returns the nearest sync (key) frame, which may
                            // not be exactly at that second.
                            Bitmap bitmap = retriever.getFrameAtTime(secondCount * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);


                            File pngFile = null;
                            if (ShiPinZuoFang.this != null) {
                                try {
                                    // Each frame gets a generated name under the cache directory
                                    // with a .jpg suffix.
                                    pngFile = new File(ShiPinZuoFang.this.getCacheDir(), MediaFileUtils.generateFileName() + ".jpg");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            LocalMedia mediaInfo = new LocalMedia();
                            saveBitmap(bitmap, pngFile.getPath());

                            mediaInfo.setPath(pngFile.getPath());
                            mediaInfo.setChecked(false);
                            mediaInfo.setDuration(0);
                            mediaInfo.setCompressed(false);
                            // The position and number both record the sample second, so a frame
                            // can be matched to its time.
                            mediaInfo.setPosition(secondCount);
                            mediaInfo.setPictureType("image/jpeg");
                            mediaInfo.setNum(secondCount);
                            mediaInfo.setMimeType(1);


                            // The frame is added and the grid refreshed on the UI thread, where the
                            // adapter reads the list.
                            ShiPinZuoFang.this.runOnUiThread(() -> {
                                mediaList.add(mediaInfo);
                                adapter.notifyDataSetChanged();
                            });


                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A stream that ends with an error while still subscribed is reported as a
                        // parse failure. After a cancel, the same finishing path as a cancelled
                        // completion is used.
                        if (!frameSubscription.isDisposed()) {
                            frameSubscription = null;
                            ShiPinZuoFang.this.runOnUiThread(() -> {
                                showErrorToast(getResources().getString(R.string.jiexishibai));
                            });
                        } else {
                            finishExtraction(); //  解析完毕

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!frameSubscription.isDisposed()) {
                            // Clearing the field marks the normal finish before the UI update is
                            // posted.
                            frameSubscription = null;

                            // 解析完毕之后,更新
                            ShiPinZuoFang.this.runOnUiThread(() -> {
                                mediaList.add(new LocalMedia());
                                adapter.notifyDataSetChanged();
                                dismissLoading();
                                showSuccessToast(getResources().getString(R.string.jiexiwancheng));
                            });
                        } else {
                            // 如果是取消了解析,
                            finishExtraction(); //  解析完毕

                        }
                    }
                });

    }


    /**
     * 处理选择视频后返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loading is shown before extractFrames starts, and that order is needed: onNext treats a
        // dialog that is not showing as a cancel, so without it the run would stop on the first
        // frame.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 is the same one openPictureSelector uses to open the picker. Only the
        // first returned item is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:

                    List<LocalMedia> list = PictureResultParser.parseResult(data);
                    if (!list.isEmpty()) {
                        LocalMedia mediaInfo = list.get(0);
                        String videoUrl = "";


                        if (mediaInfo != null) {
                            videoUrl = mediaInfo.getPath();
                            showLoading(getResources().getString(R.string.video_is_jiexi));
                            extractFrames(videoUrl);
                        }
                    }

                    break;


            }

        }
    }


    /**
     * This only acts after the extraction subscription has been disposed, that is, after a cancel.
     * It then restores the add cell, dismisses loading and shows the finished toast.
     */
    public void finishExtraction() {

        if (frameSubscription.isDisposed()) {
            // 解析完毕之后,更新
            ShiPinZuoFang.this.runOnUiThread(() -> {
                mediaList.add(new LocalMedia());
                adapter.notifyDataSetChanged();
                dismissLoading();
                showSuccessToast(getResources().getString(R.string.jiexiwancheng1));
            });
        }
    }


    @Override
    public void openPictureSelector(int maxSelectNum, MediaAdapter adapter) {
        // 打开视频选择页
        WeakReference<Activity> mActivity = new WeakReference<>(ShiPinZuoFang.this);
        WeakReference<Fragment> mFragment = new WeakReference<>(null);

        // The config is a shared instance, so every field is set here to keep values from an
        // earlier picker session from carrying over.
        PictureSelectionConfig selectionConfig = PictureSelectionConfig.getInstance();
        selectionConfig.chooseMode = 1;
        selectionConfig.isCamera = false;

        selectionConfig.themeStyleId = com.lordevo.youxianzeling.selectpictures.R.style.picture_default_style;
        selectionConfig.selectionMode = 2;
        selectionConfig.maxSelectNum = 9;
        selectionConfig.minSelectNum = 0;
        selectionConfig.previewMode = 1;
        selectionConfig.compressQuality = 90;
        selectionConfig.cropMode = 0;
        selectionConfig.videoMinSecond = 0;

        selectionConfig.videoMaxSecond = 60;
        selectionConfig.recordVideoSecond = 100;
        selectionConfig.spanCount = 4;
        selectionConfig.requestedOrientation = 0;
        selectionConfig.outputFormat = 0;
        selectionConfig.isGif = false;
        selectionConfig.enterAnimation = 0;
        selectionConfig.exitAnimation = 0;
        selectionConfig.minVideoSize = 0;
        selectionConfig.maxVideoSize = 0;
        selectionConfig.isPreview = true;
        selectionConfig.isDragSelect = false;
        selectionConfig.isGallery = true;
        selectionConfig.isEditable = true;
        selectionConfig.isOriginalImage = true;
        selectionConfig.isCropImage = false;
        selectionConfig.isNotifyMedia = false;
        selectionConfig.isSingleDirect = false;
        selectionConfig.isVideoSound = false;
        selectionConfig.isAudio = false;
        selectionConfig.isSyncMedia = true;
        selectionConfig.isPlayVideo = true;
        selectionConfig.isFilterSize = true;
        selectionConfig.isFreeStyleCrop = true;
        selectionConfig.isShowCamera = true;
        selectionConfig.isStatusBarDark = false;

        selectionConfig.isCompress = true;
        selectionConfig.isSkipBitmap = true;
        selectionConfig.isHideCheck = true;
        selectionConfig.cameraPath = "";
        selectionConfig.outputPath = "";
        selectionConfig.imageSuffix = ".JPEG";
        selectionConfig.aspectRatio = 0.5f;

        selectionConfig.selectedList = new ArrayList<>();


        // These later assignments override the earlier values: the picker runs in mode 2 with the
        // video theme and allows a single selection, matching onActivityResult, which uses only
        // the first item.
        selectionConfig.chooseMode = 2;
        selectionConfig.themeStyleId = R.style.picture_default_video_style;
        selectionConfig.maxSelectNum = 1;
        selectionConfig.previewMode = 1;

        selectionConfig.cropMode = 120000;
        selectionConfig.videoMinSecond = 5000;
        selectionConfig.videoMaxSecond = 120;

        // A second fast tap is ignored so the picker is not opened twice.
        if (!MediaFileUtils.isFastDoubleClick()) {
            Activity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            Fragment fragment = mFragment.get();
            if (fragment != null) {
                // Both launch paths use request code 188, which onActivityResult matches.
                fragment.startActivityForResult(intent, 188);
            } else {
                activity.startActivityForResult(intent, 188);
            }
            activity.overridePendingTransition(com.lordevo.youxianzeling.selectpictures.R.anim.a5, 0);
        }
    }


    @OnClick({R.id.image_back, R.id.create_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();

                break;
            case R.id.create_btn:
                showLoadingUncancelable(getResources().getString(R.string.shipin_huishoumvideo));

                // The count includes the add cell, so at least two real frames are needed: 3 items
                // are 2 frames plus the add cell.
                if (mediaList.isEmpty() || mediaList.size() < 3) {
                    showErrorToast(getResources().getString(R.string.frame_less));
                    dismissLoading();
                    return;
                }

                // Removes the add cell so that only real frames are loaded into the GIF. It is put
                // back when the GIF is saved, or when loading or saving fails.
                mediaList.remove(mediaList.size() - 1);
                adapter.notifyItemRemoved(mediaList.size());
                // The bitmap list is reused between runs and cleared first so frames from an
                // earlier GIF are not encoded again.
                if (bitmapList != null) {
                    bitmapList.clear();
                } else {
                    bitmapList = new ArrayList<>();
                }

                // 遍历获取 bitmap
                Observable.fromIterable(mediaList)
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Observer<LocalMedia>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(LocalMedia info) {


                                // The display metrics are read once and kept for later items.
                                if (displayMetrics == null) {
                                    displayMetrics = getResources().getDisplayMetrics();
                                }
                                Bitmap bitmap = null;
                                try {
                                    bitmap = Glide.with(ShiPinZuoFang.this).asBitmap()
                                            .load(info.getPath())
                                            .submit(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)
                                            .get();

                                } catch (ExecutionException e) {
                                    e.printStackTrace();

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // A frame that fails to load is skipped, so the GIF can have fewer
                                // frames than the grid.
                                if (bitmap != null) {
                                    bitmapList.add(bitmap);
                                }

                            }


                            @Override
                            public void onError(Throwable e) {
                                ShiPinZuoFang.this.runOnUiThread(() -> {
                                    mediaList.add(new LocalMedia());
                                    adapter.notifyDataSetChanged();
                                    dismissLoading();
                                    showErrorToast(getResources().getString(R.string.huoqushipin_shibai));
                                });
                            }

                            @Override
                            public void onComplete() {

                                // Encoding starts only after every frame has been loaded, and on
                                // this same background thread.
                                ShiPinZuoFang.this.saveGif(bitmapList);

                            }
                        });


                break;
        }
    }


}
