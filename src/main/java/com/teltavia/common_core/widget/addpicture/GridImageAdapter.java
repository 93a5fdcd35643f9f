/*
 * Adapter over its own copy of image path strings, shown as a grid of square cells. getItemCount
 * adds one trailing add cell while canAdd holds, and the view type follows from whether the
 * position is inside the data. The delete button removes from this list and hands the updated list
 * to the listener. The listener is stored as the library's click type, and the extra callbacks
 * fire only when it also implements the nested interface. A 4-column grid manager is installed
 * when the RecyclerView has none.
 */
package com.teltavia.common_core.widget.addpicture;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.R;
import com.teltavia.common_core.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：显示已选图片，可编辑时每张图带删除按钮，未满 maxSelectNum 时最后一格是添加按钮
 * （点击位置等于 getData().size()）。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    /**
     * Filled by copying; getData returns this same list, so changes made through it reach the grid
     * only after a notify call.
     */
    private final ArrayList<String> data = new ArrayList<>();
    /**
     * 1 只读：不能添加和删除
     */
    private final int onlyRead;
    private final int maxSelectNum;
    private com.luck.picture.lib.listener.OnItemClickListener onItemClickListener;

    /**
     * Besides item taps, the grid reports taps on the add cell and deletions.
     */
    public interface OnItemClickListener extends com.luck.picture.lib.listener.OnItemClickListener {
        void openPicture();

        void deleteItem(ArrayList<String> realPaths);
    }

    public GridImageAdapter(Context context, List<String> list, int onlyRead, int maxSelectNum) {
        this.context = context;
        if (list != null) {
            data.addAll(list);
        }
        this.onlyRead = onlyRead;
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(com.luck.picture.lib.listener.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setNewInstance(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    private boolean canAdd() {
        // Example: with maxSelectNum 9, three pictures give 4 items including the add cell, and
        // nine give 9 items with no add cell.
        return onlyRead != 1 && data.size() < maxSelectNum;
    }

    @Override
    public int getItemCount() {
        return canAdd() ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to data.size() can be the add cell.
        return position < data.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A layout manager set by the caller before setAdapter is kept; the 4-column grid is only
        // a default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // 72dp cells with 4dp margins, truncated to whole pixels rather than rounded.
        int size = (int) (72 * density);
        int margin = (int) (4 * density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(size, size);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);

        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int deleteSize = (int) (20 * density);
        cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        // Both view types are built the same way; the add cell reuses the image for a centred plus
        // icon and hides the delete button, and because the types differ, holders are not recycled
        // across them.
        if (viewType == TYPE_ADD) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setBackgroundColor(Color.parseColor("#F5F6F9"));
            image.setImageResource(android.R.drawable.ic_input_add);
            delete.setVisibility(View.GONE);
        }
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A tap on the add cell first calls openPicture, then also onItemClick with a position
            // equal to data.size().
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener instanceof OnItemClickListener) {
                    ((OnItemClickListener) onItemClickListener).openPicture();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            return;
        }
        ImageLoader.Companion.getInstance().loadImage(data.get(position), holder.image, R.drawable.image_default);
        // Set on every bind, since a recycled holder may come from either mode.
        holder.delete.setVisibility(onlyRead == 1 ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the holder was bound, because
            // earlier deletes shift positions; a missing or out-of-range position is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index >= data.size()) {
                return;
            }
            data.remove(index);
            // A full refresh, since removing a picture can also bring back the add cell.
            notifyDataSetChanged();
            if (onItemClickListener instanceof OnItemClickListener) {
                ((OnItemClickListener) onItemClickListener).deleteItem(data);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(@NonNull View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
