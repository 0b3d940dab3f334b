/*
 * Shows provinces from the server in a three-column grid; tapping one opens
 * FtxSpecialGoodsListActivity with that province's id and closes this screen. onCreate sets up the
 * adapter over the empty provinces list before loadProvinces runs, so the response only has to
 * append to that same list and notify the adapter. ProvinceAdapter puts each area's name into its
 * item's text view.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.BaseRecyclerAdapter;
import com.solnelix.ftx.adapters.ItemViewHolder;
import com.solnelix.ftx.models.LocalArea;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxChooseProvinceActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list shared with provinceAdapter; in this screen it is only ever appended to.
     */
    ArrayList<LocalArea> provinces;
    ProvinceAdapter provinceAdapter;
    GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_chooseprovince);
        ButterKnife.bind(this);

        initViews();
        loadProvinces();
    }

    private void initViews() {
        titlebarTvTitle.setText("选择省份");
        provinces=new ArrayList<>();
        provinceAdapter=new ProvinceAdapter(R.layout.ftx_layout_province_griditem,provinces);
        // Three columns per row.
        layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(provinceAdapter);

        provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes provinces directly, because the adapter draws from the same
                // list.
                Intent intent=new Intent(mContext,FtxSpecialGoodsListActivity.class);
                intent.putExtra("province",provinces.get(position).getId());
                startActivity(intent);
                // finish removes the picker, so pressing back in the goods list skips it.
                finish();
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadProvinces() {
        showLoadingDialog();
        mFtx2Api.getProvince().enqueue(new Callback<ListResponse<LocalArea>>() {
            @Override
            public void onResponse(Call<ListResponse<LocalArea>> call, Response<ListResponse<LocalArea>> response) {
                if (response.isSuccessful()) {
                    // errno 0 means success; results are appended, and this runs once, from
                    // onCreate.
                    if (response.body().getErrno() == 0) {
                        provinces.addAll(response.body().getResult());
                        provinceAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply shows a generic message; the dialog is hidden on every path.
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<LocalArea>> call, Throwable throwable) {
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    private class ProvinceAdapter extends BaseRecyclerAdapter<LocalArea>{

        public ProvinceAdapter(int resId, List<LocalArea> datas) {
            super(resId, datas);
        }

        @Override
        protected void convert(ItemViewHolder itemViewHolder, LocalArea localArea, int position) {
            // Puts the area's name into the item's textView; position is not used.
            itemViewHolder.setText(R.id.textView,localArea.getName());
        }
    }
}
