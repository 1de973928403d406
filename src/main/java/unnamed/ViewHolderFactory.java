/*
 * Builds row holders by reflection for one holder class, reading the layout id from the class's
 * RecyclerViewLayout annotation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordevo.youxianzeling.adgongju.zheshiadapter.RecyclerViewLayout;
import com.lordevo.youxianzeling.adgongju.zheshiviewhodler.RecyclerViewViewHolder;

/**
 * Makes row holders of one class: inflates the layout its @RecyclerViewLayout names and passes
 * the view to the holder's (View) constructor.
 */
public class ViewHolderFactory {

    public final Class<? extends RecyclerViewViewHolder> holderClass;

    public ViewHolderFactory(Class<? extends RecyclerViewViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public RecyclerViewViewHolder create(ViewGroup parent) {
        // A class without the annotation makes getAnnotation return null, so this line throws
        // NullPointerException.
        int layoutId = holderClass.getAnnotation(RecyclerViewLayout.class).value();
        // The row is inflated against the parent but not attached, so its layout params are still
        // resolved and the RecyclerView can add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            // getConstructor finds only a public constructor taking exactly one View; any
            // reflective failure is rethrown unchecked with its cause.
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + holderClass.getName(), e);
        }
    }
}
