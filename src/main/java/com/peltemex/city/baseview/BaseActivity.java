/*
 * Gives subclasses shared per-screen helpers. A single loading dialog is created on first use and
 * reused. Subscriptions added through addDisposable go into a CompositeDisposable that is cleared
 * in onDestroy, so they stop with the screen. initStatusBar styles the system bars with
 * ImmersionBar and wires the title bar's back action; the ten other init and setup methods only
 * call it. The toast helpers differ only in duration, and showMessage is a short toast.
 */
package com.peltemex.city.baseview;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.peltemex.city.R;
import com.peltemex.city.view.CommonTitleBar;

import app.ui.util.ToastUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: toasts, a loading dialog, Rx subscriptions disposed with the screen,
 * and the bar set-up (dark status bar icons, white navigation bar, the title bar's back icon
 * closes the screen), which screens call under several names.
 */
public class BaseActivity extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private Dialog loadingDialog;

    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        // R.id.title_bar is tried first and R.id.toolbar only if it is absent. This must run after
        // setContentView, or neither view is found.
        View bar = findViewById(R.id.title_bar);
        if (bar == null) {
            bar = findViewById(R.id.toolbar);
        }
        // A bar of any other type, or no bar at all, gets no back action.
        if (bar instanceof CommonTitleBar) {
            ((CommonTitleBar) bar).setLeftIconOnClickListener(v -> finish());
        } else if (bar instanceof Toolbar) {
            ((Toolbar) bar).setNavigationOnClickListener(v -> finish());
        }
    }

    public void initTransparentStatusBar() { initStatusBar(); }

    public void initImmersionStatusBar() { initStatusBar(); }

    public void setupStatusBar() { initStatusBar(); }

    public void setupWindow() { initStatusBar(); }

    public void initWindow() { initStatusBar(); }

    public void initBaseWindow() { initStatusBar(); }

    public void initBase() { initStatusBar(); }

    public void initBaseView() { initStatusBar(); }

    public void initBaseViews() { initStatusBar(); }

    public void initToolbar() { initStatusBar(); }

    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * This returns 0 here; subclasses can override it to report a header offset.
     */
    public int getHeaderOffset() {
        return 0;
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        // The dialog is created once and reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every added subscription but leaves the container usable, unlike dispose.
        // It runs before super.onDestroy so subscriptions stop before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
