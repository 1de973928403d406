/*
 * Provides the base for list item holders that bind their views with ButterKnife and then draw
 * themselves from shared public state. An adapter fills that state through the setters (data,
 * position, adapter and the listeners), and then refresh redraws the item. Subclasses read the
 * public fields directly, for example to update the adapter's list or to reach the listener's
 * owner.
 */
package com.lordevo.youxianzeling.adgongju.zheshiviewhodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import unnamed.MediaAdapter;
import unnamed.OnItemDataChangeListener;
import unnamed.PictureSelectorCallback;

public abstract class RecyclerViewViewHolder<T> extends RecyclerView.ViewHolder {
    public Context context;
    /**
     * The index is stored when setPosition is called and is not updated by this class when the
     * list changes.
     */
    public int position;//所在位置
    public T data;
    public View itemView;
    public MediaAdapter<T> adapter;
    public OnItemDataChangeListener ItemDataChangeListenter;
    public PictureSelectorCallback OnItemOnClickListener;

    public RecyclerViewViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
        // The bind runs after itemView and context are set, so a subclass constructor, which runs
        // after super, already sees its bound views. ButterKnife looks up the generated
        // _ViewBinding for the holder's runtime class.
        ButterKnife.bind(this, itemView);
    }

    //刷新
    public abstract void refresh();

    //设置适配器
    public void setAdapter(MediaAdapter<T> adapter) {
        this.adapter = adapter;
    }
    //设置点击监听
    public void setOnItemOnClickListener(PictureSelectorCallback onItemOnClickListener) {
        this.OnItemOnClickListener = onItemOnClickListener;
    }
    //设置数据
    public void setData(T data) {
        this.data = data;
    }
    //设置viewholder位置
    public void setPosition(int position) {
        this.position = position;
    }
    //设置数据变化
    public void setItemDataChangeListenter(OnItemDataChangeListener itemDataChangeListenter) {
        ItemDataChangeListenter = itemDataChangeListenter;
    }

}
