package com.evsalix.xzy.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.person.user.SPLoginActivity;
import com.evsalix.xzy.utils.SPConfirmDialog;

/**
 * Base of the app's screens: the title bar, the init hook order and the toasts and dialogs that
 * the screens share.
 */
public abstract class SPBaseActivity extends AppCompatActivity implements SPIViewController {

    public ImmersionBar immersionBar;

    /** The title bar's back image; a click closes the screen. */
    public View mBackImg;

    private boolean mShowTitle;
    private String mTitle;
    private ProgressDialog mLoadingDialog;

    /**
     * Only stores the values: subclasses call it before super.onCreate, and the title bar is
     * built in setContentView.
     */
    public void setCustomerTitle(boolean show, String title) {
        mShowTitle = show;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Puts the shared title bar above the layout when a title was asked for and the layout has
     * no title bar of its own.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        // setContentView(View) sizes it instead.
        View content = LayoutInflater.from(this).inflate(layoutResID, null, false);
        // Layouts that carry their own title_tv keep it, so no second bar is stacked on top.
        if (mShowTitle && content.findViewById(R.id.title_tv) == null) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(this).inflate(R.layout.title_bar, root, true);
            // Height 0 with weight 1 gives the content all the space below the title bar.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content = root;
        }
        super.setContentView(content);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        // A null title leaves the title text from the layout unchanged. This also applies to a
        // title_tv the layout brings itself.
        if (mShowTitle && titleTv != null && mTitle != null) {
            titleTv.setText(mTitle);
        }
        // Null when the layout has no title_back_img.
        mBackImg = findViewById(R.id.title_back_img);
        View back = findViewById(R.id.title_back_rl);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Runs the screen's hooks once its views exist: the status bar first, then initSubViews,
     * initEvent and initData, in that order.
     */
    public void init() {
        // Callers run setContentView, and any view binding, before init, since these hooks use the
        // views.
        initImmersionBar();
        initSubViews();
        initEvent();
        initData();
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    public abstract void initSubViews();

    public abstract void initEvent();

    public abstract void initData();

    public void setTitleBarLineHide(boolean hide) {
        // Does nothing when the layout has no title_line.
        View line = findViewById(R.id.title_line);
        if (line != null) {
            line.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(String msg) {
        showToast(msg);
    }

    public void showFailedToast(String msg) {
        showToast(msg);
    }

    public void showLoadingSmallToast() {
        // One dialog is created lazily and reused by every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
        }
        // A finishing screen gets no dialog, since its window is going away.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingSmallToast() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Asks for confirmation; OK calls back listener.clickOk(requestCode). */
    public void showConfirmDialog(String message, String title, SPConfirmDialog.ConfirmDialogListener listener, int requestCode) {
        new SPConfirmDialog(this, message, title, listener, requestCode).show();
    }

    /** Opens the login screen; from names the screen that needed the login. */
    public void toLoginPage(String from) {
        gotoLoginPage(from);
    }

    @Override
    public void gotoLoginPage(String className) {
        startActivity(new Intent(this, SPLoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen is destroyed, so it does not outlive the
        // window.
        hideLoadingSmallToast();
        super.onDestroy();
    }
}
