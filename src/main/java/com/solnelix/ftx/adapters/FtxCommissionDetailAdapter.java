/*
 * Lists detailed balance records. It first sets a signed, coloured amount from the in/out code,
 * then lets the record's list type override labels. The in/out step runs before the list-type
 * checks, so a pending record can undo the sign and colour that step set. The list type is matched
 * against the decimal text of an FtxCommissionInfo.listType ordinal, as in the commission list.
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
 * 详细信息
 */

public class FtxCommissionDetailAdapter extends BaseAdapter {
    Context context;
    ArrayList<FtxCommissionInfo> infos;

    public FtxCommissionDetailAdapter(Context context, ArrayList<FtxCommissionInfo> infos){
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
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_commission_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FtxCommissionInfo info = infos.get(position);
        viewHolder.tvTime.setText("时间: " + info.getTime());
        viewHolder.tvType.setText("福贝类型: "+info.getType_desc());
        StringBuilder stringBuilder = new StringBuilder("");
        // In/out "1" gives a "+ " prefix in red, "2" gives a "- " prefix in green, and any other
        // code gives no prefix in the dark font colour. For example, code "2" with value "5.00"
        // shows "- 5.00" in green.
        switch (info.getIn_out()){
            case "1":
                stringBuilder.append("+ ");
                viewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.colorFubeiRed));
                break;
            case "2":
                stringBuilder.append("- ");
                viewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.colorFubeiGreen));
                break;
                default:
                    viewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.font_dark));
                    break;
        }

        stringBuilder.append(info.getValue());
        viewHolder.tvValue.setText(stringBuilder);
        // Cleared on every bind so a recycled row keeps no balance from a log record it showed
        // before; only log records fill it.
        viewHolder.tvBalance.setText("");
        // 显示的是待到账的信息
        if (info.getList_type().equals(FtxCommissionInfo.listType.AWAIT.ordinal()+"")){
            viewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.font_dark));
            viewHolder.tvValue.setText(info.getValue());
            viewHolder.tvTime.setText("下单时间: " + info.getTime());
        }
        // 已到账
        if (info.getList_type().equals(FtxCommissionInfo.listType.AlREADY.ordinal()+"")){
            viewHolder.tvTime.setText("到账时间："+info.getTime());
        }
        // 失败原因
        if (info.getList_type().equals(FtxCommissionInfo.listType.FAIL.ordinal()+"")){
            viewHolder.tvTime.setText("时间: "+ info.getTime());
            viewHolder.tvType.setText("失败原因: "+info.getFail_msg());
        }
        // 福贝流水记录
        if (info.getList_type().equals(FtxCommissionInfo.listType.LOG.ordinal()+"")){
            // Type "21" relabels the time as a withdrawal time and "22" as a return time. Any
            // other type keeps the plain time label set above.
            if(info.getType().equals("21"))
                viewHolder.tvTime.setText("提现时间: "+ info.getTime());
            if(info.getType().equals("22"))
                viewHolder.tvTime.setText("返还时间: "+ info.getTime());

            viewHolder.tvBalance.setText("余额: "+info.getBalance());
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
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
