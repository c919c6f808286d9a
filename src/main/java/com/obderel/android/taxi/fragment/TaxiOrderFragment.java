/*
 * Inflates the taxi order layout, keeps the route label and forwards reload taps to whatever
 * listener the host set. The listener and the order are both pushed in from outside; nothing is
 * fetched here.
 */
package com.obderel.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.taxi.TaxiOrderModel;

/**
 * The trip part of a taxi order: its route, with a button that asks the host to reload the order.
 */
public class TaxiOrderFragment extends Fragment {

    /** Told when the user asks for the order to be loaded again. */
    public interface TaxiOrderRefreshListener {
        void onReload();
    }

    /**
     * Not saved across recreation; a fragment the system rebuilds has no listener until the host
     * sets one again.
     */
    private TaxiOrderRefreshListener refreshListener;
    private TextView routeView;

    public void setTaxiOrderRefreshListener(TaxiOrderRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_order_fragment, container, false);
        routeView = (TextView) view.findViewById(R.id.taxi_route);
        view.findViewById(R.id.taxi_reload).setOnClickListener(v -> {
            // With no listener set, the tap is ignored.
            if (refreshListener != null) {
                refreshListener.onReload();
            }
        });
        return view;
    }

    /** Shows the route of the order. */
    public void showOrder(TaxiOrderModel order) {
        // Before onCreateView has run, routeView is null and the order is dropped rather than
        // shown later, so the host must call again once the view exists. order itself must not be
        // null.
        if (routeView != null) {
            routeView.setText(getString(R.string.taxi_route, order.StartAddress, order.EndAddress));
        }
    }
}
