/*
 * Shows a popup window that lists rows, each with an icon, a name and a container, on a white
 * rounded background with an arrow centred on its top edge. The Builder creates a vertical
 * RecyclerView as the popup content and an IconListPopupAdapter for it. One OnListener is shared
 * by both: the adapter calls showView to fill each row, and the Builder calls onSelected when a
 * row is tapped. setList replaces the rows at any time after construction, and a tap first closes
 * the popup when auto dismiss is on.
 */
package com.teltavia.common_core.dialog.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.common_core.R;

import java.util.ArrayList;
import java.util.List;

public final class ListIconPopup {
    public ListIconPopup() {

    }


    /**
     * Looks up the image, text and parent views of each item layout and hands them with the item
     * to the listener, so all row content comes from the caller.
     */
    public static final class IconListPopupAdapter<T>
            extends BaseQuickAdapter<T, BaseViewHolder> {
        public OnListener listener;

        public IconListPopupAdapter(int res, OnListener listener) {
            super(res, new ArrayList<>());
            this.listener=listener;
        }

        @Override
        public void convert(@NonNull final BaseViewHolder helper, T item) {
            AppCompatImageView mTvName = helper.getView(R.id.iv_pic);
            TextView textView = helper.getView(R.id.tv_name);
            LinearLayout ll_parent = helper.getView(R.id.ll_parent);
            // With no listener, the rows keep only what the item layout itself defines.
            if (listener != null) {
                listener.showView(mTvName,textView,ll_parent,item);
            }
        }
    }


    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements OnItemClickListener {
        /**
         * Created once in the constructor, so setList works on the same adapter for the popup's
         * whole life.
         */
        private final IconListPopupAdapter mAdapter;
        /** 自动关闭 */
        private boolean mAutoDismiss = true;
        private OnListener mListener;


        public Builder(Context context, OnListener lis) {
            super(context);
            mListener = lis;
            // Wrap-content sizing lets the popup shrink to the width and height of its rows.
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            setContentView(recyclerView);
            mAdapter = new IconListPopupAdapter(R.layout.popu_icon_item_select_view, mListener);
            // The Builder receives the row taps itself, so it can apply auto dismiss before
            // calling the listener.
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            // Both values are read in pixels for the current display. The dp_12 value pads the top
            // and bottom to leave room for the arrow, and the dp_10 value sets the arrow offset,
            // the shadow and the corner radius.
            float mArrowHeight = getResources().getDimension(R.dimen.dp_12);
            float mArrowWidth = getResources().getDimension(R.dimen.dp_10);
            new ArrowPopDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(Gravity.CENTER)
                    .setViewPaddingTopAndBottom((int) mArrowHeight)
                    .setArrowOffsetX((int) mArrowWidth)
                    .setShadowSize((int) mArrowWidth)
                    .setRadius((int) mArrowWidth)
                    .setBackgroundColor(Color.WHITE)
                    .apply(recyclerView);
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * The adapter and listener are raw types, so the list's elements must be the type that the
         * listener's showView and onSelected cast to.
         */
        public Builder setList(List data) {
            mAdapter.setNewInstance(data);
            return this;
        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Dismissal comes before the callback, so the listener receives a window that is
            // already closing.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // The item is looked up by the clicked position, so it is the element at that index in
            // the list last passed to setList.
            mListener.onSelected(getPopupWindow(), position, mAdapter.getItem(position));
        }

        @Override
        public Builder setGravity(int gravity) {
            // This is an exact match: Gravity.CENTER is 17 and CENTER_VERTICAL is 16, so a
            // combined value such as CENTER_VERTICAL | LEFT (19) keeps the current animation.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // 如果设置的是垂直居中或者全屏居中就修改成缩放动画
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }
    }


    public interface OnListener<T> {
        void onSelected(BasePopupWindow popupWindow, int position, T item);
        void showView(AppCompatImageView iv_pic, TextView tv_name, LinearLayout ll_parent, T item);
    }



}
