/*
 * One settings object, created eagerly and shared by every screen through getInstance. Its public
 * fields are plain mutable state with no checks, so a value stays set for the life of the process
 * until some screen overwrites it. The defaults are maxSelectNum 9, spanCount 4 and the picker's
 * default style. Every other field starts at zero, false or null.
 */
package com.lordevo.youxianzeling.selectpictures.config;

import com.lordevo.youxianzeling.selectpictures.R;
import com.lordevo.youxianzeling.selectpictures.entity.LocalMedia;

import java.util.List;

/**
 * The picker's settings, one shared instance: a screen fills it before it starts
 * PictureSelectorActivity, which reads chooseMode (2 lists videos, else pictures), maxSelectNum,
 * spanCount and themeStyleId. The other fields are kept as the screens set them.
 */
public final class PictureSelectionConfig {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    /**
     * PictureSelectorActivity lists videos only when this is 2.
     */
    public int chooseMode;
    public boolean isCamera;
    public int themeStyleId = R.style.picture_default_style;
    public int selectionMode;
    /**
     * The picker refuses ticks beyond this limit and shows the limit in its confirm label.
     */
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int previewMode;
    public int compressQuality;
    public int cropMode;
    public int videoMinSecond;
    public int videoMaxSecond;
    public int recordVideoSecond;
    /**
     * Number of grid columns; it also divides the grid width to give each square cell its size.
     */
    public int spanCount = 4;
    public int requestedOrientation;
    public int outputFormat;
    public boolean isGif;
    public int enterAnimation;
    public int exitAnimation;
    public int minVideoSize;
    public int maxVideoSize;
    public boolean isPreview;
    public boolean isDragSelect;
    public boolean isGallery;
    public boolean isEditable;
    public boolean isOriginalImage;
    public boolean isCropImage;
    public boolean isNotifyMedia;
    public boolean isSingleDirect;
    public boolean isVideoSound;
    public boolean isAudio;
    public boolean isSyncMedia;
    public boolean isPlayVideo;
    public boolean isFilterSize;
    public boolean isFreeStyleCrop;
    public boolean isShowCamera;
    public boolean isStatusBarDark;
    public boolean isCompress;
    public boolean isSkipBitmap;
    public boolean isHideCheck;
    public String cameraPath;
    public String outputPath;
    public String imageSuffix;
    public float aspectRatio;
    /**
     * PictureSelectorActivity does not read this list; it starts with its own empty selection.
     */
    public List<LocalMedia> selectedList;

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
