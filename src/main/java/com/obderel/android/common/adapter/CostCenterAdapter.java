/*
 * Backs a list of cost centres of one level and turns taps into two different callbacks. The host
 * fills it through setData, which copies the given list, so later changes to the caller's list
 * don't show until setData is called again. Each row binds its name tap to the select callback and
 * its choose button to the change callback, passing that row's model. Either callback may be
 * unset, in which case that tap does nothing.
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

/**
 * The cost centres of one level. Tapping a row's name goes into that centre; its "choose"
 * button takes the centre itself.
 */
public class CostCenterAdapter extends BaseAdapter {

    /** A row was tapped: go into the centre. */
    public interface CostCenterSelectCallback {
        void onCostCenterSelected(GetCostCenterModel model);
    }

    /** The row's choose button was tapped: take this centre. */
    public interface CostCenterChangeCallback {
        void onCostCenterChanged(GetCostCenterModel model);
    }

    private final Context context;
    /**
     * Owned by the adapter; setData replaces its contents, never the reference.
     */
    private final ArrayList<GetCostCenterModel> centers = new ArrayList<>();
    private CostCenterSelectCallback selectCallback;
    private CostCenterChangeCallback changeCallback;

    public CostCenterAdapter(Context context) {
        this.context = context;
    }

    public void setSelectCallback(CostCenterSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setChangeCallback(CostCenterChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    /**
     * Clears, then copies, so passing an empty list or the list already shown is fine;
     * notifyDataSetChanged makes the list redraw.
     */
    public void setData(List<GetCostCenterModel> models) {
        centers.clear();
        centers.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return centers.size();
    }

    @Override
    public GetCostCenterModel getItem(int position) {
        return centers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the centre's own list id, so two rows with the same id report the same
        // item id.
        return centers.get(position).CostCenterListId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners, so both listeners below are set again on every
        // bind; otherwise a reused row would report the model it showed before.
        View row = convertView != null ? convertView : View.inflate(context, R.layout.cost_center_row, null);
        final GetCostCenterModel model = centers.get(position);
        TextView name = (TextView) row.findViewById(R.id.cost_center_name);
        name.setText(model.CostCenterListName);
        // The callback field is read when the tap happens, not at bind time, so a callback set
        // after rows are shown still takes effect.
        name.setOnClickListener(v -> {
            if (selectCallback != null) {
                selectCallback.onCostCenterSelected(model);
            }
        });
        row.findViewById(R.id.cost_center_choose).setOnClickListener(v -> {
            if (changeCallback != null) {
                changeCallback.onCostCenterChanged(model);
            }
        });
        return row;
    }
}
