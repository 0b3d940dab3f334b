/*
 * Collects an after-sale request for one order item: a type chosen by radio button, a reason text,
 * and up to five pictures. Each picture is uploaded as soon as it is picked, and only its returned
 * hash is kept in imageHashes. Picking and uploading run through onActivityResult, deletions
 * through the adapter's delete listener, and the submit button sends the type, reason and
 * collected hashes in a single call. On success the activity returns result -1 and closes; the
 * back icon returns result 4.
 */
package com.solnelix.ftx.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxImageSelectAdapter;
import com.solnelix.ftx.models.FtxFileInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.view.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class FtxApplyServicActivity extends BaseActivity {
    /**
     * List shown by the image adapter; an item is added only after its upload succeeds, so its
     * index matches its hash in imageHashes.
     */
    private List<MediaItem> selectedMedia = new ArrayList<>();
    /**
     * Copy of selectedMedia kept in step with imageHashes, used to find which entry was deleted.
     */
    private List<MediaItem> hashedMedia = new ArrayList<>();
    /**
     * Request code that ties the media picker's result back to onActivityResult.
     */
    private static final int pickImageRequest = 100;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.rg_huanhuo)
    RadioButton rgHuanhuo;
    @BindView(R.id.tuihuo)
    RadioButton tuihuo;
    @BindView(R.id.weixiu)
    RadioButton weixiu;
    @BindView(R.id.rg_shengqing)
    RadioGroup rgShengqing;
    @BindView(R.id.feed_back_content)
    EditText feedBackContent;
    @BindView(R.id.iv_addImg)
    ImageView ivAddImg;
    @BindView(R.id.feed_back_ok)
    Button feedBackOk;
    @BindView(R.id.listview_img)
    HorizontalListView listviewImg;
    Intent intent;
    FtxImageSelectAdapter adapter;

    private String orderId, goodsId;
    private String content;
    /**
     * Sent unchanged to the server: 2 for rgHuanhuo (the default), 1 for tuihuo, 3 for weixiu.
     */
    private int refundType;
    /**
     * Upload hashes in the order the pictures were added; submitApplication sends them under
     * album[i] keys.
     */
    private List<String> imageHashes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_apply_service);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("申请售后");

        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        goodsId = intent.getStringExtra("goods_id");

        // The initial check and refundType = 2 below must agree, because refundType only changes
        // on a radio button click.
        rgShengqing.check(R.id.rg_huanhuo);
        imageHashes = new ArrayList<>();
        refundType = 2;
        adapter = new FtxImageSelectAdapter(mContext, selectedMedia);
        listviewImg.setAdapter(adapter);
        // The listener gets no index, so the deleted entry is found by comparing selectedMedia
        // with hashedMedia.
        adapter.setDeleteListener(new FtxImageSelectAdapter.DeleteListener() {
            @Override
            public void onItemDeleted() {
                int i = 0;
                // Assumes the deleted item is already gone from selectedMedia. It walks while the
                // two lists hold the same object at each index: with selectedMedia [A, C] and
                // hashedMedia [A, B, C] it stops at 1 and removes B and its hash. If the last item
                // was deleted, [A, B] against [A, B, C] runs to 2.
                while (i < selectedMedia.size() && selectedMedia.get(i) == hashedMedia.get(i)) {
                    i++;
                }
                // If no position differs, both lists are the same length and nothing is removed.
                if (i < hashedMedia.size()) {
                    hashedMedia.remove(i);
                    imageHashes.remove(i);
                }
                // A deletion always leaves fewer than five pictures, so the add button is shown
                // again.
                ivAddImg.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == pickImageRequest && resultCode == Activity.RESULT_OK) {
            if (MediaPickerActivity.getMediaItemSelected(data) != null) {
                final ArrayList<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
                if (mediaItems.size() > 0) {
                    // Only the first picked item is used, even if the picker returned several.
                    File file = new File(mediaItems.get(0).getPathOrigin(mContext));
                    showLoadingDialog();
                    // The file is always sent with the image/png media type, whatever its actual
                    // format.
                    RequestBody fileBody = RequestBody.create(
                            MediaType.parse("image/png"), file);
                    mFtx2Api.postFileUpload(fileBody).enqueue(new Callback<DictResponse<FtxFileInfo>>() {
                        @Override
                        public void onResponse(Call<DictResponse<FtxFileInfo>> call, Response<DictResponse<FtxFileInfo>> response) {
                            if (response.isSuccessful()) {
                                // The success code is compared with the ordinal of
                                // Ftx2Api.ERRNO.SUCCESS, so it depends on that enum's declaration
                                // order.
                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                    // All three lists grow together here, keeping picture, hash
                                    // and index aligned.
                                    selectedMedia.add(mediaItems.get(0));
                                    hashedMedia.add(mediaItems.get(0));
                                    imageHashes.add(response.body().getResult().getHash());
                                    adapter.notifyDataSetChanged();
                                    // Hides the add button at five pictures. The check is an exact
                                    // equality, so the limit holds only because the button is
                                    // hidden at that point.
                                    if (selectedMedia.size() == 5) {
                                        ivAddImg.setVisibility(View.GONE);
                                    } else {
                                        ivAddImg.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            }
                            // The loading dialog is hidden on every response path, including
                            // server errors; onFailure hides it too.
                            hideLoadingDialog();
                        }

                        @Override
                        public void onFailure(Call<DictResponse<FtxFileInfo>> call, Throwable t) {
                            Log.d(Tag, "" + t.getMessage());
                            Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            hideLoadingDialog();
                        }
                    });
                }


            } else {
                Log.e("futianxia", "Error to get media, NULL");
            }

        }
    }

    @OnClick({R.id.titlebar_iv_back, R.id.weixiu, R.id.tuihuo, R.id.rg_huanhuo, R.id.feed_back_ok, R.id.iv_addImg})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.titlebar_iv_back:
                // Closes with result code 4 rather than the success code used after a submit.
                setResult(4, intent);
                finish();
                break;
            case R.id.weixiu:
                // Changing the type clears any reason already typed and sets a hint for that type.
                refundType = 3;
                feedBackContent.setText("");
                feedBackContent.setHint("亲,请填写你的维修原因,谢谢。");
                break;
            case R.id.tuihuo:
                refundType = 1;
                feedBackContent.setText("");
                feedBackContent.setHint("亲,请填写你的退货原因,谢谢。");
                break;
            case R.id.rg_huanhuo:
                refundType = 2;
                feedBackContent.setText("");
                feedBackContent.setHint("亲,请填写你的换货原因,谢谢。");
                break;
            case R.id.feed_back_ok:
                content = feedBackContent.getText().toString();
                // A reason is required to submit; pictures are optional, and with none an empty
                // map is sent.
                if (content.equals("")) {
                    Toast.makeText(mContext, "请输入请求售后原因", Toast.LENGTH_SHORT).show();
                } else {
                    submitApplication();
                }
                break;
            case R.id.iv_addImg:
                // The picker's result comes back through onActivityResult with this request code.
                MediaPickerActivity.open(this, pickImageRequest, MediaOptions.createDefault());
                break;
        }
    }

    private void submitApplication() {
        HashMap<String, String> imgHash = new HashMap<>();
        for (int i = 0; i < imageHashes.size(); i++) {
            // Builds indexed form keys; two hashes give album[0] and album[1], in imageHashes
            // order.
            imgHash.put("album" + "[" + i + "]", imageHashes.get(i));
        }
        Log.e("======", "==========" + imgHash);
        showLoadingDialog();
        // The empty string is passed as a fixed argument; the token, ids, type, reason and picture
        // map come from this screen.
        mFtx2Api.postUserApplication(getUserToken(), orderId, goodsId, "", refundType, content, imgHash).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        // Returns -1, which equals Activity.RESULT_OK, so the caller can tell a
                        // completed submit from the back icon's 4.
                        setResult(-1, intent);
                        finish();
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
                Log.e(Tag, "=======" + t.getMessage());
                // A network failure only logs and hides the dialog; no toast is shown, unlike the
                // upload's onFailure.
                hideLoadingDialog();
            }
        });
    }

}
