/*
 * Collects feedback made of a contact name and content, requires both to be non-blank after
 * trimming, and posts them with a mobile number to the feedback endpoint, closing on success. When
 * the "feedbackType" extra equals "2", the name and mobile are prefilled from the app's cached
 * user info; otherwise mobile stays null in the request. A counter tracks the content length and
 * truncates the content at 500 characters. The back key asks for confirmation when unsent content
 * exists.
 */
package com.solnelix.ftx;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    private static final String TAG = "KeyboardLayoutTAG";
    private static final int SPACING_SMALL = 16;
    private static final int SPACING_LARGE = 32;

    /**
     * 联系人
     */
    @BindView(R.id.feed_back_name)
    EditText name;
    /**
     * 反馈内容
     */
    @BindView(R.id.feed_back_content)
    EditText content;
    /**
     * 确定按钮
     */
    @BindView(R.id.feed_back_ok)
    Button ok;

    @BindView(R.id.char_num)
    TextView tvCharNum;
    private TextView titleView;
    private ImageView backView;

    /**
     * Sent along with the feedback; assigned only by loadUserInfo.
     */
    private String mobile;
    private boolean scrollEnabled = true;
    private LinearLayout rootView;

    // 反馈类型，为 "2" 时预填当前用户的信息
    private String feedbackType;

    private int pendingOffset;

    private RelativeLayout keyboardLayout;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        ButterKnife.bind(this);

        titleView = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        titleView.setText("意见反馈");

        backView = (ImageView) findViewById(R.id.back_tittle_bar_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackType = getIntent().getStringExtra("feedbackType");


        // Callers must supply the "feedbackType" extra, since equals is called on it directly.
        if (feedbackType.equals("2")) {
            loadUserInfo();
        }


        // 点击确定监听
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty for the checks below.
                String nameText = name.getText().toString().trim();
                String contentText = content.getText().toString().trim();

                Log.d(TAG, "nameText: " + nameText);
                Log.d(TAG, "contentText: " + contentText);

                if ("".equals(nameText)) {
                    Toast.makeText(mContext, "请输入名字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(contentText)) {
                    Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // mobile is null unless loadUserInfo ran and found a value.
                Call<BaseResponse> call = mFtx2Api.postFeedback(nameText, contentText, mobile);
                call.enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The screen closes only when HTTP succeeds and errno is 0; a nonzero
                        // errno shows the server message and keeps the form for editing.
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == 0) {
                                Toast.makeText(mContext, "反馈成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        rootView = (LinearLayout) findViewById(R.id.root_view);
        // 显示已输入字数，超过 500 字时截断
        RxTextView.textChanges(content).subscribe(charSequence -> {
            int length = charSequence.toString().length();
            tvCharNum.setText(length + "/500");
            if (length > 500) {
                Toast.makeText(this, "最多只能输入500字哦！", Toast.LENGTH_SHORT).show();
                String tmp = charSequence.toString().substring(0, 500);
                content.setText(tmp);

                content.setSelection(500);
            }

        });
    }

    private void loadUserInfo() {
        // This local shadows the field. Any exception here, such as from a missing user info
        // object, is caught and printed, leaving name and mobile unset.
        UserInfo userInfo = mApp.getUserInfo();
        try {
            name.setText(userInfo.getName());
            mobile = userInfo.getMobile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 当底部键盘弹出时, 保证输入框的位置不变
     */
    private void scrollWithKeyboard(final View scrollView, final View focusView) {
        // Each call registers a new layout listener that stays attached. Example: root height 1920
        // and visible bottom 1100 give a difference of 820, over 100, so the keyboard counts as
        // shown. A focus view at y 1000 with height 200 then scrolls by 100, so its bottom meets
        // the visible bottom.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                scrollView.getWindowVisibleDisplayFrame(r);
                int screenHeight = scrollView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                // 如果键盘弹出可见
                if (heightDifference > 100) {
                    int[] focusLocation = new int[2];
                    focusView.getLocationInWindow(focusLocation);
                    int deltaScrollY = focusLocation[1] + focusView.getHeight() - r.bottom; // focus 的底部到达了键盘的顶部

                    scrollView.scrollTo(0, deltaScrollY);
                }
                // 如果键盘隐藏
                else {
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back key-down is consumed, and key-up passes to super. Non-blank content opens the
        // confirmation dialog instead of finishing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (content.getText().toString().trim().length() > 0) {
                showAlertDialog("您反馈的内容尚未提交，确认退出？");
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
