/*
 * Supplies a list with a fixed two rows, each inflated from ftx_adapter_order_evaluation_good and
 * tied to a ViewHolder through ButterKnife. Rows are reused through the convertView tag, and
 * getView writes no data into the bound views. The context and evaluation adapter come from
 * setContextAndAdapter and not from a constructor.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;

public class FtxOrderEvaluationgoodAdapter extends BaseAdapter {
	Context context;
	FtxOrderEvaluationAdapter evaluationAdapter;
	/**
	 * Must run before the list first asks for a view, because inflation in getView reads the
	 * context stored here.
	 */
	public void setContextAndAdapter(Context context, FtxOrderEvaluationAdapter evaluationAdapter){
		this.context = context;
		this.evaluationAdapter = evaluationAdapter;
	}
	@Override
	public int getCount() {
		// The row count is fixed at two and does not depend on any data held by this adapter.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		// No backing items exist, so getItem gives null and every row reports id 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder stored in the tag only when nothing can be
		// recycled. Otherwise the holder saved earlier is read back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_order_evaluation_good, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * The field names and ids here must match the binder's lookups, or binding throws when a row
	 * is built.
	 */
	static class ViewHolder {
		@BindView(R.id.rg_haoping)
		RadioButton rgHaoping;
		@BindView(R.id.rg_zhongping)
		RadioButton rgZhongping;
		@BindView(R.id.rg_chaping)
		RadioButton rgChaping;
		@BindView(R.id.feed_back_content)
		EditText feedBackContent;
		@BindView(R.id.shangping_img)
		ImageView shangpingImg;
		@BindView(R.id.jiesao_te)
		TextView jiesaoTe;
		@BindView(R.id.jiage_te)
		TextView jiageTe;
		@BindView(R.id.jianshu_te)
		TextView jianshuTe;
		@BindView(R.id.cima_te)
		TextView cimaTe;
		@BindView(R.id.goods)
		RelativeLayout goods;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
