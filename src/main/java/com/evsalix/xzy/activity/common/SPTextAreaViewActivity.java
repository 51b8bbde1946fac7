/*
 * Collects free text for a caller and hands it back with setResult. The intent supplies the title
 * (with a default), the hint, the starting text and the length cap. showLimit keeps limit_tv at
 * current length over mLimit; it runs once after the starting text is set and then after each
 * edit.
 */
package com.evsalix.xzy.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsalix.xzy.R;

/**
 * A text input for a caller: extras "title", "hint", "value" (the text so far) and "limit" (the
 * most characters it takes, shown with the count in limit_tv). Ok returns the text as "value".
 */
public class SPTextAreaViewActivity extends SPBaseActivity {

    private static final int DEFAULT_LIMIT = 200;

    @BindView(R.id.value_et)
    EditText valueEt;
    @BindView(R.id.limit_tv)
    TextView limitTv;

    private int mLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        super.setCustomerTitle(true, title == null ? "填写内容" : title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_area_view);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // Without a "limit" extra the cap is 200. The LengthFilter stops typing or pasting past
        // the cap.
        mLimit = getIntent().getIntExtra("limit", DEFAULT_LIMIT);
        valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLimit)});
        valueEt.setHint(getIntent().getStringExtra("hint"));
    }

    @Override
    public void initEvent() {
        valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLimit();
            }
        });
    }

    @Override
    public void initData() {
        String value = getIntent().getStringExtra("value");
        // A null value leaves the box empty. setText passes through the filter too, so a preset
        // longer than the cap is cut.
        if (value != null) {
            valueEt.setText(value);
        }
        showLimit();
    }

    private void showLimit() {
        // For example, 12 characters under the default cap read 12/200.
        limitTv.setText(valueEt.length() + "/" + mLimit);
    }

    @OnClick({R.id.ok_btn})
    public void onButtonClick(View v) {
        // Only the ok button sets RESULT_OK; leaving any other way returns no "value".
        Intent data = new Intent();
        data.putExtra("value", valueEt.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
