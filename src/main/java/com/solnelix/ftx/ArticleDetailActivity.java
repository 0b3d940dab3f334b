/*
 * Shows a detail screen for one of three kinds of content (a message, an article, or a points
 * page), chosen by the "informationType" extra. Header views are filled from intent extras, and
 * the body goes either to a text view or to the WebView. When a "message" extra holds JSON, it is
 * parsed with the base activity's Gson into a Message, and if that message is of the POINT type
 * and not yet done, the pay-confirm button is shown. Tapping the button opens a password dialog
 * that posts the point amount, password and order id to the wealth-use endpoint. On success, the
 * message id is stored in shared preferences.
 */
package com.solnelix.ftx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.models.Message;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.FtxApi;
import com.solnelix.ftx.widgets.ScaledDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

public class ArticleDetailActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backView;
    private LinearLayout linearLayout;
    private TextView nameView;
    private TextView typeView;
    private TextView contentView;
    private TextView timeView;
    private ImageView coverView;
    private WebView webView;
    /**
     * Parsed from the "message" extra in onCreate and stays null when that extra is absent;
     * payConfirm reads its shop name, point amount, order id and id.
     */
    Message message;

    /**
     * 确认支付
     */
    @BindView(R.id.message_pay_confirm_btn)
    Button payConfirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_information);
        // Binding must follow setContentView so payConfirmBtn is found in the inflated layout and
        // its click is routed to payConfirm.
        ButterKnife.bind(this);

        titleView = (TextView) findViewById(R.id.back_tittle_bar_middle_text);

        backView =(ImageView) findViewById(R.id.back_tittle_bar_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linearLayout =(LinearLayout) findViewById(R.id.information_linearlayout);
        nameView = (TextView) findViewById(R.id.information_name);
        typeView = (TextView) findViewById(R.id.information_type_name);
        contentView = (TextView) findViewById(R.id.information_content);
        timeView = (TextView) findViewById(R.id.information_time);
        coverView = (ImageView) findViewById(R.id.article_information_cover);

        // 取得 Json 数据转回的对象
        Intent intent = getIntent();
        // Defaults to 1, so a caller that sends no type gets the message layout.
        int informationType = intent.getIntExtra("informationType", 1);
        if (intent.getStringExtra("message") != null) {
            // The TypeToken supplies the Message type to Gson; the extra is read twice, once for
            // the null test and once to parse.
            message = mGson.fromJson(intent.getStringExtra("message"),  new TypeToken<Message>() {
            }.getType());
            // Both tests compare stored ints with enum ordinals, so the numeric codes follow the
            // declaration order of Message.TYPE and Message.IS_DONE. In any other case the button
            // keeps its layout visibility.
            if (message.getType() == Message.TYPE.POINT.ordinal()
                    && message.getIs_done() == Message.IS_DONE.NONE.ordinal()) {
                payConfirmBtn.setVisibility(View.VISIBLE);
            }
        }

        webView =(WebView) findViewById(R.id.webView);
        // Each case hides the views it does not use. Type 1 hides the WebView and shows plain
        // text; types 2 and 3 load a URL into the WebView and hide the text view. Any other value
        // leaves every view as inflated, including the title.
        switch (informationType) {
            case 1: // 消息
                titleView.setText("消息详情");
                coverView.setImageResource(R.drawable.load);
                nameView.setText(intent.getStringExtra("messageName"));
                typeView.setText(intent.getStringExtra("messageTypeName"));
                timeView.setText(intent.getStringExtra("messageTime"));
                contentView.setText(intent.getStringExtra("messageContent"));

                webView.setVisibility(View.GONE);
                break;
            case 2: // 文章
                titleView.setText("文章详情");
                // Picasso fetches the cover URL asynchronously and sets it on coverView when it
                // arrives.
                Picasso.with(this).load(intent.getStringExtra("articleCover")).into(coverView);
                nameView.setText(intent.getStringExtra("articleName"));
                typeView.setText(intent.getStringExtra("articleFrom"));
                timeView.setText(intent.getStringExtra("articleTime"));
                // The "articleContent" extra is loaded as a URL, not shown as body text.
                webView.loadUrl(intent.getStringExtra("articleContent"));

                contentView.setVisibility(View.GONE);
                break;
            case 3: // 获取福元
                titleView.setText("获取福元");
                webView.loadUrl(intent.getStringExtra("pointUrl"));

                contentView.setVisibility(View.GONE);
                // The points page also drops the block holding name, type and time, leaving only
                // the title bar and the WebView.
                linearLayout.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 使用福元支付，弹出支付密码输入框
     */
    @OnClick(R.id.message_pay_confirm_btn)
    public void payConfirm(View v) {
        // The dialog is shown first, so the findViewById calls below search its inflated content.
        final ScaledDialog dialog = new ScaledDialog(this, 320, 250,R.layout.pay_passwords,R.style.Theme_dialog);
        dialog.show();

        ((TextView) dialog.findViewById(R.id.pay_passwords_shop)).setText(message.getShop_name());
        ((TextView) dialog.findViewById(R.id.pay_passwords_point)).setText(String.format("%.2f", message.getPoint()));
        final EditText text = (EditText) dialog.findViewById(R.id.pay_password_input);

        ((TextView) dialog.findViewById(R.id.pay_passwords_forget)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResetPayPasswordActivity.class);
                startActivity(intent);
            }
        });
        ((Button) dialog.findViewById(R.id.pay_passwords_close)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ((Button) dialog.findViewById(R.id.pay_passwords_ok)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mApp.mFtxApi.postWealthUse(getUserToken(),
                        String.format(Locale.US, "%.2f", message.getPoint()),
                        FtxApi.WealthType.POINT.ordinal(), text.getText().toString(), message.getOrder_id()).enqueue(
                        new Callback<BaseResponse>() {

                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // There are three outcomes. HTTP success with errno 0 saves the
                                // id, shows a toast and closes the dialog. A nonzero errno shows
                                // the server message and keeps the dialog open for another try. A
                                // non-2xx status shows a busy toast. The loading dialog is hidden
                                // on every path.
                                if (response.isSuccessful()) {
                                    if (response.body().getErrno() == 0) {
                                        // commit writes synchronously; the key holds only the id
                                        // of the most recently paid message.
                                        mSharedPreferences.edit().putString("information_id", message.getId()).commit(); // 保持支付成功的信息的ID
                                        Toast.makeText(mContext, "福元扣除成功", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                }
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // Reached on network or conversion failure; the dialog stays open.
                                Log.e(Tag, "postWealthUse failed", t);
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                hideLoadingDialog();
                            }
                        }
                );
            }
        });
    }
}
