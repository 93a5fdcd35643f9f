// Stand-in for FitGridView co.ceryle.fitgridview.FitGridAdapter: a BaseAdapter whose cells are inflated from one layout and filled by onBindView.
package co.ceryle.fitgridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class FitGridAdapter extends BaseAdapter {

    private final Context context;
    private final int itemLayoutRes;

    public FitGridAdapter(Context context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    public abstract void onBindView(int position, View itemView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        if (parent instanceof FitGridView) ((FitGridView) parent).fitCell(itemView, getCount());
        onBindView(position, itemView);
        return itemView;
    }
}
