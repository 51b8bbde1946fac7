/*
 * Shows the logged-in user's poster. initData asks the server for the poster image path, and
 * refreshView then writes the user's name and loads the avatar and the poster with Glide. A share
 * icon added to the title bar opens the share panel for two WeChat targets with the poster URL.
 * Long-pressing a loaded poster asks for confirmation, and clickOk then starts Task. Task
 * downloads the image off the main thread into the shared bitmap field and posts message 291 to
 * handler, which writes it as a JPEG under DCIM/Camera and broadcasts a media scan.
 */
package com.evsalix.xzy.activity.person.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPConfirmDialog;
import com.evsalix.xzy.utils.SPUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements ConfirmDialogListener so that the OK button of the save prompt comes back through
 * clickOk, carrying the reason id that was passed to showConfirmDialog.
 */
public class SPUserPosterActivity extends SPBaseActivity implements SPConfirmDialog.ConfirmDialogListener {


    /**
     * Server-relative path of the poster image. It stays empty until getPosterQrCode succeeds, and
     * while it is empty a long press offers no save. Every use passes it through
     * SPUtils.getTotalUrl.
     */
    private String posterBg = "";
    /**
     * Hand-off slot between Task and handler. doInBackground writes it on a worker thread, and it
     * is read on the main thread only after onPostExecute posts message 291. It stays null when
     * the download fails.
     */
    private Bitmap bitmap;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.poster_img)
    ImageView posterImg;
    /**
     * Share button built in code by initSubViews rather than bound by Butter Knife, so it is null
     * until that hook has run.
     */
    private ImageView shareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "我的海报");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_poster);
        ButterKnife.bind(this);
        // Obtains the share SDK instance for this activity; onActivityResult forwards to it and
        // onDestroy releases it.
        UMShareAPI.get(this);
        // The platform keys must be configured before share() opens the panel.
        PlatformConfig.setQQZone(SPMobileConstants.pluginQQAppid, SPMobileConstants.pluginQQSecret);
        PlatformConfig.setWeixin(SPMobileConstants.pluginWeixinAppid, SPMobileConstants.pluginWeixinSecret);
        // Runs the base setup hooks once the views are bound. initEvent dereferences shareImg,
        // which only initSubViews creates, so that hook must run first.
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }


    private void initStatusbar() {
        // Gives the title bar the gradient background and switches the back icon, the divider and
        // the title text to the white style that suits the gradient.
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        TextView textView = (TextView) findViewById(R.id.title_tv);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void initSubViews() {
        FrameLayout titleLayout = (FrameLayout) findViewById(R.id.title_normal_layout);
        shareImg = new ImageView(this);
        shareImg.setImageResource(R.drawable.icon_share);
        // Takes the full title-bar height and wraps its width, pinned to the right edge with a
        // 35dp right margin converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(0, 0, SPUtils.dipToPx(this, 35), 0);
        titleLayout.addView(shareImg, layoutParams);
    }

    @Override
    public void initEvent() {
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // A long press only prompts once the poster path is known. Returning false leaves the
        // event unconsumed.
        posterImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!SPStringUtils.isEmpty(posterBg)) {
                    // Reason id 1 is the value clickOk checks before starting the download.
                    showConfirmDialog("保存图片?", "提醒", SPUserPosterActivity.this, 1);
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        SPUserRequest.getPosterQrCode(new SPSuccessListener() {
            @Override
            public void onResponse(String successMsg, Object response) {
                // The success payload is the poster path as a String. The view is only refreshed
                // after it arrives, so no poster loads on failure.
                posterBg = (String) response;
                refreshView();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String errMsg, int errorCode) {
                showFailedToast(errMsg);
            }
        });
    }

    private void refreshView() {
        // Requires a logged-in user, because the result is used without a null check.
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        String name = "";
        // The nickname wins over the mobile number. When both are empty the name stays empty and
        // only the prefix and brackets show.
        if (!SPStringUtils.isEmpty(user.getMobile()) || !SPStringUtils.isEmpty(user.getNickName())) {
            name = SPStringUtils.isEmpty(user.getNickName()) ? user.getMobile() : user.getNickName();
        }
        name = "我是【" + name + "】";

        SpannableString spannableString = new SpannableString(name);
        // Colours from index 2 to the end, which covers the brackets and the name but not the
        // two-character prefix. For the nickname Amy the string has 7 characters and the span
        // covers indexes 2 to 6.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 2, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNameTv.setText(spannableString);
        // SOURCE keeps the original downloaded data in Glide's disk cache; the placeholder shows
        // until the avatar loads.
        Glide.with(this).load(SPUtils.getTotalUrl(user.getHeadPic())).asBitmap()
                .fitCenter().placeholder(R.drawable.person_default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userHeadImg);

        Glide.with(this).load(SPUtils.getTotalUrl(posterBg)).asBitmap()
                .fitCenter().placeholder(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(posterImg);
    }

    /**
     * Downloads the poster for saving. doInBackground fetches params[0] into the bitmap field, and
     * onPostExecute, which runs on the main thread, then signals handler so the file write happens
     * there.
     */
    private class Task extends AsyncTask<String,Integer,Void>{
        @Override
        protected Void doInBackground(String... params) {
            bitmap = getImageBitmap(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Message message=new Message();
            // 291 must match the value handler checks, or the downloaded image is never saved.
            message.what=291;
            handler.sendMessage(message);
        }
    }

    @Override
    public void clickOk(int reasonId) {
        // Only the reason id of the save prompt starts a download.
        if (reasonId==1){
            Task task=new Task();
            task.execute(SPUtils.getTotalUrl(posterBg));
        }
    }

    /**
     * Fetches and decodes an image over HTTP. It returns null when the URL is malformed, the
     * connection fails or exceeds the 6000 ms connect timeout, or the bytes cannot be decoded,
     * since every exception is only logged.
     */
    public Bitmap getImageBitmap(String imageurl) {
        URL url;
        HttpURLConnection connection;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                // The target folder is DCIM/Camera on shared external storage, ending with a
                // separator.
                String filePath = Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DCIM
                        + File.separator + "Camera" + File.separator;
                saveImage(bitmap, filePath);
            }
        }
    };

    /**
     * Writes bmp as a full-quality JPEG named after the current time in milliseconds, then
     * broadcasts a media-scan request so gallery apps list it. mkdir only creates the last folder
     * level. A null bmp throws inside the try, so a failed download ends in the failure toast.
     */
    public void saveImage(Bitmap bmp, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        FileOutputStream fos = null;
        try {
            String fileName = filePath + "/" + System.currentTimeMillis() + ".jpg";
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(fileName));
            intent.setData(uri);
            sendBroadcast(intent);
            showToast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }

    /**
     * Shares the poster by URL. The panel lists only WeChat chat and WeChat Moments, and the
     * results go to umShareListener.
     */
    private void share(){
        ShareAction shareAction = new ShareAction(this);
        UMImage image = new UMImage(this, SPUtils.getTotalUrl(posterBg));
        shareAction.withMedia(image);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setCallback(umShareListener);
        shareAction.open();
    }

    /**
     * Only errors are surfaced, as a toast showing the throwable's message; start, success and
     * cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete the callbacks from the platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance obtained in onCreate.
        UMShareAPI.get(this).release();
    }
}
