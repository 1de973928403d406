/*
 * Supplies a ViewPager with one page per entry of TITLES, building each page on demand as a white
 * 18sp TextView whose label sits centred at the bottom, raised by padding. instantiateItem adds
 * the view to the container and returns that same view as the page's key. That is why
 * isViewFromObject compares by identity and destroyItem can cast the key back to a View to remove
 * it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lordevo.youxianzeling.R;

/**
 * The camera screen's two pages, photo (0) and video (1): each a plain view with its word near
 * the bottom, above the capture button.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public static final int[] TITLES = {R.string.camera_page_photo, R.string.camera_page_video};

    public Activity activity;

    public PhotoPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(activity);
        page.setText(TITLES[position]);
        page.setTextColor(Color.WHITE);
        page.setTextSize(18);
        page.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The padding is 150 dp converted to pixels and truncated: at density 2.0 it is 300 px.
        page.setPadding(0, 0, 0, (int) (activity.getResources().getDisplayMetrics().density * 150));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
