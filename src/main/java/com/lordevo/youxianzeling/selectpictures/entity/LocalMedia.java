/*
 * Plain mutable holder for one media item, filled by the picker from a MediaStore row and carried
 * between screens. It is Serializable, so a list of items can travel in an intent extra. It has no
 * equals or hashCode, so lists match items by identity.
 */
package com.lordevo.youxianzeling.selectpictures.entity;

import java.io.Serializable;

/**
 * One picture or video on the device (or a frame file): its path, MIME type (pictureType), kind
 * (mimeType: 1 picture, 2 video), duration in ms, and its tick state and order in the picker.
 */
public class LocalMedia implements Serializable {

    private String path;
    private boolean checked;
    /**
     * In milliseconds; set only for videos, so pictures stay at 0.
     */
    private long duration;
    private boolean compressed;
    /**
     * The item's index in the picker's mediaList, set when the item is loaded.
     */
    private int position;
    /**
     * The MIME string from MediaStore; mimeType holds the separate numeric kind.
     */
    private String pictureType;
    /**
     * The item's place in tick order, counting from 1. The picker rewrites it on every toggle, and
     * an unticked item keeps its last value.
     */
    private int num;
    private int mimeType;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", pictureType=" + pictureType + ", mimeType=" + mimeType
                + ", duration=" + duration + ", checked=" + checked + ", num=" + num
                + ", position=" + position + ", compressed=" + compressed + "}";
    }
}
