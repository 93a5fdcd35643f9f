/*
 * Shows a first-letter-sorted list of friends in a RecyclerView; each row has a name and a select
 * icon whose selected state mirrors Friend.isSelect. The multiSelect flag, fixed at construction,
 * only picks which icon drawable rows use. Clicks go to an optional listener. refreshData and
 * setSelectCurrentPosition flip a Friend's flag and redraw every row. getSectionForPosition and
 * getPositionForSection convert between rows and first-letter character codes, so a caller can
 * jump to the first row for a letter.
 */
package com.teltavia.module_customer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.Friend;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.module_customer.R;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private List<BaseSortModel<Friend>> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private boolean multiSelect = false; //多选
    private Context mContext;

    public SortAdapter(Context context, List<BaseSortModel<Friend>> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    public SortAdapter(Context context, List<BaseSortModel<Friend>> data, boolean multiSelect) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.multiSelect = multiSelect;
        this.mContext = context;
    }

    public List<BaseSortModel<Friend>> getData() {
        // Returns a new empty list when no data is set, so callers can iterate without a null
        // check; items added to that list are not kept.
        return mData != null ? mData : new ArrayList<BaseSortModel<Friend>>();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 刷新数据
     */
    public void updateList(List<BaseSortModel<Friend>> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_custom_contact_view_transfer, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvName = view.findViewById(R.id.tv_name);
        holder.ivSelect = view.findViewById(R.id.iv_select);
        // The icon is chosen once per holder at creation, since multiSelect can only be set by a
        // constructor.
        if (multiSelect) {
            holder.ivSelect.setImageResource(R.drawable.multi_xun_pan_select);
        } else {
            holder.ivSelect.setImageResource(R.drawable.single_xun_pan_select);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //设置数据
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSortModel<Friend> item = mData.get(position);
                    mOnItemClickListener.onItemClick(holder.itemView, position,item);
                }
            });
        }
        Friend bean = mData.get(position).getBean();
        // setSelected drives the state of the drawable chosen in onCreateViewHolder, which is how
        // the row shows its choice.
        holder.ivSelect.setSelected(bean.isSelect());
        holder.tvName.setText(mData.get(position).getBean().getUserName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 根据当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw char code of the first letter, e.g. 'A' gives 65; an empty first-letter
        // string makes charAt throw.
        return mData.get(position).getFirstLetter().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan returns the first row whose uppercased first letter equals section, e.g.
        // 66 finds the first 'B' or 'b' row; it returns -1 if no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新选中状态
     */
    public Friend refreshData(int position){
        // Flips the flag, then redraws all rows, and returns the Friend only if it is now
        // selected; toggling a selected row returns null.
        Friend bean = mData.get(position).getBean();
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
        return bean.isSelect() ? bean : null;
    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view, the position it was bound at, and the model at that
         * position.
         */
        void onItemClick(View v, int position, BaseSortModel<Friend> item);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 切换指定位置的选中状态
     */
    public void setSelectCurrentPosition(int position) {
        // Same toggle as refreshData, but without reporting the new state.
        Friend bean = mData.get(position).getBean();
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }

}
