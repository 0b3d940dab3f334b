/*
 * Lists commission records, filling each row's type, amount and time according to the record's
 * list type: pending, credited or returned. The list type is a string compared with the decimal
 * text of an FtxCommissionInfo.listType constant's ordinal, so the record must carry that position
 * number for a branch to apply. The three checks are separate ifs over distinct ordinals, so at
 * most one of them applies to a row.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxCommissionInfo;

import java.util.ArrayList;

/**
 * 佣金列表记录
 */

public class FtxCommissionAdapter extends BaseAdapter {
    Context context;
    ArrayList<FtxCommissionInfo> infos;

    public FtxCommissionAdapter(Context context, ArrayList<FtxCommissionInfo> infos){
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_commission, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FtxCommissionInfo info = infos.get(position);
            // 显示的是待到账的信息
        if (info.getList_type().equals(FtxCommissionInfo.listType.AWAIT.ordinal()+"")){
            viewHolder.tvType.setText(info.getType_desc());
            viewHolder.tvValue.setText("共" + info.getValue());
            viewHolder.tvTime.setText("下单时间: " + info.getTime());
        }
        // 已到账
        if (info.getList_type().equals(FtxCommissionInfo.listType.AlREADY.ordinal()+"")){
            viewHolder.tvType.setText(info.getType_desc());
            viewHolder.tvValue.setText("+" + info.getValue()+"  ");
            viewHolder.tvTime.setText("到账时间："+info.getTime());
        }
        // 退货
        if (info.getList_type().equals(FtxCommissionInfo.listType.FAIL.ordinal()+"")){
            viewHolder.tvType.setText(info.getType_desc());
            viewHolder.tvValue.setText("共" + info.getValue());
            viewHolder.tvTime.setText("退货时间: "+ info.getTime());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_time)
        TextView tvTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
