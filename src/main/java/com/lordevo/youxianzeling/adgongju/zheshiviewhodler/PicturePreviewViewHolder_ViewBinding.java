/*
 * Connects the three image views of a PicturePreviewViewHolder to their layout ids. The
 * constructor looks each view up in source and stores it in the holder, and unbind clears those
 * fields so that only one unbind is allowed.
 */
package com.lordevo.youxianzeling.adgongju.zheshiviewhodler;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordevo.youxianzeling.R;

import butterknife.internal.Utils;

public class PicturePreviewViewHolder_ViewBinding implements Unbinder {
  public PicturePreviewViewHolder target;

  @UiThread
  public PicturePreviewViewHolder_ViewBinding(PicturePreviewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageView2 = null;
    target.imgDelete = null;
  }
}
