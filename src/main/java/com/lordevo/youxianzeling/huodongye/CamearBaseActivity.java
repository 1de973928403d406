/*
 * Runs a fixed setup order in onCreate: the pre-layout hook, then the subclass's layout, then
 * ButterKnife view binding, then the optional toolbar, then the post-toolbar hook and initData.
 * Subclasses hook in by overriding the empty methods and supplying getLayoutId. Rx subscriptions
 * passed to addDisposable share one CompositeDisposable, which onDestroy disposes. The home button
 * empties the fragment back stack when it has entries and otherwise acts as Back.
 */
package com.lordevo.youxianzeling.huodongye;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.lordevo.youxianzeling.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import unnamed.ToolbarHelper;

public abstract class CamearBaseActivity extends AppCompatActivity {

    public CompositeDisposable disposables = new CompositeDisposable();

    public void onToolbarReady(ToolbarHelper toolbar) {
    }

    public void initBeforeLayout() {
    }

    public void initAfterToolbar() {
    }
    public void initData() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    /**
     * Runs at most once. Under RxJava rules, a disposed composite disposes anything added to it
     * later at once.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A layout with no R.id.toolbar skips the action bar setup and onToolbarReady, but the
        // later hooks still run.
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with a toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            onToolbarReady(new ToolbarHelper(toolbar,getSupportActionBar()));
        }
        initAfterToolbar();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, not just the top
                // one.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
