/*
 * Holds the breadcrumb of entered centres and renders each one as a piece of text whose tap
 * reports that centre through the back callback. Like the level list, setData copies the given
 * path. getView may also be called directly with no convertView by a host that lays the pieces out
 * in a plain layout.
 */
package com.obderel.android.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.comm.GetCostCenterModel;

import java.util.ArrayList;
import java.util.List;

/** The breadcrumb of cost centres entered so far; tapping an entry goes back to it. */
public class CostCenterPathAdapter extends BaseAdapter {

    public interface CostCenterBackCallback {
        void onCostCenterBack(GetCostCenterModel model);
    }

    private final Context context;
    private final ArrayList<GetCostCenterModel> path = new ArrayList<>();
    private CostCenterBackCallback backCallback;

    public CostCenterPathAdapter(Context context) {
        this.context = context;
    }

    public void setBackCallback(CostCenterBackCallback backCallback) {
        this.backCallback = backCallback;
    }

    /**
     * Copies the list, so the caller can keep editing its own path while the adapter shows the
     * path as it stood at this call.
     */
    public void setData(List<GetCostCenterModel> models) {
        path.clear();
        path.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return path.size();
    }

    @Override
    public GetCostCenterModel getItem(int position) {
        return path.get(position);
    }

    @Override
    public long getItemId(int position) {
        return path.get(position).CostCenterListId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout must have a TextView at its root, since the whole inflated view is cast
        // to one.
        TextView crumb = convertView != null ? (TextView) convertView
                : (TextView) View.inflate(context, R.layout.cost_center_path_item, null);
        final GetCostCenterModel model = path.get(position);
        // Every piece after the first carries its own separator: for a path of A, B, C the pieces
        // read "A", " > B", " > C", which side by side give "A > B > C".
        crumb.setText(position == 0 ? model.CostCenterListName : " > " + model.CostCenterListName);
        crumb.setOnClickListener(v -> {
            if (backCallback != null) {
                backCallback.onCostCenterBack(model);
            }
        });
        return crumb;
    }
}
