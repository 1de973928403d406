/*
 * Full-screen photo view. The base class calls handleIntent before initData, so photoPath is
 * already set when initData decodes that file into the image.
 */
package com.lordevo.youxianzeling.huodongye;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;

/**
 * Photo screen: shows the photo whose path comes in the extra PHOTO_GALLERY_IMAGE_FILE; back
 * closes it.
 */
public class ActivityGallery extends ZuiGaozhixingguan {
    public String photoPath;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        photoPath = intent.getStringExtra("PHOTO_GALLERY_IMAGE_FILE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public void initData() {
        ImageView imagePhoto = findViewById(R.id.image_photo);
        // decodeFile reads the whole file at full size. If the file can't be decoded it returns
        // null, and the view is left without a bitmap.
        imagePhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
    }
}
