/*
 * Lets the user walk the company's cost centre tree one level at a time. The whole tree is fetched
 * once as a flat list into costCenterList. Each level is then cut from it by parent id in
 * getChildCenters and shown in the level list, while costCenterPath, shown as a breadcrumb, holds
 * the centres entered. The loading view started in onViewCreated posts this class's name on the
 * bus, which triggers the fetch. The result and the error go to action objects, and taps reach the
 * fragment through listener objects built with it.
 */
package com.obderel.android.common.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.obderel.android.common.adapter.CostCenterAdapter;
import com.obderel.android.common.adapter.CostCenterPathAdapter;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.widget.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a cost centre of the company: the centres of one level with a breadcrumb of the levels
 * entered. The list and every centre entered or chosen are posted on the bus for the host.
 */
public class ApprovalGroupFragment extends BaseListFragment {
    public static final String TAG = "ApprovalGroupFragment";

    /**
     * The flat list of every centre; getChildCenters scans all of it for each level.
     */
    ArrayList<GetCostCenterModel> costCenterList = new ArrayList<>();
    /**
     * The centres entered, first to last; the breadcrumb is rebuilt from it on every
     * showCostCenter.
     */
    ArrayList<GetCostCenterModel> costCenterPath = new ArrayList<>();
    GetCostCenterModel currentCostCenter;
    CostCenterAdapter costCenterAdapter;
    CostCenterPathAdapter pathAdapter;
    ListView listView;
    LinearLayout pathLayout;
    View loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_group_layout, container, false);
        listView = (ListView) view.findViewById(R.id.cost_center_list);
        pathLayout = (LinearLayout) view.findViewById(R.id.cost_center_path);
        loadingLayout = view.findViewById(R.id.cost_center_loading);
        costCenterAdapter = new CostCenterAdapter(getActivity());
        costCenterAdapter.setSelectCallback(new CostCenterSelectListener(this));
        costCenterAdapter.setChangeCallback(new CostCenterChangeListener(this));
        pathAdapter = new CostCenterPathAdapter(getActivity());
        pathAdapter.setBackCallback(new CostCenterBackListener(this));
        listView.setAdapter(costCenterAdapter);
        // Paired with the unregister in onDestroyView, so a view created again registers once more
        // rather than twice.
        Bus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The class name is the tag a refresh event must carry to be handled in onRefreshEvent.
        showLoading(R.id.cost_center_loading, ApprovalGroupFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
    }

    /** The loading view asks for the list when it starts and on retry. */
    @BusReceiver
    public void onRefreshEvent(String event) {
        // Events are plain strings on a shared bus; any other string is ignored.
        if (ApprovalGroupFragment.class.getName().equals(event)) {
            loadCostCenters();
        }
    }

    void loadCostCenters() {
        // A new fetch starts from the top again, so the breadcrumb of an earlier load is dropped.
        costCenterPath.clear();
        GetPublicCorpCostCenterInfoRequest request = new GetPublicCorpCostCenterInfoRequest();
        request.corpId = AppInfoHelper.getCorpId(getActivity().getApplicationContext());
        // Both actions are built with this fragment so that they can update it when the call ends.
        AccountService.getPublicCorpCostCenterInfo(request).subscribe(new CostCenterInfoAction(this), new CostCenterErrorAction(this));
    }

    /** The centres whose parent is the given one; the root (id 0) has the top-level centres. */
    List<GetCostCenterModel> getChildCenters(GetCostCenterModel parent) {
        List<GetCostCenterModel> children = new ArrayList<>();
        for (GetCostCenterModel model : costCenterList) {
            // The second test keeps a centre whose ParentId equals its own id from listing itself
            // as its child: with parent id 0, a centre with id 0 and ParentId 0 is skipped, while
            // one with id 5 and ParentId 0 is kept.
            if (model.ParentId == parent.CostCenterListId && model.CostCenterListId != parent.CostCenterListId) {
                children.add(model);
            }
        }
        return children;
    }

    /** Shows the children of the centre and the breadcrumb as it now stands. */
    void showCostCenter(GetCostCenterModel model) {
        // Callers set costCenterPath before calling, since the breadcrumb shows the path as it
        // stands at this call.
        costCenterAdapter.setData(getChildCenters(model));
        pathAdapter.setData(costCenterPath);
        // pathLayout is a plain LinearLayout, not an AdapterView, so old pieces are removed and
        // each piece is built fresh with a null convertView; without the removal the breadcrumb
        // would grow on every call.
        pathLayout.removeAllViews();
        for (int i = 0; i < pathAdapter.getCount(); i++) {
            pathLayout.addView(pathAdapter.getView(i, null, pathLayout));
        }
    }

    void showCostCenterList() {
        // Swaps the loading view for the breadcrumb and the list.
        loadingLayout.setVisibility(View.GONE);
        pathLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        Bus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
