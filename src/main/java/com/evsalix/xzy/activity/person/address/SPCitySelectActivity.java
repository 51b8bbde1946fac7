/*
 * Walks down the region tree one level at a time; each load asks SPPersonRequest.getRegion for the
 * children of the region picked one level up, using "0" as the parent at the top. picked holds one
 * choice per level, and level is the level whose list is shown; showTabs redraws the four tabs
 * from both. Picking a row records it, drops every deeper pick and loads the next level. confirm
 * turns the picks into the result.
 */
package com.evsalix.xzy.activity.person.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.person.SPRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region step by step: province, city, district, town, over the server's region data.
 * A tab goes back to its level; confirm returns "region_ids" (four ids, "0" for levels not
 * picked) and "region" (the picked names).
 */
public class SPCitySelectActivity extends SPBaseActivity {

    @BindView(R.id.data_list_view)
    ListView dataListView;

    private static final int[] LEVEL_TABS = {R.id.rb_province, R.id.rb_city, R.id.rb_district, R.id.rb_town};

    private final SPRegion[] picked = new SPRegion[LEVEL_TABS.length];
    private final List<SPRegion> regions = new ArrayList<>();
    private ArrayAdapter<SPRegion> mAdapter;
    /**
     * Changes only when a load returns children, so a failed or empty load leaves the shown level
     * and its list as they were.
     */
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, regions);
        dataListView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked[level] = regions.get(position);
                // Clearing the deeper picks keeps them from belonging to an old parent: changing
                // the city also wipes the district and town.
                for (int i = level + 1; i < picked.length; i++) {
                    picked[i] = null;
                }
                // At the town level there is nothing below to load, so only the tabs change.
                if (level + 1 < LEVEL_TABS.length) {
                    showLevel(level + 1);
                } else {
                    showTabs();
                }
            }
        });
    }

    @Override
    public void initData() {
        showLevel(0);
    }

    /** Loads the regions of a level below the one picked above it; a level with none ends the steps. */
    private void showLevel(final int newLevel) {
        // picked[newLevel - 1] is set whenever newLevel is above 0. Either a row was just picked
        // at that level, or a tab above the shown level was tapped, and every level above the
        // shown one holds a pick.
        String parentId = newLevel == 0 ? "0" : picked[newLevel - 1].getId();
        SPPersonRequest.getRegion(parentId, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                List<SPRegion> children = (List<SPRegion>) response;
                if (children != null && children.size() > 0) {
                    level = newLevel;
                    regions.clear();
                    regions.addAll(children);
                    mAdapter.notifyDataSetChanged();
                }
                showTabs();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    private void showTabs() {
        for (int i = 0; i < LEVEL_TABS.length; i++) {
            TextView tab = (TextView) findViewById(LEVEL_TABS[i]);
            // Only tabs up to the shown level appear: with level 2, province, city and district
            // show and town is hidden. The shown level's tab is red.
            tab.setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tab.setText(picked[i] != null ? picked[i].getName() : "请选择");
            tab.setTextColor(getResources().getColor(i == level ? R.color.red : R.color.color_font_333));
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_right:
                confirm();
                break;
            default:
                for (int i = 0; i < LEVEL_TABS.length; i++) {
                    // Only tabs above the shown level reload their list. The deeper picks stay
                    // until a new row is picked there.
                    if (LEVEL_TABS[i] == view.getId() && i < level) {
                        showLevel(i);
                    }
                }
                break;
        }
    }

    private void confirm() {
        // A province is required; the lower levels may be left unpicked.
        if (picked[0] == null) {
            showToast("请选择所在地区");
            return;
        }
        String[] ids = new String[picked.length];
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < picked.length; i++) {
            // With only a province and a city picked, ids is {province id, city id, "0", "0"} and
            // region is the two names joined by a space.
            ids[i] = picked[i] == null ? "0" : picked[i].getId();
            if (picked[i] != null) {
                names.append(i > 0 ? " " : "").append(picked[i].getName());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("region_ids", ids).putExtra("region", names.toString()));
        finish();
    }
}
