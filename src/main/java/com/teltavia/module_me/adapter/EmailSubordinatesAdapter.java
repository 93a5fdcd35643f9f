/*
 * Shows a list of email recipients in a RecyclerView, with each row showing a full name, an
 * optional description and a container whose selected state follows the recipient's select flag.
 * The caller gives the list in the constructor or through updateList, and the adapter keeps that
 * same list object. setSelectCurrentPosition flips the flag on the shared bean and redraws every
 * row, and onBindViewHolder reads the flag back when drawing. getPositionForSection and
 * getSectionForPosition convert between list positions and the character code of each entry's
 * first letter.
 */
package com.teltavia.module_me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.bean.EmailRecipientData;
import com.teltavia.common_core.utils.sortlist.BaseSortModel;
import com.teltavia.module_me.R;

import java.util.ArrayList;
import java.util.List;

public class EmailSubordinatesAdapter extends RecyclerView.Adapter<EmailSubordinatesAdapter.ViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show after the next notify;
     * getItemCount, getItem and binding require it to be non-null.
     */
    private List<BaseSortModel<EmailRecipientData>> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    private Context mContext;
    public EmailSubordinatesAdapter(Context context, List<BaseSortModel<EmailRecipientData>> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Returns the live list, or a new empty list when none is held; that empty list is not stored,
     * so adding to it does not change the adapter.
     */
    public List<BaseSortModel<EmailRecipientData>> getData() {
        if (mData != null) {
            return mData;
        }
        return new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }


    /**
     * Scans from the top and returns the first index whose first letter, upper-cased, has the code
     * given, or -1 if none does. Example: section 66 ('B') over first letters "A", "b", "B"
     * returns 1, because "b" upper-cases to 'B'. An empty first-letter string throws at charAt(0).
     */
    public int getPositionForSection(int section) {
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
     * No upper-casing here, so an entry whose first letter is "b" gives 98, not 66.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getFirstLetter().charAt(0);
    }


      /**
       * Receives the clicked row view, the position captured at bind time and the sort model read
       * at click time.
       */
      public static interface OnItemClickListener {
        void onItemClick(View view, int position, BaseSortModel<EmailRecipientData> sortModel);
    }
      /**
       * Only rows bound after this call get a click handler, because the handler is attached in
       * onBindViewHolder.
       */
      public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Toggles the flag on the bean inside the list, so anyone holding the same list sees the
     * change, then rebinds every row. It does nothing when no list is held, and an out-of-range
     * position throws.
     */
    public void setSelectCurrentPosition(int position) {
        if (mData != null) {
            EmailRecipientData bean = mData.get(position).getBean();
            bean.setSelect(!bean.isSelect());
            notifyDataSetChanged();
        }
    }
    /**
     * Swaps in the caller's list as is, without a copy, and redraws all rows.
     */
    public void updateList(List<BaseSortModel<EmailRecipientData>> list) {
        mData = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (this.mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the list at click time using the position fixed when the row was
                    // bound.
                    BaseSortModel<EmailRecipientData> baseSortModel = mData.get(position);
                    mOnItemClickListener.onItemClick(holder.itemView, position, baseSortModel);
                }
            });
        }
        EmailRecipientData bean = mData.get(position).getBean();
        holder.llParent.setSelected(bean.isSelect());
        holder.tvName.setText(bean.getFullname());
        // Clearing the text in the else branch keeps a recycled row from showing the previous
        // recipient's description.
        if(!TextUtils.isEmpty(bean.getSplicName())){
            holder.tvDesc.setText(bean.getSplicName());
        }else{
            holder.tvDesc.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View convertView = mInflater.inflate(R.layout.item_email_subordinates_view_transfer, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
              // The child views are found once per holder and cached, so binding does no lookups.
              holder.tvName = convertView.findViewById(R.id.tv_name);
        holder.tvDesc = convertView.findViewById(R.id.tv_desc);
        holder.llParent = convertView.findViewById(R.id.ll_parent);

        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDesc;
        public LinearLayout llParent;
        public ViewHolder(View convertView) {
            super(convertView);
        }
    }
}
