/*
 * Turns a list of strings into tag TextViews inside a flexbox. Each tag is inflated from a layout
 * and given 10dp padding, a 10dp right margin and a 10dp top margin. Clicking a tag toggles it,
 * and when it becomes selected every other tag is cleared, so at most one stays selected. Each
 * click then notifies the selection listener, and getSelectedText reads the choice back from the
 * same children list.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FlexLayout extends FlexboxLayout {

    /**
     * Tags in the order they were added. The list grows across addItems calls, so the
     * single-selection rule spans all of them.
     */
    ArrayList<TextView> children = new ArrayList<>();
    OnSelectionListener selectListener;

    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public FlexLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 添加标签，点击时切换选中状态（单选）
     *
     * @param _list 待添加标签
     */
    public void addItems(List<String> _list) {
        for (int i = 0; i < _list.size(); i++) {
            final int position = i;
            final TextView child = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ftx_layout_attr_flexbox_child, null);
            // Ids are list indexes; the click handler matches tags by reference. A second addItems
            // call repeats ids 0, 1 and so on.
            child.setId(i);
            // 10dp converted to pixels for the device density.
            int dp10 = DensityUtil.dip2px(getContext(), 10);
            child.setPadding(dp10, dp10, dp10, dp10);
            final FlexboxLayout.LayoutParams
                    layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = dp10;
            layoutParams.topMargin = dp10;
            layoutParams.bottomMargin = 0;
            child.setLayoutParams(layoutParams);

            child.setId(i);
            child.setText(_list.get(i));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggled first, so the loop below sees the new state.
                    child.setSelected(!child.isSelected());

                    for (int j = 0; j < children.size(); j++) {
                        // Others are cleared only when this click selected the tag. Deselecting it
                        // leaves the rest alone, which can leave none selected.
                        if (child.isSelected()) {
                            // 被点击的child
                            if (children.get(j) != child) {
                                children.get(j).setSelected(false);
                            }
                        }
                    }
                    // Called on every click with no null check, so a listener must be set before
                    // the first tag is clicked.
                    selectListener.onSelectionChanged();
                }
            });

            addView(child);
            children.add(child);
        }
    }

    /**
     * 获取选择的字符串
     *
     * @return 选择的字符串
     */
    public String getSelectedText() {
        String selectedText = "";
        for (int i = 0; i < children.size(); i++) {
            // The last selected tag in list order wins. With tags A, B, C and B selected this
            // returns "B"; with none selected it returns "".
            selectedText = children.get(i).isSelected() ? children.get(i).getText().toString() : selectedText;
        }

        return selectedText;
    }

    /**
     * 设置监听，用于获取选择标签时
     *
     * @param _listener 接口实现类
     */
    public void setOnSelectionListener(OnSelectionListener _listener) {
        this.selectListener = _listener;
    }

    /**
     * 设置视图标签是否可选
     *
     * @param _position   操作的索引下表
     * @param _unSelected true 不可选 false 可选
     */
    public void setChildEnabled(int _position, boolean _unSelected) {
        // The flag is inverted: passing true disables the view. The position counts every child of
        // the layout, as getChildAt does.
        this.getChildAt(_position).setEnabled(!_unSelected);
    }

    /**
     * 获取指定位置标签的内容
     */
    public String getChildText(int _childPosition) {
        // The child at that position must be a TextView for this cast.
        TextView textView = (TextView) getChildAt(_childPosition);
        return textView.getText().toString();
    }

    public interface OnSelectionListener {
        public void onSelectionChanged();
    }
}
