/*
 * Shows the user's shipping addresses from the server and lets them add, edit, delete or choose
 * one. The list is fetched on creation and again on every restart, so changes made on the edit
 * screen appear when the user returns. Each fetch replaces the contents of the list backing the
 * adapter. It also stores the first entry, or null, as the app's current address. A row tap either
 * returns the chosen address to the caller or sets it as the app's address, depending on the
 * intent extras.
 */
package com.solnelix.ftx.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxAddressListActivity extends BaseActivity{

	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.titlebar_iv_back)
	ImageView titlebarIvBack;
	@BindView(R.id.titlebar_tv_title)
	TextView titlebarTvTitle;

	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
	 * keeps the same reference.
	 */
	List<FtxAddressBean> addressList = new ArrayList<>();
	QuickAdapter<FtxAddressBean> addressAdapter;

	/**
	 * Read from the "fromOrderComfim" extra; when true, a row tap returns the chosen address as
	 * the activity result.
	 */
	boolean fromOrderConfirm;

	/**
	 * Holds the current delete confirmation so its enter handler can dismiss it.
	 */
	Dialog confirmDialog;
	CommonAlertDialog dialogFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ftx_activity_addresslist);
		ButterKnife.bind(this);

		fromOrderConfirm = getIntent().getBooleanExtra("fromOrderComfim", false);

		initListView();
		loadAddressList();

		dialogFactory = new CommonAlertDialog(this);
	}

	private void initListView() {
		titlebarTvTitle.setText("地址列表");

		addressAdapter = new QuickAdapter<FtxAddressBean>(this, R.layout.ftx_layout_addresslist_item, addressList){
			@Override
			protected void convert(AdapterViewHolder helper, final FtxAddressBean address, final int position) {

				TextView tvName = (TextView) helper.getView(R.id.tv_name);
				TextView tvTel = (TextView) helper.getView(R.id.tv_tel);
				TextView tvAddr = (TextView) helper.getView(R.id.tv_addr);
				LinearLayout layoutEdit = (LinearLayout) helper.getView(R.id.layout_edit);
				LinearLayout layoutDelete = (LinearLayout) helper.getView(R.id.layout_delete);
				TextView tvDefaultAddr = (TextView) helper.getView(R.id.tv_default_addr);

				tvName.setText(address.getName());
				tvTel.setText(address.getMobile());
				// Rows are recycled, so both texts are reset before being filled.
				tvAddr.setText("");
				tvDefaultAddr.setText("");

				// The first row is always marked as default, and so is any row the server flags
				// with is_main 1, so two rows can show the marker.
				if (address.getIs_main() == 1 || position == 0) {
					tvDefaultAddr.setText(TextUtils.setTextStyle("[默认]"));
				}
				// The parts are joined with no separators, unlike the space-joined text on the
				// edit screen.
				tvAddr.append(address.getProvince()+address.getCity()+address.getArea() + address.getAddress());

				layoutEdit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The bean goes in the "addr" extra, which puts the edit screen in edit
						// mode.
						Intent intent = new Intent(mContext, FtxAddressEditActivity.class).putExtra("addr", address);
						startActivity(intent);
					}
				});

				layoutDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog = dialogFactory.show("确定删除该地址？", null, null, true);
						// The dialog is shown first so that its enter button exists to receive the
						// delete handler.
						confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								confirmDialog.dismiss();
								showLoadingDialog();
								mFtx2Api.getAddressDeleted(getUserToken(), address.getSid()).enqueue(new Callback<ListResponse<FtxAddressBean>>() {
									@Override
									public void onResponse(Call<ListResponse<FtxAddressBean>> call, Response<ListResponse<FtxAddressBean>> response) {
										if (response.isSuccessful()) {
											if (response.body().getErrno() == 0) {
												Toast.makeText(mContext, "地址删除成功", Toast.LENGTH_SHORT).show();
												// Reloads from the server rather than removing the
												// row locally, which also updates the app's current
												// address.
												loadAddressList();
											} else {
												Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
											}
										}
										hideLoadingDialog();
									}

									@Override
									public void onFailure(Call<ListResponse<FtxAddressBean>> call, Throwable t) {
										hideLoadingDialog();
										Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
										Log.e("onFailure: ", t.toString());
									}
								});
							}
						});
					}
				});
			}
		};
		listView.setAdapter(addressAdapter);
		listView.setEmptyView(findViewById(R.id.no_data));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				// Position i indexes addressList directly; when neither extra is set, a tap does
				// nothing.
				if (fromOrderConfirm) {

					Intent intent = new Intent();
					intent.putExtra("addr", addressList.get(i));
					setResult(Activity.RESULT_OK, intent);
					finish();
					return;
				} else if (getIntent().getBooleanExtra("fromCart", false)) {
					mApp.setUserAddress2(addressList.get(i));
					finish();
				}

			}
		});
	}

	@OnClick({R.id.titlebar_iv_back, R.id.tv_add})
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.titlebar_iv_back:
				finish();
				break;

			case R.id.tv_add:
				startActivity(new Intent(mContext, FtxAddressEditActivity.class));
				break;
		}
	}

	private void loadAddressList() {
		showLoadingDialog();

		mFtx2Api.getAddressList(getUserToken()).enqueue(new Callback<ListResponse<FtxAddressBean>>() {
			@Override
			public void onResponse(Call<ListResponse<FtxAddressBean>> call, Response<ListResponse<FtxAddressBean>> response) {
				if (response.isSuccessful()) {

					// Success is the ordinal of ERRNO.SUCCESS, that is, the position of that
					// constant in its enum.
					if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
						addressList.clear();
						addressList.addAll(response.body().getResult());
						addressAdapter.notifyDataSetChanged();

						if (addressList.size() == 0) {
							listView.setVisibility(View.GONE);
							// An empty result clears the app's current address; otherwise the
							// first entry becomes the current address, matching the row marked as
							// default.
							mApp.setUserAddress2(null);
						} else {
							listView.setVisibility(View.VISIBLE);
							mApp.setUserAddress2(addressList.get(0));
						}

					} else {
						Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
					}
				}
				hideLoadingDialog();
			}

			@Override
			public void onFailure(Call<ListResponse<FtxAddressBean>> call, Throwable t) {
				hideLoadingDialog();

				Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
				Log.e("onFailure: ", t.toString());
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// onRestart runs when the user returns from another activity, such as the edit screen, so
		// the list reflects any save made there.
		loadAddressList();
	}
}
