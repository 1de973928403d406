/*
 * Main screen with a horizontal gallery of items loaded from
 * Zhongxinzhugan.getDatabase().initAds() and three buttons that open feature screens. A button
 * click saves the view id in onClickId. checkPermissions then either finds all four runtime
 * permissions held and navigates at once, or requests them, and onRequestPermissionsResult
 * navigates later using the saved id. navigateToFeature raises launchedFeature, which onRestart
 * reads to start a new MediaHelper once on return, and onDestroy releases that helper. A gallery
 * tap sends the whole list as JSON, plus the tapped position, to LishiShijian.
 */
package com.lordevo.youxianzeling.huodongye;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ryan.rv_gallery.GalleryRecyclerView;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;
import com.lordevo.youxianzeling.adgongju.zheshiviewhodler.HomeViewHolder;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHolderFactory;
import unnamed.MediaAdapter;
import unnamed.MediaHelper;

public class MainActivity extends ZuiGaozhixingguan implements GalleryRecyclerView.OnItemClickListener {

    /**
     * Stays null until the first onStart, then is reloaded from the database by setupGallery and
     * onItemClick.
     */
    public List<AIImageInfo> imageList = null;

    @BindView(R.id.image_back)
    public ImageView imageBack;

    /**
     * Sent with requestPermissions; onRequestPermissionsResult inspects the results only when they
     * carry this value.
     */
    public int permissionRequestCode = 10;

    public String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Refilled on each checkPermissions call; only its size is read, to decide whether to ask.
     */
    public List<String> deniedPermissions = new ArrayList<>();
    /*当前点击的按钮ID*/
    public int onClickId = 0;
    @BindView(R.id.recycler_view_horizontal)
    public GalleryRecyclerView mRecyclerView;

    /**
     * Set when a feature screen is launched and cleared in onRestart, so the helper starts once
     * per return from a feature.
     */
    public boolean launchedFeature;
    public MediaHelper mediaHelper;


    @OnClick({R.id.btn_image, R.id.btn_img_and_video, R.id.btn_video})
    public void onViewClicked(View view) {
        // Saved before the permission check so the result callback can still open the tapped
        // feature after the user grants access.
        onClickId = view.getId();
        // False means a permission dialog is showing, so navigation waits for
        // onRequestPermissionsResult.
        if (!checkPermissions()) {
            return;
        }

        if (onClickId != 0) {
            navigateToFeature(onClickId);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.main;
    }

    @Override
    public void onStart() {
        super.onStart();

        setupGallery();
    }

    public final void setupGallery() {
        imageList = Zhongxinzhugan.getDatabase().initAds();
        // A new adapter is built on every call from the freshly loaded list.
        MediaAdapter<AIImageInfo> mAdapter = new MediaAdapter<>(imageList, new ViewHolderFactory(HomeViewHolder.class));
        mRecyclerView.setAdapter(mAdapter);

        // The gallery chain runs only for a non-empty list. Its start position is the list size,
        // one past the end, so the gallery opens at the last (newest) GIF.
        if (imageList != null && imageList.size() > 0) {
            // Auto play is off, and taps reach this activity through onItemClick.
            mRecyclerView.initFlingSpeed(9000).initPageParams(0, 50).setAnimFactor(0.1f)
                    .setAnimType(0).setOnItemClickListener(this)
                    .autoPlay(false).intervalTime(2000)
                    .initPosition(imageList.size())
                    .setUp();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The list is reloaded rather than reused, then serialized with Gson so it travels as one
        // String extra beside the tapped position.
        imageList = Zhongxinzhugan.getDatabase().initAds();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(imageList);
        startActivity(new Intent(MainActivity.this, LishiShijian.class)
                .putExtra("PHOTO_GALLERY_IMAGE_DATA_258369", jsonStr)
                .putExtra("PHOTO_GALLERY_IMAGE_POINT_258369", pos));
    }

    @Override
    public void initData() {
        imageBack.setVisibility(View.GONE);
        // Items scroll horizontally in normal, not reversed, order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Asks for missing permissions at launch; onClickId is still 0 here, so a grant from this
        // request opens no screen.
        checkPermissions();
    }

    /*跳转至指定Activity*/
    public void navigateToFeature(int viewId) {
        // Raised before the id is matched, so an unmatched id still counts as a launch.
        launchedFeature = true;
        Intent intent = null;
        switch (viewId) {
            case R.id.btn_image:
                intent = new Intent(this, TuPianZuofang.class);
                break;
            case R.id.btn_img_and_video:
                intent = new Intent(this, ImageAndVideoActivity.class);
                break;
            case R.id.btn_video:
                intent = new Intent(this, ShiPinZuoFang.class);
                break;
        }
        // Any id other than the three buttons leaves intent null, so nothing starts.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopHelper();
    }

    public final void stopHelper() {
        try {
            // Nulling the field after release makes a second call return early; any exception from
            // release is swallowed.
            if (mediaHelper == null) {
                return;
            }
            mediaHelper.release();
            mediaHelper = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen instead of finishing this activity, so it stays in the task.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回事件
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /*检查权限*/
    public final boolean checkPermissions() {
        // Cleared first so entries from an earlier call do not count.
        deniedPermissions.clear();
        for (String per : requiredPermissions) {
            int p = ContextCompat.checkSelfPermission(this, per);
            if (p != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(per);
            }
        }
        if (deniedPermissions.size() > 0) {
            // The full array is requested, not only the denied entries.
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isError = false;
        // Example: results {GRANTED, DENIED, GRANTED, GRANTED} set isError at the second entry and
        // stop the loop, so the toast is shown.
        if (permissionRequestCode == requestCode) {
            // A dismissed dialog gives no results, which counts as a denial.
            isError = grantResults.length == 0;
            for (int resultCode : grantResults) {
                if (resultCode == PackageManager.PERMISSION_DENIED) {
                    isError = true;
                    break;
                }
            }
        }

        if (isError) {
            showErrorToast(getResources().getString(R.string.lack_permissions));
        } else {
            // Only a button tap sets onClickId, so the request made at launch opens no screen.
            if (onClickId != 0) {
                navigateToFeature(onClickId);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        setupGallery();
        // If no feature was launched since the last restart, the helper is left as it is.
        if (!launchedFeature) {
            return;
        }
        launchedFeature = false;
        startHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void startHelper() {
        try {
            // Stopping first means at most one MediaHelper is held; any failure is swallowed
            // without notice.
            stopHelper();
            mediaHelper = new MediaHelper(this, true, false);
            mediaHelper.start();
        } catch (Exception ignored) {
        }
    }

}
