/*
 * Sets the team layout and runs the base init; the three hooks are empty, so every view and
 * request of this screen lives in what that layout holds.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.os.Bundle;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;

/**
 * 我的团队: hosts SPMyTeamFragment, declared in its layout.
 */
public class SPMyTeamActivity extends SPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        super.init();
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }
}
