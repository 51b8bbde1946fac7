/*
 * Shows one message: initSubViews reads the rec_id extra, initData requests that message's details
 * with it, and refreshView copies title, time and content into the bound text views. On a failed
 * request a toast is shown and the screen closes. The title bar uses the same white-on-gradient
 * styling as the message center.
 */
package com.evsalix.xzy.activity.person.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.SPMessageList;

public class SPMessageDetailActivity extends SPBaseActivity {

    @BindView(R.id.message_title)
    TextView messageTitle;

    @BindView(R.id.message_type)
    TextView messageType;

    @BindView(R.id.message_time)
    TextView messageTime;

    @BindView(R.id.message_content)
    TextView messageContent;

    /**
     * initData relies on initSubViews having set this first; if the request runs earlier, it is
     * sent with the empty default.
     */
    private String recId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "消息详情");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        super.init();
    }


    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();

        //特殊设置，因为背景是渐变的
        initStatusbar();
    }

    /**
     * 特殊设置，因为背景是渐变色的
     */
    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));

        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView)findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        SPUserRequest.getMessageDetails(recId, new SPSuccessListener() {
            @Override
            public void onResponse(String successMsg, Object successObject) {
                // The success object is cast straight to SPMessageList; any other type would throw
                // ClassCastException.
                SPMessageList message = (SPMessageList) successObject;
                refreshView(message);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String failureMsg, int requestCode) {
                showFailedToast(failureMsg);
                // The screen closes on failure, since there is no message to display.
                finish();
            }
        });
    }

    @Override
    public void initSubViews() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing, so recId can become null here
            // even though it starts empty.
            recId = getIntent().getStringExtra("rec_id");
        }

    }

    @Override
    public void initEvent() {

    }

    private void refreshView(SPMessageList message) {
        messageTitle.setText(message.getMessageTitle());
        // The type label is fixed text, not read from the message.
        messageType.setText("类型：通知消息");
        messageTime.setText(message.getSendTimeTexts());
        messageContent.setText(message.getMessageContent());
    }
}
