/*
 * Shows the distribution orders list by hosting an SPDistributionOrdersFragment that is declared
 * in activity_distribution_orders. The activity loads nothing itself. It only keeps a reference to
 * that fragment, and it calls super.init() after the layout is set and bound so the lookup can
 * find the fragment's container.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.fragment.Distribution.SPDistributionOrdersFragment;

public class SPDistributionOrdersActivity extends SPBaseActivity {

    private SPDistributionOrdersFragment mSPDistributionOrdersFragment;

    /**
     * Static starter that passes no extras, so the screen depends on no input from its caller.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, SPDistributionOrdersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_orders);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment must be declared in the layout under frag_four. If nothing is found there
        // the reference is null, and a fragment of another type makes the cast throw.
        mSPDistributionOrdersFragment = (SPDistributionOrdersFragment)
                fragmentManager.findFragmentById(R.id.frag_four);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
