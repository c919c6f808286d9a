/*
 * Overlays a screen with a spinner, a message and a reload button, all driven from three state
 * fields. Every show method updates loading, showRetry and message and then calls render, which
 * copies them to the views when a view exists. State set before the view is created, or while it
 * is destroyed, is therefore kept and applied on the next onCreateView. postEvent is the only link
 * to the host: it posts the event String on the Bus from the main looper.
 */
package com.obderel.android.fragment;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.R;

/**
 * A loading view put over a screen's content while it loads. Once it is created it posts its event
 * (the String given to newInstance, usually the host's class name or tag) on Bus.getDefault(); the
 * host starts its load when it receives that event. It then shows an error with a reload button
 * (showError), or a plain message (showMessage / showEmpty). Reload shows the spinner again and
 * posts the event again.
 */
public class LoadingFragment extends Fragment {

    /**
     * Keys for the event and colour that newInstance places in the fragment's arguments.
     */
    private static final String ARG_EVENT = "event";
    private static final String ARG_COLOR = "color";

    /**
     * Valid only between onCreateView and onDestroyView; render checks progressBar for null to
     * know whether they exist.
     */
    private ProgressBar progressBar;
    private TextView messageView;
    private Button retryButton;

    /**
     * Starts true so the first render shows only the spinner.
     */
    private boolean loading = true;
    private boolean showRetry;
    private String message;

    /**
     * @param event the String posted on the Bus when the fragment starts and on every reload
     * @param color the colour (ARGB) of the spinner and the reload button
     */
    public static LoadingFragment newInstance(String event, int color) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EVENT, event);
        args.putInt(ARG_COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_loading, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.common_loading_progress);
        messageView = (TextView) view.findViewById(R.id.common_loading_message);
        retryButton = (Button) view.findViewById(R.id.common_loading_retry);
        Bundle args = getArguments();
        // The colour is applied only when the arguments carry one, so an instance built without
        // newInstance keeps the layout's colours.
        if (args != null && args.containsKey(ARG_COLOR)) {
            int color = args.getInt(ARG_COLOR);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            retryButton.setTextColor(color);
        }
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Touches on the loading view must not reach the content below it.
        view.setClickable(true);
        // Applies any state set before the view existed.
        render();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts only on a fresh start; after recreation from saved state the event is not sent
        // again, so a restored host must start its own load or call reload.
        if (savedInstanceState == null) {
            postEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references makes later show calls only update state until a new view
        // is created.
        progressBar = null;
        messageView = null;
        retryButton = null;
    }

    /** The event this fragment posts on the Bus. */
    public String getEvent() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_EVENT);
    }

    /** Shows the spinner. */
    public void showLoading() {
        loading = true;
        showRetry = false;
        message = null;
        render();
    }

    /**
     * Shows a load error with a reload button.
     *
     * @param code    the error code; shown when there is no message
     * @param msg     the error text
     * @param loading whether the spinner keeps turning beside the text
     */
    public void showError(int code, String msg, boolean loading) {
        this.loading = loading;
        this.showRetry = true;
        if (msg == null || msg.length() == 0) {
            // With no text, the generic failure string is used, with the code added when it is
            // non-zero; for example, code 500 gives that string followed by " (500)", and code 0
            // gives the string alone.
            this.message = getString(R.string.common_load_failed) + (code != 0 ? " (" + code + ")" : "");
        } else {
            this.message = msg;
        }
        render();
    }

    /** Same as showError. */
    public void showLoadError(int code, String msg, boolean loading) {
        showError(code, msg, loading);
    }

    /** Shows a plain message (no reload button). */
    public void showMessage(String msg, boolean loading) {
        this.loading = loading;
        this.showRetry = false;
        this.message = msg;
        render();
    }

    /** Shows the "nothing here" text (no reload button). */
    public void showEmpty(String msg, boolean loading) {
        showMessage(msg, loading);
    }

    /** Shows the spinner and posts the event again, so the host loads again. */
    public void reload() {
        // The view is reset to the spinner before the event goes out, so a host that answers
        // quickly with an error is not overwritten.
        showLoading();
        postEvent();
    }

    private void postEvent() {
        final String event = getEvent();
        // Without an event argument, nothing is posted and the host is never asked to load.
        if (event == null) {
            return;
        }
        // Posting through the main-thread Handler delivers the event on a later loop pass rather
        // than inside the current call, for example after onActivityCreated has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bus.getDefault().post(event);
            }
        });
    }

    private void render() {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setText(message == null ? "" : message);
        // An empty message hides the text view, so a plain spinner takes no room for text.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        retryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }
}
