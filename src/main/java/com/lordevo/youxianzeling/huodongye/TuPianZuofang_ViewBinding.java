/*
 * Binds TuPianZuofang's six view fields to views found by id under the given root. It routes
 * clicks on the back image and the create button to onViewClicked. Each lookup is required, so a
 * missing id or a wrong view type throws, with the quoted field description in the message.
 */
package com.lordevo.youxianzeling.huodongye;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantouzi.wheelview.WheelView;
import com.lordevo.youxianzeling.R;

public class TuPianZuofang_ViewBinding implements Unbinder {
	@UiThread
	public TuPianZuofang_ViewBinding(TuPianZuofang target, View source) {
		target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
		target.frameRate = Utils.findRequiredViewAsType(source, R.id.frameRate, "field 'frameRate'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
		target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so rapid taps on back or create reach onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.createBtn, "field 'createBtn' and method 'onViewClicked'");
		target.createBtn = Utils.castView(view, R.id.createBtn, "field 'createBtn'", Button.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		// Nothing is released here.
	}
}
