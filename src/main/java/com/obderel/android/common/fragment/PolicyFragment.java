/*
 * Shows the travel policy text and, when a class listener is set, three cabin class buttons. Hosts
 * must set the listeners before the view is created, since class visibility is decided only in
 * onCreateView. They call showPolicy once onViewsReady fires, because before that the text views
 * don't exist and showPolicy does nothing. Each class tap builds a fresh FlightClassModel and
 * hands it to the listener; the fragment doesn't keep or mark the chosen class itself.
 */
package com.obderel.android.common.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.business.flight.FlightClassModel;

/**
 * The picker's policy pane: the travel policy text and, for flights, the cabin classes to choose.
 * It tells its listener once its views exist.
 */
public class PolicyFragment extends Fragment {

    public interface ViewsReadyListener {
        void onViewsReady();
    }

    public interface FlightClassClickListener {
        void onFlightClassClick(FlightClassModel model);
    }

    private ViewsReadyListener viewsReadyListener;
    private FlightClassClickListener classClickListener;
    private boolean showClasses;
    TextView policyText;
    TextView classText;

    public void setViewsReadyListener(ViewsReadyListener listener) {
        this.viewsReadyListener = listener;
    }

    /** Shows the cabin-class buttons, which report to the listener. */
    public void setFlightClassClickListener(FlightClassClickListener listener) {
        this.classClickListener = listener;
        // Passing null hides the buttons, but only for a view created after this call.
        this.showClasses = listener != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_fragment, container, false);
        policyText = (TextView) view.findViewById(R.id.policy_text);
        classText = (TextView) view.findViewById(R.id.flight_class_text);
        // With no listener the whole class block is gone, though its buttons are still bound.
        view.findViewById(R.id.flight_class_layout).setVisibility(showClasses ? View.VISIBLE : View.GONE);
        bindClass(view, R.id.class_economy, "Y", R.string.class_economy);
        bindClass(view, R.id.class_business, "C", R.string.class_business);
        bindClass(view, R.id.class_first, "F", R.string.class_first);
        return view;
    }

    /**
     * Each button pairs a class code with its label; the tapped model carries both, with the name
     * read from the resource at tap time.
     */
    private void bindClass(View root, int id, final String code, final int nameRes) {
        TextView button = (TextView) root.findViewById(id);
        button.setText(nameRes);
        button.setOnClickListener(v -> {
            FlightClassModel model = new FlightClassModel();
            model.classCode = code;
            model.className = getString(nameRes);
            if (classClickListener != null) {
                classClickListener.onFlightClassClick(model);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewsReadyListener != null) {
            viewsReadyListener.onViewsReady();
        }
    }

    /** Shows the policy text (or the no-policy text) and the chosen class. */
    public void showPolicy(String text, FlightClassModel flightClass) {
        // Before onCreateView the views are null and the call is dropped, not kept for later.
        if (policyText == null) {
            return;
        }
        policyText.setText(text == null ? getString(R.string.policy_none) : text);
        // A null class shows class_none; otherwise the class name fills the format argument of
        // class_chosen.
        classText.setText(flightClass == null ? getString(R.string.class_none) : getString(R.string.class_chosen, flightClass.className));
    }
}
