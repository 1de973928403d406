/*
 * Copies the label of the selected wheel item into a TextView taken from either of two screen
 * types. Each constructor reads the screen's frameRate field once, so a later reassignment of that
 * field is not followed.
 */
package unnamed;

import android.widget.TextView;

import com.lantouzi.wheelview.WheelView;
import com.lordevo.youxianzeling.huodongye.ShiPinZuoFang;
import com.lordevo.youxianzeling.huodongye.TuPianZuofang;

/**
 * Listener of a GIF screen's frame-rate wheel: puts the selected label into the screen's
 * frameRate text, which Create reads.
 */
public class WheelSelectListener implements WheelView.OnWheelItemSelectedListener {
    private final TextView frameRate;

    public WheelSelectListener(TuPianZuofang screen) {
        this.frameRate = screen.frameRate;
    }

    public WheelSelectListener(ShiPinZuoFang screen) {
        this.frameRate = screen.frameRate;
    }

    @Override
    public void onWheelItemSelected(WheelView wheelView, int position) {
        // The position indexes the wheel's own item list.
        frameRate.setText(wheelView.getItems().get(position));
    }
}
