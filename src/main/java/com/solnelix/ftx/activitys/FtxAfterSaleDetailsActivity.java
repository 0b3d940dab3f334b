/*
 * Shows one after-sale request that arrives as a serialized bean in the launching Intent. It fills
 * text views from the bean, uses the bean's status to choose which result sections stay visible,
 * and lists its images and replies through two adapters. onCreate binds the views before it reads
 * the extras, and that bind must run before initViews, because initViews writes straight into the
 * bound fields. Tapping an image opens a preview screen with the whole image list and the tapped
 * index, and the back icon closes the screen.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.view.NoScorllGridView;
import com.solnelix.ftx.view.NoScrollListView;

import java.io.Serializable;

public class FtxAfterSaleDetailsActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the FtxAfterSaleBean that onCreate reads.
     */
    public static final String EXTRA_AFTER_SALE_BEAN = "afterSaleBean";
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.gridView)
    NoScorllGridView gridView;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.layout_seller)
    LinearLayout layoutSeller;
    @BindView(R.id.tv_img)
    TextView tvImg;
    @BindView(R.id.layout_reject)
    LinearLayout layoutReject;
    @BindView(R.id.yaoqiu)
    TextView yaoqiu;
    private String userType="";
    FtxAfterSaleBean afterSaleBean;
    QuickAdapter<String> imageAdapter;
    QuickAdapter<String> replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_aftersaledetails);
        ButterKnife.bind(this);
        // The extra must have been stored as a FtxAfterSaleBean under EXTRA_AFTER_SALE_BEAN,
        // because initViews uses afterSaleBean with no null check.
        afterSaleBean = (FtxAfterSaleBean) getIntent().getSerializableExtra(EXTRA_AFTER_SALE_BEAN);
        userType=getIntent().getStringExtra("ordinary_user");
        // Only when the "ordinary_user" extra equals "user" is the yaoqiu label replaced; for any
        // other value the layout's own text stays.
        if(userType.equals("user")){
            yaoqiu.setText("我的售后申请:");
        }
        initViews();
    }


    private void initViews() {
        titlebarTvTitle.setText("售后详情");
        tvRequest.setText("售后要求:" + afterSaleBean.getType_text());
        tvDesc.setText(afterSaleBean.getService_note());
        // The image caption is shown only when the album has at least one entry, so an empty album
        // hides it.
        if (afterSaleBean.getAlbum().size() > 0) {
            tvImg.setVisibility(View.VISIBLE);
        } else {
            tvImg.setVisibility(View.GONE);
        }
        // The status picks the sections: 2 shows the result and hides layoutReject, 4 shows the
        // result, writes the replies inline and hides the reply list, and any other value hides
        // the whole layoutSeller block.
        switch (afterSaleBean.getStatus()) {
            case 2:
                tvResult.setText("处理结果:"+afterSaleBean.getStatus_text());
                layoutReject.setVisibility(View.GONE);
                break;
            case 4:
                tvResult.setText("处理结果:"+afterSaleBean.getStatus_text());
                for (int i = 0; i < afterSaleBean.getService_replay().size(); i++) {
                    // append adds to whatever text tvReply already holds, and each reply is
                    // followed by ";", so replies "a" and "b" end the text with "a;b;".
                    tvReply.append(afterSaleBean.getService_replay().get(i) + ";");
                }
                listView.setVisibility(View.GONE);
                break;
            default:
                layoutSeller.setVisibility(View.GONE);
                break;
        }

        // Grid adapter over the album's image URLs; each cell loads its image resized to a 90 dp
        // square, converted to pixels for the current screen density.
        imageAdapter = new QuickAdapter<String>(mContext, R.layout.ftx_layout_aftersale_griditem, afterSaleBean.getAlbum()) {
            @Override
            protected void convert(AdapterViewHolder helper, String item, final int position) {
                ImageView view = helper.getView(R.id.iv_img);
                // A null or empty URL skips loading and leaves the ImageView as it was, but the
                // cell still gets its click listener below.
                if (StringUtils.notNullOrEmpty(item)) {
                    Picasso.with(FtxAfterSaleDetailsActivity.this.mContext).load(item)
                            .resize(DensityUtil.dip2px(FtxAfterSaleDetailsActivity.this.mContext, 90.0F),
                                    DensityUtil.dip2px(FtxAfterSaleDetailsActivity.this.mContext, 90.0F)).into(view);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FtxAfterSaleDetailsActivity.this, FtxPictruePreviewActivity.class);
                        intent.putExtra("position", position);
                        // The whole album is passed, cast to Serializable, together with the
                        // cell's position, so the preview can start at the tapped image.
                        intent.putExtra("list",(Serializable) afterSaleBean.getAlbum());
                        startActivity(intent);
                    }
                });
            }
        };
        gridView.setAdapter(imageAdapter);

        // The reply list always gets its adapter, even for statuses where the list or its parent
        // block is hidden.
        replyAdapter = new QuickAdapter<String>(mContext, R.layout.ftx_layout_remart_listitem, afterSaleBean.getService_replay()) {
            @Override
            protected void convert(AdapterViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_content, item);
            }
        };
        listView.setAdapter(replyAdapter);

    }

    /**
     * Bound to the back icon through the generated binding; it only closes the screen.
     */
    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

}
