/*
 * Keeps up to ten past keywords as a JSON array string in a private SharedPreferences file and
 * shows them in a list whose ArrayAdapter reads mKeywords directly. initData loads the saved
 * array. Every change to mKeywords then goes through showKeywords, which writes the list back,
 * refreshes the adapter and hides the history block when the list is empty. The search box and a
 * tapped history row both go through onSearchBoxClick.
 */
package com.evsalix.xzy.activity.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPProductListActivity;
import com.evsalix.xzy.widget.SPSearchView;
import com.soubao.evsalix.utils.SPStringUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: the keywords searched before (kept on the device, latest first; delete clears them)
 * and the search box. A search, typed or picked from the list, opens the product list for it.
 */
public class SPSearchCommonActivity extends SPBaseActivity implements SPSearchView.SPSearchViewListener {

    private static final String PREFS = "search_history";
    private static final String KEY_KEYWORDS = "keywords";
    private static final int MAX_KEYWORDS = 10;

    @BindView(R.id.search_delete_btn)
    TextView deleteBtn;
    @BindView(R.id.search_key_layout)
    LinearLayout searchKeyLayout;
    @BindView(R.id.search_key_list)
    ListView searchKeyList;
    @BindView(R.id.search_view)
    SPSearchView searchView;

    private final List<String> mKeywords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_common);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mKeywords);
        searchKeyList.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        searchView.setSearchViewListener(this);
        searchKeyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearchBoxClick(mKeywords.get(position));
            }
        });
    }

    @Override
    public void initData() {
        mKeywords.clear();
        try {
            // A missing key reads as "[]", an empty history. A value that is not a JSON array of
            // strings throws and is caught, which keeps only the entries added before the failure.
            JSONArray saved = new JSONArray(prefs().getString(KEY_KEYWORDS, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                mKeywords.add(saved.getString(i));
            }
        } catch (Exception e) {
            // nothing kept that can be read: start without history
        }
        showKeywords();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    private void showKeywords() {
        // Saving on every change keeps the stored history equal to the shown one; apply writes in
        // the background without blocking the click.
        prefs().edit().putString(KEY_KEYWORDS, new JSONArray(mKeywords).toString()).apply();
        mAdapter.notifyDataSetChanged();
        searchKeyLayout.setVisibility(mKeywords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.search_delete_btn})
    public void onButtonClick(View v) {
        // Clearing and then saving stores "[]", so the history stays empty on the next visit.
        mKeywords.clear();
        showKeywords();
    }

    @Override
    public void onSearchBoxClick(String keywords) {
        // A null or blank keyword is refused with a toast and is neither stored nor searched.
        keywords = keywords == null ? "" : keywords.trim();
        if (SPStringUtils.isEmpty(keywords)) {
            showToast("请输入搜索关键字");
            return;
        }
        // Removing any equal entry first moves a repeated keyword to the front instead of listing
        // it twice. With [a, b, c], searching b gives [b, a, c]. An eleventh new keyword pushes
        // the oldest one off the end.
        mKeywords.remove(keywords);
        mKeywords.add(0, keywords);
        while (mKeywords.size() > MAX_KEYWORDS) {
            mKeywords.remove(mKeywords.size() - 1);
        }
        showKeywords();
        // The history is saved before the product list opens with the keyword as its "keyword"
        // extra.
        Intent intent = new Intent(this, SPProductListActivity.class);
        intent.putExtra("keyword", keywords);
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
