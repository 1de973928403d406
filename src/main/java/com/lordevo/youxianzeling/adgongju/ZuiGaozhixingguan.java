/*
 * Base activity built on CamearBaseActivity's initBeforeLayout hook. It first lets content draw
 * under a transparent status bar when a subclass asks for it, then passes the launch intent to
 * handleIntent. Subclasses override isTransparentStatusBar and handleIntent and use the toast,
 * loading and navigation helpers. One ProgressDialog is made on first use and reused after that.
 */
package com.lordevo.youxianzeling.adgongju;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.lordevo.youxianzeling.huodongye.CamearBaseActivity;

/**
 * Base of every screen: hands the screen its intent before the layout is set, and gives it
 * toasts, a loading dialog and plain navigation.
 */
public abstract class ZuiGaozhixingguan extends CamearBaseActivity {

    /**
     * The loading dialog, or null before the first showLoading.
     */
    public ProgressDialog progressDialog;

    public DisplayMetrics displayMetrics;

    @Override
    public void initBeforeLayout() {
        // The super call comes first, so the base's own setup runs before these steps.
        super.initBeforeLayout();
        if (isTransparentStatusBar()) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets from changing as the bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Called last, after the window is set up; ActivityGallery and TrimVideoActivity read
        // their paths here.
        handleIntent(getIntent());
    }

    /**
     * Reads what the screen needs from the intent that started it; runs before initData.
     */
    public void handleIntent(Intent intent) {
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Shows the same short toast as showSuccessToast; the two differ only by name.
     */
    public void showErrorToast(String message) {
        showMessage(message);
    }

    public void showSuccessToast(String message) {
        showMessage(message);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog; Back closes it.
     */
    public void showLoading(String message) {
        showLoading(message, true);
    }

    public void showLoadingUncancelable(String message) {
        showLoading(message, false);
    }

    private void showLoading(String message, boolean cancelable) {
        // Made once and reused, so repeated calls update one dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        // Set on every call because the dialog is reused: showLoadingUncancelable followed by
        // showLoading makes it cancellable again.
        progressDialog.setCancelable(cancelable);
        // Touches outside never close the dialog, whichever variant opened it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever made or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
