/*
 * Looks up each of FirstActivity's five bound views in the source view by id and stores it in the
 * matching field. findRequiredViewAsType throws if a view is missing or has another type, and its
 * message names the field.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordevo.youxianzeling.R;

public class FirstActivity_ViewBinding implements Unbinder {
  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rogress_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.textLoading, "field 'textLoading'", TextView.class);
    target.t_h = Utils.findRequiredViewAsType(source, R.id.t_h, "field 't_h'", TextView.class);
    target.t_m = Utils.findRequiredViewAsType(source, R.id.t_m, "field 't_m'", TextView.class);
  }

  /**
   * Leaves every field set; nothing is released.
   */
  @Override
  public void unbind() {
  }
}
