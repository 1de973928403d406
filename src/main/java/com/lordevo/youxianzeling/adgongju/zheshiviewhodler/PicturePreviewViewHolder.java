/*
 * Shows one stored AI image as a list item and deletes that image when its delete icon is tapped.
 * refresh loads the stored path into imageView2, but only for paths ending in ".gif" or ".GIF".
 * delete builds a SELECT by path from the query builder's own fields, fetches the matching row,
 * deletes it by primary key and emits its id. The observer then drops the entry from the adapter's
 * list, reloads every stored image into the history screen's list, shows a message and closes that
 * screen once the list is empty. The base class setters must have supplied data, position, adapter
 * and an ItemCallback listener before any click.
 */
package com.lordevo.youxianzeling.adgongju.zheshiviewhodler;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;
import com.lordevo.youxianzeling.adgongju.zheshiadapter.RecyclerViewLayout;
import com.lordevo.youxianzeling.huodongye.LishiShijian;
import com.lordevo.youxianzeling.huodongye.LishiShijian.ItemCallback;
import com.lordevo.youxianzeling.shitiduixiang.AIImageInfo;
import com.lordevo.youxianzeling.shujukua.AIImageInfoDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import unnamed.AbstractDao;
import unnamed.GreenDaoHelper;
import unnamed.Join;
import unnamed.Query;
import unnamed.QueryBuilder;
import unnamed.SqlUtils;
import unnamed.WhereCollector;
import unnamed.WhereCondition;

@RecyclerViewLayout(R.layout.item_picture_preview)
public class PicturePreviewViewHolder extends RecyclerViewViewHolder<AIImageInfo> implements View.OnClickListener {
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.imageView2)
    public ImageView imageView2;
    @BindView(R.id.img_delete)
    public ImageView imgDelete;

    public PicturePreviewViewHolder(View itemView) {
        super(itemView);
        // The base constructor has already run ButterKnife.bind, so imgDelete is non-null when the
        // listener is attached here.
        imgDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        delete();

    }

    @Override
    public void refresh() {
        // With no data the call returns early and the recycled views keep whatever they showed
        // before.
        if (data == null) return;
        String path = data.getStringPath();
        if (!TextUtils.isEmpty(path)) {
            // Only these two exact suffixes pass, so ".Gif" and any non-GIF path load nothing, and
            // imageView is never set in this class.
            if (path.endsWith(".gif")||path.endsWith(".GIF")) {
                // DiskCacheStrategy.ALL caches both the source and the decoded result, and the
                // same placeholder drawable covers the loading and failure states.
                Glide.with(context).asGif().load(path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_gif_placeholder)
                        .error(R.mipmap.ic_gif_placeholder)
                        .into(imageView2);
            }
        }
    }

    private void delete() {
        if (data == null) return;

        // The body runs on subscribe, and subscribeOn(mainThread) runs the query, the delete and
        // the observer callbacks on the main thread.
        Observable.create((ObservableOnSubscribe<Long>) e -> {
            GreenDaoHelper greenDaoHelper = GreenDaoHelper.getInstance();

            //删除本地
            String toDeletePath = data.getStringPath();
            QueryBuilder imageQueryBuilder = greenDaoHelper.daoSession.getDao(AIImageInfo.class).queryBuilder();

            //按路径添加查询条件
            WhereCondition condition = AIImageInfoDao.Properties.StringPath.eq(toDeletePath);
            // This array is empty, so the loop below adds nothing beyond the single path
            // condition.
            WhereCondition[] moreConditions = new WhereCondition[0];
            WhereCollector whereCollector = imageQueryBuilder.whereCollector;
            whereCollector.checkCondition(condition);
            whereCollector.whereConditions.add(condition);
            for (WhereCondition moreCondition : moreConditions) {
                whereCollector.checkCondition(moreCondition);
                whereCollector.whereConditions.add(moreCondition);
            }

            //拼接查询语句
            String select = SqlUtils.createSqlSelect(imageQueryBuilder.dao.getTablename(), imageQueryBuilder.tablePrefix,
                    imageQueryBuilder.dao.config.allColumns, imageQueryBuilder.distinct);
            // The pieces follow SQL clause order (select, joins, WHERE, ORDER BY, LIMIT, OFFSET),
            // so reordering these blocks would produce invalid SQL.
            StringBuilder sql = new StringBuilder(select);
            String tablePrefix = imageQueryBuilder.tablePrefix;
            // The values are cleared first so that bind arguments left from an earlier build
            // cannot shift the placeholders. For path "a.gif", appendWhereClause then leaves
            // values = ["a.gif"].
            imageQueryBuilder.values.clear();
            for (Iterator iterator = imageQueryBuilder.joins.iterator(); iterator.hasNext(); ) {
                Join join = (Join) iterator.next();
                sql.append(" JOIN ");
                sql.append(join.daoDestination.getTablename());
                sql.append(' ');
                sql.append(join.tablePrefix);
                sql.append(" ON ");
                SqlUtils.appendProperty(sql, join.sourceTablePrefix, join.joinPropertySource);
                sql.append('=');
                SqlUtils.appendProperty(sql, join.tablePrefix, join.joinPropertyDestination);
            }
            // hasWhere records whether WHERE was already written, so that join conditions below
            // either open the clause or are joined with AND.
            boolean hasWhere = !imageQueryBuilder.whereCollector.isEmpty();
            if (hasWhere) {
                sql.append(" WHERE ");
                imageQueryBuilder.whereCollector.appendWhereClause(sql, tablePrefix, imageQueryBuilder.values);
            }
            // Join conditions come after the main ones. With the path condition present, a join
            // condition gives "... WHERE <path cond> AND <join cond>".
            for (Iterator iterator = imageQueryBuilder.joins.iterator(); iterator.hasNext(); ) {
                Join join = (Join) iterator.next();
                if (!join.whereCollector.isEmpty()) {
                    if (!hasWhere) {
                        sql.append(" WHERE ");
                        hasWhere = true;
                    } else {
                        sql.append(" AND ");
                    }
                    join.whereCollector.appendWhereClause(sql, join.tablePrefix, imageQueryBuilder.values);
                }
            }
            StringBuilder orderBuilder = imageQueryBuilder.orderBuilder;
            if (orderBuilder != null && orderBuilder.length() > 0) {
                sql.append(" ORDER BY ");
                sql.append(imageQueryBuilder.orderBuilder);
            }
            int limitPosition;
            // The index of each bound value is recorded so the query can locate it later; -1 means
            // absent. With values ["a.gif"] and a limit set, values become ["a.gif", limit] and
            // limitPosition is 1.
            if (imageQueryBuilder.limit != null) {
                sql.append(" LIMIT ?");
                imageQueryBuilder.values.add(imageQueryBuilder.limit);
                limitPosition = imageQueryBuilder.values.size() - 1;
            } else {
                limitPosition = -1;
            }
            int offsetPosition;
            if (imageQueryBuilder.offset != null) {
                if (imageQueryBuilder.limit == null) {
                    // An exception thrown inside Observable.create reaches onError, which is
                    // empty, so the delete silently does nothing.
                    throw new IllegalStateException("Offset cannot be set without limit");
                }
                sql.append(" OFFSET ?");
                imageQueryBuilder.values.add(imageQueryBuilder.offset);
                offsetPosition = imageQueryBuilder.values.size() - 1;
            } else {
                offsetPosition = -1;
            }
            AbstractDao dao = imageQueryBuilder.dao;
            Object[] valueArray = imageQueryBuilder.values.toArray();
            String[] parameters = new String[valueArray.length];
            // Each value is bound as its toString() form, and null values stay null in the
            // parameter array.
            for (int i = 0; i < valueArray.length; i++) {
                Object value = valueArray[i];
                if (value != null) {
                    parameters[i] = value.toString();
                } else {
                    parameters[i] = null;
                }
            }

            // unique() gives null when no row matched, which the check below relies on.
            AIImageInfo deleted = (AIImageInfo) new Query.QueryData<>(dao, sql.toString(), parameters,
                    limitPosition, offsetPosition).forCurrentThread().unique();
            // The deleted id is emitted when a row matched; otherwise nothing is emitted, since a
            // null item would end the stream in onError and skip the refresh in onComplete.
            if (deleted != null) {
                // The row is removed by its primary key before its id is emitted, so the list
                // update only follows a completed delete.
                greenDaoHelper.daoSession.aIImageInfoDao.deleteByKey(deleted.getId());
                e.onNext(deleted.getId());
            }
            // The history screen is refreshed on completion even when nothing matched.
            e.onComplete();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long o) {

                        // Only a deleted row's id arrives here; when no row matched, the list is
                        // left unchanged.
                        if (o != null) {
                            // When an id matches, the entry at this holder's stored position (not
                            // index i) is removed and notified, after which the whole list is
                            // notified.
                            for (int i = 0; i < adapter.dataList.size(); i++) {
                                if (adapter.dataList.get(i).getId() == o) {
                                    adapter.dataList.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The history screen's imageList is rebuilt from all stored images. The
                        // Gson round trip gives it a separate list from the one returned by
                        // initAds.
                        List<AIImageInfo> data = Zhongxinzhugan.getDatabase().initAds();
                        String json = new Gson().toJson(data);
                        //刷新历史页面的数据
                        ItemCallback callback = (ItemCallback) ItemDataChangeListenter;
                        callback.owner.imageList = new Gson().fromJson(json, new TypeToken<List<AIImageInfo>>() {
                        }.getType());
                        // This notifies the adapter held by this holder, after the owner's
                        // imageList has been replaced.
                        adapter.notifyDataSetChanged();
                        LishiShijian shijian = callback.owner;
                        shijian.showMessage(shijian.getResources().getString(R.string.delete_success));
                        // The success message is shown first, and the screen closes only when no
                        // stored images remain.
                        if (callback.owner.imageList == null
                                || callback.owner.imageList.size() <= 0) {
                            callback.owner.finish();
                        }

                    }
                });

    }
}
