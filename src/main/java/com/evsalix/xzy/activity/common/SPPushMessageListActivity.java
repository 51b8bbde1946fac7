/*
 * Asks SPUserRequest for the user's message notices and lists each one as a two-line text row in
 * push_message_lv. The empty layout stands in for the list until an adapter with rows is set. A
 * failed request only shows a toast and leaves the list as it was.
 */
package com.evsalix.xzy.activity.common;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.SPMessageNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages pushed to this device: the login user's notices, title and time, newest first.
 */
public class SPPushMessageListActivity extends SPBaseActivity {

    @BindView(R.id.push_message_lv)
    ListView pushMessageLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "推送消息");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        pushMessageLv.setEmptyView(findViewById(R.id.empty_layout));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        SPUserRequest.getMessageNotice(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                List<String> items = new ArrayList<>();
                // The response is cast to a list whose items must be SPMessageNotice. Each notice
                // becomes its title, a line break, then its send-time text, which
                // simple_list_item_1 shows as two lines.
                for (Object notice : (List<?>) response) {
                    items.add(((SPMessageNotice) notice).getMessageTitle() + "\n" + ((SPMessageNotice) notice).getSendTimeTexts());
                }
                // A fresh adapter replaces any earlier one each time the request answers.
                pushMessageLv.setAdapter(new ArrayAdapter<>(SPPushMessageListActivity.this, android.R.layout.simple_list_item_1, items));
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }
}
