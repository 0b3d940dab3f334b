/*
 * Shows a goods item's comments, filtered by level, in a list that grows page by page, and lets
 * the store post a reply to one comment. onCreate binds the views, builds the adapter and
 * listeners, builds the reply popup and makes the first load. The fields page, commentLevel and
 * comments are shared by loadComments and the pull and radio listeners. The reply button records a
 * comment id that postReply later sends with the popup's text.
 */
package com.solnelix.ftx.activitys;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxCommentBean;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 评价管理
 * </pre>
 */

public class FtxCommentManagementActivity extends BaseActivity {
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.rb_good)
    RadioButton rbGood;
    @BindView(R.id.rb_just)
    RadioButton rbJust;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Draws each row from the comments list, which it shares with loadComments, so changes there
     * need notifyDataSetChanged.
     */
    QuickAdapter<FtxCommentBean> commentAdapter;
    ArrayList<FtxCommentBean> comments = new ArrayList<>();
    String goodsId;
    /**
     * Next page to request: reset to 1 on refresh or filter change, and advanced after each
     * response that is applied.
     */
    int page = 1;
    /**
     * Comment level sent to the server: 3 for good, 2 for average, 1 for bad, chosen by the radio
     * buttons.
     */
    int commentLevel = 3;
    /**
     * Set when a row's reply button is tapped and read by postReply.
     */
    String replyCommentId = null;

    PopupWindow replyPopup;
    View popupView;
    TextView enterView;
    EditText replyEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_commentmanagement);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsId");
        setupViews();
        // The popup must exist before any row is drawn, because each reply button shows
        // replyPopup.
        setupReplyPopup();
        // The first load uses page 1 and level 3, which matches the good button checked in
        // setupViews.
        loadComments();
    }

    private void setupViews() {
        titlebarTvTitle.setText("评价管理");

        // Checked before the change listener is set, so this call makes no request of its own.
        radioGroup.check(R.id.rb_good);
        commentAdapter = new QuickAdapter<FtxCommentBean>(mContext, R.layout.ftx_layout_comment_listitem, comments) {
            @Override
            protected void convert(AdapterViewHolder helper, final FtxCommentBean item, final int position) {
                TextView tvAttr = (TextView) helper.getView(R.id.tv_attr);
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);
                ListView listView = (ListView) helper.getView(R.id.listView);
                if (StringUtils.notNullOrEmpty(item.getUser_avatar())) {
                    Picasso.with(FtxCommentManagementActivity.this.mContext).load(item.getUser_avatar())
                            .placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                            .resize(DensityUtil.dip2px(FtxCommentManagementActivity.this.mContext, 50),
                                    DensityUtil.dip2px(FtxCommentManagementActivity.this.mContext, 50))
                            .into(ivAvatar);
                } else {
                    // Rows are reused, so a pending avatar load for an earlier item is cancelled
                    // before the default image is set.
                    Picasso.with(FtxCommentManagementActivity.this.mContext).cancelRequest(ivAvatar);
                    ivAvatar.setImageResource(R.mipmap.img_defualt);
                }
                helper.setText(R.id.tv_name, item.getUser_name());
                helper.setText(R.id.tv_content, item.getContent());
                // The time field must be a numeric string, because Integer.parseInt throws on
                // anything else, including null.
                helper.setText(R.id.tv_time, TimeUtils.getTime(Integer.parseInt(item.getTime())));
                // Cleared first because the row may be reused. Attributes color=red and size=L
                // append as "color:red;size:L;".
                tvAttr.setText("");
                for (int i = 0; i < item.getAttr().size(); i++) {
                    FtxGoodsAttrBean attrBean = (FtxGoodsAttrBean) item.getAttr().get(i);
                    tvAttr.append(attrBean.getKey() + ":" + attrBean.getValue() + ";");
                }
                // Replies show in a nested list. With no replies the adapter is set to null, so a
                // reused row keeps no earlier item's replies.
                if (item.getReply().size() > 0) {
                    listView.setAdapter(new QuickAdapter<FtxCommentBean.ReplyBean>(FtxCommentManagementActivity.this.mContext, R.layout.ftx_layout_repaly_listitem, item.getReply()) {
                        @Override
                        protected void convert(AdapterViewHolder helper, FtxCommentBean.ReplyBean item, int position) {
                            helper.setText(R.id.tv_content, item.getContent());
                            helper.setText(R.id.tv_time, TimeUtils.getTime(Integer.parseInt(item.getTime())));
                            if (StringUtils.notNullOrEmpty(item.getUser_avatar())) {
                                Picasso.with(FtxCommentManagementActivity.this.mContext).load(item.getUser_avatar())
                                        .placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                                        .resize(DensityUtil.dip2px(FtxCommentManagementActivity.this.mContext, 50),
                                                DensityUtil.dip2px(FtxCommentManagementActivity.this.mContext, 50))
                                        .into((ImageView) helper.getView(R.id.iv_avatar));
                            } else {
                                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                                Picasso.with(FtxCommentManagementActivity.this.mContext).cancelRequest(ivAvatar);
                                ivAvatar.setImageResource(R.mipmap.img_defualt);
                            }
                        }
                    });
                } else {
                    listView.setAdapter(null);
                }
                // A new listener is set each time the row is bound, so a reused row replies to the
                // comment it shows now.
                helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        // Dims the activity to 70% opacity while the popup is open. The dismiss
                        // listener in setupReplyPopup sets it back.
                        params.alpha = 0.7f;
                        getWindow().setAttributes(params);
                        replyPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        replyCommentId = item.getComment_id();
                    }
                });
            }
        };

        listview.setAdapter(commentAdapter);
        // BOTH lets the list be pulled down to reload from page 1 and pulled up to fetch the next
        // page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the current page, which the last applied response has already moved
                // forward.
                loadComments();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Each case starts over at page 1, so loadComments clears the list before adding
                // the new level's comments.
                switch (checkId) {
                    case R.id.rb_good:
                        page = 1;
                        commentLevel = 3;
                        loadComments();
                        break;
                    case R.id.rb_just:
                        page = 1;
                        commentLevel = 2;
                        loadComments();
                        break;
                    case R.id.rb_no:
                        page = 1;
                        commentLevel = 1;
                        loadComments();
                        break;
                }
            }
        });
    }

    private void setupReplyPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.ftx_popup_reply, null);
        replyPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        replyPopup.setAnimationStyle(R.style.popupAnim);
        replyPopup.setOutsideTouchable(false);
        // Focusable so the edit field can take keyboard input.
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new BitmapDrawable());
        replyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including after a successful post, and sets the window
                // back to full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // The keyboard starts hidden, and the window resizes when it opens.
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        enterView = (TextView) popupView.findViewById(R.id.tv_enter);
        replyEditText = (EditText) popupView.findViewById(R.id.editText);
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty text is rejected. Whitespace alone has a length above 0 and is
                // sent.
                if (replyEditText.getText().toString().length() > 0) {
                    postReply();
                } else {
                    Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadComments() {
        showLoadingDialog();
        // Page and filter are captured at request time so the response can be matched to the
        // current screen state.
        final int requestedPage = page;
        final int requestedFilter = commentLevel;
        mFtx2Api.getStoreCommentdetail(getUserToken(), goodsId, page, commentLevel).enqueue(new retrofit2.Callback<ExtraListResponse<FtxCommentBean>>() {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxCommentBean>> call, Response<ExtraListResponse<FtxCommentBean>> response) {
                if (response.isSuccessful()) {
                    // Success means errno equals the ordinal of SUCCESS in the ERRNO enum.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // The three counts are updated from every successful response, even one
                        // that is then ignored below.
                        rbGood.setText("好评(" + response.body().getLevel_3_count() + ")");
                        rbJust.setText("中评(" + response.body().getLevel_2_count() + ")");
                        rbNo.setText("差评(" + response.body().getLevel_1_count() + ")");
                        // A response for an older page or filter is dropped. For example, a late
                        // level 3, page 2 response that arrives after a switch to level 2 (page 1)
                        // compares 2,3 with 1,2, so it is ignored.
                        if (requestedPage == page && requestedFilter == commentLevel) {
                            // Page 1 replaces the list; a later page adds to the end of it.
                            if (requestedPage == 1) {
                                comments.clear();
                            }
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                comments.addAll(response.body().getResult());
                            }
                            commentAdapter.notifyDataSetChanged();
                            // The page moves forward even when the result is empty.
                            page = requestedPage + 1;
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The loading dialog and pull indicator are stopped on every path. An unsuccessful
                // HTTP status shows no message.
                hideLoadingDialog();
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ExtraListResponse<FtxCommentBean>> call, Throwable t) {
                hideLoadingDialog();
                listview.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    private void postReply() {
        showLoadingDialog();
        // Sends the id recorded by the last tapped reply button, along with the current edit-field
        // text.
        mFtx2Api.postStoreReplay(getUserToken(), replyCommentId, replyEditText.getText().toString())
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // The popup closes only on success, and the server's message is
                                // shown in both cases.
                                replyPopup.dismiss();
                            }
                            Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }
}
