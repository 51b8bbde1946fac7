/*
 * Builds and sends an after-sale request for one ordered goods. initData fetches the goods by the
 * "rec_id" extra into mGoods; until that answer arrives the count is held at 1 and submit does
 * nothing. The click and text handlers set the fields for service, count, received flag and
 * reason. Picked pictures are kept as content Uris and are read and Base64-encoded only when
 * submit builds the request. A failure with an expired token leads to the login page instead of a
 * toast.
 */
package com.evsalix.xzy.activity.person.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPOrderRequest;
import com.evsalix.xzy.model.order.SPOrderGoods;
import com.evsalix.xzy.utils.SPUtils;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * After-sale request for one ordered goods (extra "rec_id"): service type, count (1 up to what was
 * bought), whether the goods arrived, reason, description and up to three pictures, sent to the
 * server with the store's return address and phone shown.
 */
public class SPApplyAfterSaleActivity extends SPBaseActivity {

    /**
     * Matched in onActivityResult to tell a picked picture from other results.
     */
    private static final int REQUEST_PICTURE = 1;
    /**
     * Once this many pictures are picked the add button is hidden, so no more can be picked.
     */
    private static final int MAX_PICTURES = 3;
    /**
     * Shown as the bound in the description counter, e.g. 12 characters read "12/200".
     */
    private static final int PROBLEM_LIMIT = 200;
    /**
     * The chosen string itself is sent as the reason, so these texts go to the server as they are.
     */
    private static final String[] REASONS = {"商品质量问题", "商品与描述不符", "发错货或漏发", "收到商品破损", "其他"};

    @BindView(R.id.apply_rl)
    RelativeLayout applyRl;
    @BindView(R.id.good_img)
    ImageView goodImg;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.good_num)
    TextView goodNum;
    @BindView(R.id.connect_tv)
    TextView connectTv;
    @BindView(R.id.service_tv1)
    TextView serviceTv1;
    @BindView(R.id.service_tv2)
    TextView serviceTv2;
    @BindView(R.id.service_tv3)
    TextView serviceTv3;
    @BindView(R.id.reduce_btn)
    Button reduceBtn;
    @BindView(R.id.count_et)
    EditText countEt;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.has_good_ll)
    LinearLayout hasGoodLl;
    @BindView(R.id.reportImg)
    ImageView reportImg;
    @BindView(R.id.no_good_ll)
    LinearLayout noGoodLl;
    @BindView(R.id.no_report_img)
    ImageView noReportImg;
    @BindView(R.id.reason_view)
    TextView reasonView;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.problem_et)
    EditText problemEt;
    @BindView(R.id.tvt_sum)
    TextView tvtSum;
    @BindView(R.id.pic_grid)
    GridView picGrid;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.service_phone)
    TextView servicePhone;

    private SPOrderGoods mGoods;
    /**
     * Index of the chosen service text, 0 to 2, sent as "type".
     */
    private int mType;
    /**
     * Kept between 1 and the bought count by setCount.
     */
    private int mCount = 1;
    /**
     * 1 when the goods arrived, 0 when not; starts at 1 to match selectReceive(1) in setup.
     */
    private int mIsReceive = 1;
    /**
     * Null until a reason is picked, and submit refuses to send without one.
     */
    private String mReason;
    /**
     * Content Uris in pick order; the index gives the request field name, image0 to image2.
     */
    private final List<Uri> mPictures = new ArrayList<>();
    private BaseAdapter mPictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "申请售后");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_after_sale);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        mPictureAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPictures.size();
            }

            @Override
            public Object getItem(int position) {
                return mPictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled view when there is one; every cell is an ImageView made
                // here.
                ImageView image = convertView == null ? new ImageView(SPApplyAfterSaleActivity.this) : (ImageView) convertView;
                // A 72 dp square converted to pixels for this screen's density.
                image.setLayoutParams(new AbsListView.LayoutParams(SPUtils.dipToPx(SPApplyAfterSaleActivity.this, 72), SPUtils.dipToPx(SPApplyAfterSaleActivity.this, 72)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(SPApplyAfterSaleActivity.this).load(mPictures.get(position)).into(image);
                return image;
            }
        };
        picGrid.setAdapter(mPictureAdapter);
        // Marks the first service and "arrived" before the user chooses.
        selectService(0);
        selectReceive(1);
        tvtSum.setText("0/" + PROBLEM_LIMIT);
    }

    @Override
    public void initEvent() {
        TextView[] services = {serviceTv1, serviceTv2, serviceTv3};
        for (int i = 0; i < services.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int type = i;
            services[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectService(type);
                }
            });
        }
        reduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCount clamps, so reduce at 1 stays 1 and add at the bought count shows the
                // limit toast.
                setCount(mCount - 1);
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(mCount + 1);
            }
        });
        countEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone so the user can clear it and type a new number;
                // mCount keeps its last value meanwhile.
                if (s.length() > 0) {
                    int count;
                    try {
                        count = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text too long to parse, e.g. "99999999999", is treated as over the
                        // limit, so setCount clamps it and shows the toast.
                        count = Integer.MAX_VALUE;
                    }
                    // setCount writes the field back, which fires this watcher again, and this
                    // check ends that second round: with 3 bought, typing 5 sets 3, the text "3"
                    // comes back, 3 equals mCount, stop.
                    if (count != mCount) {
                        setCount(count);
                    }
                }
            }
        });
        hasGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReceive(1);
            }
        });
        noGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReceive(0);
            }
        });
        View.OnClickListener pickReason = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog opens from both the label and the value text.
                new AlertDialog.Builder(SPApplyAfterSaleActivity.this).setTitle("申请原因")
                        .setItems(REASONS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mReason = REASONS[which];
                                reasonTv.setText(mReason);
                            }
                        }).show();
            }
        };
        reasonView.setOnClickListener(pickReason);
        reasonTv.setOnClickListener(pickReason);
        problemEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvtSum.setText(s.length() + "/" + PROBLEM_LIMIT);
            }
        });
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick any image through the system content picker; the Uri comes
                // back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICTURE);
            }
        });
        applyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        // mGoods stays null until this answers, so before then setCount caps at 1 and submit
        // returns early.
        SPOrderRequest.getReturnGoodsInfo(getIntent().getStringExtra("rec_id"), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                mGoods = (SPOrderGoods) response;
                Glide.with(SPApplyAfterSaleActivity.this).load(SPUtils.getTotalUrl(mGoods.getGoodsImg()))
                        .placeholder(R.drawable.icon_default).into(goodImg);
                goodName.setText(mGoods.getGoodsName());
                goodPrice.setText("¥" + mGoods.getGoodsPrice());
                goodNum.setText("x" + mGoods.getGoodsNum());
                storeAddress.setText(mGoods.getStoreAddress());
                servicePhone.setText(mGoods.getServicePhone());
                // Re-runs the clamp now that the bought count is known and writes 1 into the
                // field.
                setCount(1);
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                failed(msg, errorCode);
            }
        });
    }

    private void failed(String msg, int errorCode) {
        // An expired token sends the user to log in rather than showing the server message.
        if (SPUtils.isTokenExpire(errorCode)) {
            toLoginPage("ApplyAfterSale");
        } else {
            showFailedToast(msg);
        }
    }

    private void selectService(int type) {
        mType = type;
        TextView[] services = {serviceTv1, serviceTv2, serviceTv3};
        for (int i = 0; i < services.length; i++) {
            // The chosen text gets the red background and white text; the others get the gray
            // background and color_font_333.
            services[i].setBackgroundResource(i == type ? R.drawable.shape_solid_red_corners_15dp : R.drawable.shape_solid_gray_corners_15dp);
            services[i].setTextColor(getResources().getColor(i == type ? R.color.white : R.color.color_font_333));
        }
    }

    private void selectReceive(int isReceive) {
        mIsReceive = isReceive;
        // Exactly one of the two marks is checked, because isReceive is only ever 0 or 1 here.
        reportImg.setImageResource(isReceive == 1 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
        noReportImg.setImageResource(isReceive == 0 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
    }

    /** Sets the count, kept within 1 and the number bought; more than that is refused. */
    private void setCount(int count) {
        // Before the goods load, the cap is 1.
        int max = mGoods == null ? 1 : mGoods.getGoodsNum();
        // With 2 bought and 3 asked, the toast names 2 and the count becomes 2; below 1, e.g. 0,
        // the count becomes 1 with no toast.
        if (count > max) {
            showToast("申请数量不能超过购买数量" + max);
            count = max;
        } else if (count < 1) {
            count = 1;
        }
        mCount = count;
        String text = String.valueOf(count);
        // Writing only when the text differs stops the watcher from looping and leaves the cursor
        // where the user typed.
        if (!text.equals(countEt.getText().toString())) {
            countEt.setText(text);
            // Puts the cursor after the number just set.
            countEt.setSelection(text.length());
        }
    }

    private void submit() {
        // Nothing is sent before the goods info has loaded.
        if (mGoods == null) {
            return;
        }
        if (SPStringUtils.isEmpty(mReason)) {
            showToast("请选择申请原因");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("rec_id", mGoods.getRecId());
        params.put("type", mType);
        params.put("goods_num", mCount);
        params.put("is_receive", mIsReceive);
        params.put("reason", mReason);
        params.put("describe", problemEt.getText().toString());
        try {
            for (int i = 0; i < mPictures.size(); i++) {
                // Each picture is read whole into memory and sent as one-line Base64 text.
                params.put("image" + i, Base64.encodeToString(read(mPictures.get(i)), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            showFailedToast("图片读取失败");
            return;
        }
        showLoadingSmallToast();
        SPOrderRequest.applyReturnGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                // Closes the screen once the server accepts the request.
                finish();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                failed(msg, errorCode);
            }
        });
    }

    private byte[] read(Uri uri) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a Uri, is ignored.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mPictures.add(data.getData());
            mPictureAdapter.notifyDataSetChanged();
            // Hidden at three pictures, so the list never grows past MAX_PICTURES.
            addImg.setVisibility(mPictures.size() < MAX_PICTURES ? View.VISIBLE : View.GONE);
        }
    }
}
