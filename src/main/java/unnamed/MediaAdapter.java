/*
 * Generic adapter that leaves view creation to a ViewHolderFactory and all drawing to each
 * holder's refresh. The adapter itself only wires each holder to its item, its position and the
 * listeners.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevo.youxianzeling.adgongju.zheshiviewhodler.RecyclerViewViewHolder;

import java.util.List;

/**
 * The RecyclerView adapter over {@link #dataList}: the factory makes each row's holder, and each
 * bound holder gets this adapter, its item, its position and the listeners, then refreshes.
 */
public class MediaAdapter<T> extends RecyclerView.Adapter<RecyclerViewViewHolder<T>> {

    public List<T> dataList;
    public ViewHolderFactory factory;
    public PictureSelectorCallback pictureSelectorCallback;
    public OnItemDataChangeListener itemDataChangeListener;

    public MediaAdapter(List<T> dataList, ViewHolderFactory factory) {
        // The list is kept, not copied, so changes to it show once the adapter is notified.
        this.dataList = dataList;
        this.factory = factory;
    }

    /**
     * Each three-argument constructor sets one listener; the other stays null and reaches the
     * holders as null.
     */
    public MediaAdapter(List<T> dataList, ViewHolderFactory factory, PictureSelectorCallback callback) {
        this(dataList, factory);
        this.pictureSelectorCallback = callback;
    }

    public MediaAdapter(List<T> dataList, ViewHolderFactory factory, OnItemDataChangeListener listener) {
        this(dataList, factory);
        this.itemDataChangeListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerViewViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factory.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder<T> holder, int position) {
        // Every field is set on every bind because holders are recycled, and all are set before
        // refresh, which reads them. ImageOrVideoFactoryViewHolder passes this adapter on from its
        // refresh.
        holder.setAdapter(this);
        holder.setData(dataList.get(position));
        holder.setPosition(position);
        holder.setOnItemOnClickListener(pictureSelectorCallback);
        holder.setItemDataChangeListenter(itemDataChangeListener);
        holder.refresh();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
