/*
 * Lets the user pick images into a three-column grid and turns them into a GIF. The grid list
 * keeps an empty LocalMedia placeholder at its end. onActivityResult inserts picked items before
 * that placeholder. The create tap removes the placeholder, decodes each remaining path to a
 * half-screen Bitmap on the computation thread, and hands the bitmaps to saveAsGif, which encodes
 * them and records the output path. Each completion or failure path puts the placeholder back,
 * refreshes the adapter and closes the loading dialog on the UI thread.
 */
package com.lordevo.youxianzeling.huodongye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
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

public class TuPianZuofang extends ZuiGaozhixingguan implements PictureSelectorCallback {

	@BindView(R.id.wheelView)
	public WheelView wheelView;
	@BindView(R.id.frameRate)
	public TextView frameRate;
	@BindView(R.id.image_back)
	public ImageView imageBack;
	@BindView(R.id.createBtn)
	public Button createBtn;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.textTitle)
	public TextView textTitle;

	/**
	 * Grid items: after initData the last entry is a placeholder LocalMedia, and the entries
	 * before it are picked media in the order they were picked.
	 */
	public List<LocalMedia> mediaList;

	public MediaAdapter<LocalMedia> mediaAdapter = null;
	/**
	 * Frames decoded for one create tap; null until the first tap, then cleared and reused on each
	 * later tap.
	 */
	public List<Bitmap> bitmapList;


	public TuPianZuofang() {
		this.mediaList = new ArrayList<>();
		this.bitmapList = null;
	}

	@Override
	public void openPictureSelector(int maxSelectNum, final MediaAdapter adapter) {

		WeakReference<Activity> mContext = new WeakReference<>(this);
		WeakReference<Fragment> mFragment = new WeakReference<>(null);
		// The shared config is filled in before the intent goes out. Later assignments replace
		// earlier ones, so the selector gets chooseMode 1, up to 30 items and this app's
		// picture_default_style.
		PictureSelectionConfig config = PictureSelectionConfig.getInstance();
		config.chooseMode = 1;
		config.isCamera = false;
		config.themeStyleId = com.lordevo.youxianzeling.selectpictures.R.style.picture_default_style;
		config.selectionMode = 2;
		config.maxSelectNum = 9;
		config.minSelectNum = 0;
		config.previewMode = 1;
		config.compressQuality = 90;
		config.cropMode = 0;
		config.videoMinSecond = 0;
		config.videoMaxSecond = 60;
		config.recordVideoSecond = 100;
		config.spanCount = 4;
		config.requestedOrientation = 0;
		config.outputFormat = 0;
		config.isGif = false;
		config.enterAnimation = 0;
		config.exitAnimation = 0;
		config.minVideoSize = 0;
		config.maxVideoSize = 0;
		config.isPreview = true;
		config.isDragSelect = false;
		config.isGallery = true;
		config.isEditable = true;
		config.isOriginalImage = true;
		config.isCropImage = false;
		config.isNotifyMedia = false;
		config.isSingleDirect = false;
		config.isVideoSound = false;
		config.isAudio = false;
		config.isSyncMedia = true;
		config.isPlayVideo = true;
		config.isFilterSize = true;
		config.isFreeStyleCrop = true;
		config.isShowCamera = true;
		config.isStatusBarDark = false;
		config.isCompress = true;
		config.isSkipBitmap = true;
		config.isHideCheck = true;
		config.cameraPath = "";
		config.outputPath = "";
		config.imageSuffix = ".JPEG";
		config.aspectRatio = 1 / 2F;
		config.selectedList = new ArrayList<>();
		config.chooseMode = 1;
		config.maxSelectNum = 30;
		config.themeStyleId = R.style.picture_default_style;

		// When isFastDoubleClick reports true, the method returns without starting anything.
		// Request code 188 must match the check in onActivityResult.
		if (!MediaFileUtils.isFastDoubleClick()) {
			Activity activity = mContext.get();
			if (activity == null) return;
			Intent intent = new Intent(activity, PictureSelectorActivity.class);
			Fragment fragment = mFragment.get();
			if (fragment != null) {
				fragment.startActivityForResult(intent, 188);
			} else {
				activity.startActivityForResult(intent, 188);
			}
			activity.overridePendingTransition(com.lordevo.youxianzeling.selectpictures.R.anim.a5, 0);
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initData() {
		textTitle.setText(getResources().getString(R.string.create_gif));
		// An empty entry stands at the end of the list as a placeholder.
		if (mediaList.isEmpty()) {
			mediaList.add(new LocalMedia());
		}
		mediaAdapter = new MediaAdapter<>(mediaList, new ViewHolderFactory(
				ImageOrVideoFactoryViewHolder.class), this);

		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(mediaAdapter);
		imageBack.setVisibility(View.VISIBLE);
		// The wheel entries are the strings 0 to 50, which is 51 items. Only indices 2 through 48
		// can be chosen, since the maximum is 51 - 3.
		List<String> list = new ArrayList<>();
		for (int i = 0; i <= 50; i++) {
			list.add(String.valueOf(i));
		}
		wheelView.setItems(list);
		wheelView.setMinSelectableIndex(2);
		wheelView.setMaxSelectableIndex(list.size() - 3);
		wheelView.setOnWheelItemSelectedListener(new WheelSelectListener(this));
	}

	/**
	 * Encodes the given frames into a new .gif file on the computation thread, and stores each
	 * string that encodeGif emits with addImagePath.
	 */
	public void saveAsGif(List<Bitmap> list){
		final File gifFile = MediaFileUtils.createGifFile(this,
				".gif");
		Observable.<String>create(emitter -> {
			// The frame delay in ms is 1000 / ((n + 1) * 2), where n is the number shown in
			// frameRate: n = 9 gives 1000 / 20 = 50. Non-numeric text makes Integer.valueOf throw,
			// and create routes that exception to onError.
			MediaFileUtils.encodeGif(
					emitter,
					gifFile,
					(int) (1000.0F / ((Integer.valueOf(
							frameRate.getText().toString()) + 1) * 2)),
					list);
			emitter.onComplete();
		}).subscribeOn(Schedulers.computation()).subscribe(new Observer<String>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(String s) {
				Zhongxinzhugan.getDatabase()
						.addImagePath(s);
			}

			@Override
			public void onError(Throwable e) {
				// Error callbacks arrive on the computation thread, so the list change and the
				// toast are posted to the UI thread.
				runOnUiThread(
						() -> {
							// Puts back the placeholder that the create tap removed.
							mediaList.add(new LocalMedia());
							mediaAdapter.notifyDataSetChanged();
							dismissLoading();
							showErrorToast(getResources().getString(R.string.create_failure));
						});
			}

			@Override
			public void onComplete() {
				// Resets the list to the lone placeholder. This runs on the computation thread, so
				// the reset and the adapter refresh are posted to the UI thread, where the adapter
				// reads the list.
				runOnUiThread(
						() -> {
							if (mediaList != null) {
								mediaList.clear();
								mediaList.add(new LocalMedia());
							}
							if (mediaAdapter != null) {
								mediaAdapter.notifyDataSetChanged();
							}
							dismissLoading();
							showSuccessToast(getResources().getString(R.string.create_success));

						});


			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a successful result for request 188 from openPictureSelector.
		if (resultCode != RESULT_OK || requestCode != 188)
			return;
		List<LocalMedia> selectMediaList = PictureResultParser.parseResult(data);
		// Swaps the trailing placeholder for the picked items and appends a fresh placeholder, so
		// [a, P] plus [b, c] becomes [a, b, c, P].
		if (!mediaList.isEmpty()) {
			mediaList.remove(mediaList.size() - 1);
		}
		mediaList.addAll(selectMediaList);
		mediaList.add(new LocalMedia());
		if (mediaAdapter != null) {
			mediaAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_creat;
	}


	@OnClick({R.id.image_back, R.id.createBtn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.createBtn:
			// The loading dialog is shown before any check, so every exit below must dismiss it.
			showLoadingUncancelable(getResources().getString(R.string.creating));
			// The size counts the placeholder, so at least two picked items are needed.
			if (mediaList.isEmpty() || mediaList.size() < 3) {
				showErrorToast(getResources().getString(R.string.enough_image));
				dismissLoading();
				return;
			}
			// Removes the placeholder so it is not decoded as a frame. It is put back when
			// saveAsGif completes, or when loading or saving fails.
			mediaList.remove(mediaList.size() - 1);
			// After removal, the size equals the removed index: with four entries, index 3 goes
			// and the size becomes 3.
			mediaAdapter.notifyItemRemoved(mediaList.size());
			if (bitmapList != null) {
				bitmapList.clear();
			} else {
				bitmapList = new ArrayList<>();
			}
			// Items are emitted one at a time in list order, so the frame order follows the grid
			// order.
			Observable.fromIterable(mediaList).subscribeOn(Schedulers.computation())
					.subscribe(new Observer<LocalMedia>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(LocalMedia localMedia) {
							// displayMetrics comes from the base class and is read once, on first
							// use.
							if (displayMetrics == null) {
								displayMetrics = getResources().getDisplayMetrics();
							}
							Bitmap bitmap = null;
							try {
								// get() blocks this computation thread until Glide decodes the
								// image at half the screen width and height.
								bitmap = Glide.with(TuPianZuofang.this)
										.asBitmap()
										.load(localMedia.getPath())
										.submit(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)
										.get();
							} catch (ExecutionException | InterruptedException e) {
								e.printStackTrace();
							}
							// A path that fails to load is skipped instead of ending the stream,
							// so fewer frames than items can reach saveAsGif.
							if (bitmap != null) {
								bitmapList.add(bitmap);
							}
						}

						// Reached only if something in onNext throws outside the caught Glide
						// exceptions; it puts the placeholder back.
						@Override
						public void onError(Throwable e) {
							runOnUiThread(
									() -> {
										mediaList.add(new LocalMedia());
										mediaAdapter.notifyDataSetChanged();
										dismissLoading();
										showErrorToast(getResources().getString(R.string.create_failure));
									});
						}

						@Override
						public void onComplete() {
							// Runs on the computation thread after every item has been processed.
							saveAsGif(bitmapList);
						}
					});

			break;
		default:
			break;

		}
	}
}
