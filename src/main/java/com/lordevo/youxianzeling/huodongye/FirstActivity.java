/*
 * Splash screen that shows the current hour and minute as two zero-padded fields. It cycles
 * loading dots until a 3-second timer ends, then opens MainActivity and finishes. timerDisposable
 * is shared by the timer and the dot loop: once the timer completes or is disposed, the loop stops
 * scheduling its next step. Back presses are ignored, and onDestroy disposes the timer.
 */
package com.lordevo.youxianzeling.huodongye;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.adgongju.ZiyouShengmingzhouqi;
import com.lordevo.youxianzeling.adgongju.ZuiGaozhixingguan;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class FirstActivity extends ZuiGaozhixingguan {

    @BindView(R.id.t_h)   public TextView t_h;
    @BindView(R.id.t_m)   public TextView t_m;



    @BindView(R.id.tipText)            public TextView           tipText;
    @BindView(R.id.rogress_bar)        public ContentLoadingProgressBar progressBar;
    @BindView(R.id.textLoading)        public TextView           textLoading;
    public Disposable        timerDisposable;
    // Cycles the loading dots every 450 ms while the timer is running
    public ZiyouShengmingzhouqi loadingHandler = new ZiyouShengmingzhouqi(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The first message is queued in initData before the timer subscribes. It is handled
            // only after onCreate returns, and by then onSubscribe has already set
            // timerDisposable.
            if (!timerDisposable.isDisposed()) {
                // Each step shows its dots and schedules the next one 450 ms later, in the order 1
                // → 2 → 3 → 1. A full cycle takes 1350 ms.
                switch (msg.what) {
                    case 1:
                        textLoading.setText(".");
                        loadingHandler.sendEmptyMessageDelayed(2, 450);
                        break;
                    case 2:
                        textLoading.setText(". .");
                        loadingHandler.sendEmptyMessageDelayed(3, 450);
                        break;
                    case 3:
                        textLoading.setText(". . .");
                        loadingHandler.sendEmptyMessageDelayed(1, 450);
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    }, this);




    /**
     * The empty body keeps the user on the splash screen until the timer opens the next screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override public void initData() {
        if (loadingHandler != null) {
            loadingHandler.sendEmptyMessage(1);
        }
        // Calendar.HOUR_OF_DAY is the 24-hour field (0–23), so 14:05 shows as 14.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Pads to two digits: 7 becomes "07" and 10 stays "10".
        if(hour>9)
        {
            t_h.setText(""+hour);
        }
        else
        {
            t_h.setText("0"+hour);
        }
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // A minute of 5 shows as "05".
        if(minute>9)
        {
            t_m.setText(""+minute);
        }
        else
        {
            t_m.setText("0"+minute);
        }

        // Observable.timer emits one 0L after 3 seconds and then completes. The timer runs on an
        // Rx background scheduler, so onComplete switches to the UI thread before starting the
        // activity.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("textLoading  ", aLong + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(() -> {
                            // Calling finish takes the splash off the task, so Back on the main
                            // screen does not return here.
                            navigateTo(FirstActivity.this, MainActivity.class);
                            finish();
                        });
                    }
                });
    }
    /**
     * A splash destroyed before the timer fires, as on rotation, must not open the home screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
    @Override public int getLayoutId() {
        return R.layout.activity_first;
    }
    @Override public boolean isTransparentStatusBar() {
        return true;
    }
    /**
     * Delegates to the openActivity method of the parent class.
     */
    public static void navigateTo(FirstActivity context, Class clazz) {
        context.openActivity(clazz);
    }


}
