/*
 * Shows the service notes of one after-sale record passed in by intent and lets the user add a
 * note. onCreate copies the record's existing notes into a list that backs a QuickAdapter on the
 * ListView. tv_send posts the typed text to the server through mFtx2Api, and on a success code the
 * note is added both to that list and to the record itself. Leaving by the title bar arrow or by
 * the system back key returns the record and its position to the caller with RESULT_OK.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxReMartActivity extends BaseActivity {

    FtxAfterSaleBean afterSaleBean;
    /**
     * Sent back unchanged in the result, and 0 when the starting intent has no "position" extra.
     */
    int position = 0;
    /**
     * The adapter's backing list is separate from the record's own list, so each accepted note is
     * added to both.
     */
    ArrayList<String> remarks = new ArrayList<>();
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.editText)
    EditText editText;

    QuickAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_remart);
        ButterKnife.bind(this);
        afterSaleBean = (FtxAfterSaleBean) getIntent().getSerializableExtra("afterSaleBean");
        position = getIntent().getIntExtra("position", 0);
        remarks.addAll(afterSaleBean.getService_replay());
        setupRemarkView();
    }


    private void setupRemarkView() {
        titlebarTvTitle.setText("备注");
        adapter = new QuickAdapter<String>(mContext, R.layout.ftx_layout_remart_listitem, remarks) {
            @Override
            protected void convert(AdapterViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_content, item);
            }
        };
        listView.setAdapter(adapter);
    }


    @OnClick({R.id.tv_send, R.id.titlebar_iv_back})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                //返回
                intent = new Intent();
                intent.putExtra("afterSaleBean", afterSaleBean);
                intent.putExtra("position", position);
                // The record is returned whether or not a note was sent, so this path always ends
                // with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_send:

                // Only an empty field is refused; text made of spaces is still sent.
                if (editText.getText().toString().length() > 0) {
                    submitServiceNote();
                } else {
                    Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void submitServiceNote() {
        showLoadingDialog();
        mFtx2Api.postServicenote(getUserToken(), afterSaleBean.getId(), editText.getText().toString()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response.isSuccessful()) {

                    // The note counts as accepted only when errno equals the ordinal of
                    // ERRNO.SUCCESS. Otherwise the list is left as it was, but the server's errmsg
                    // is still shown.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        String note = editText.getText().toString();
                        remarks.add(note);
                        adapter.notifyDataSetChanged();
                        editText.setText("");
                        // Also written into the record, so the note is part of the result that the
                        // back path returns.
                        afterSaleBean.getService_replay().add(note);
                    }
                    //显示返回信息
                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                }
                // An HTTP error response shows no message, but the loading dialog is closed either
                // way.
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

    @Override
    public void onBackPressed() {
        // Routes the system back key through the title bar click, so both exits return the same
        // result.
        titlebarIvBack.callOnClick();
    }

}
