package com.evsalix.xzy.activity.person.distribution;

/**
 * 微店商品: the goods in the user's micro store, paged; each can be taken out of the store.
 */
public class SPMicroShopDistributeActivity extends SPDistributeListActivity {

    /**
     * Switches the parent's title, list request, action label and add/remove flag.
     */
    @Override
    protected boolean inStore() {
        return true;
    }
}
