/*
 * Shows one approval and lets its approver approve or reject it. onCreate binds the views, takes
 * approvalId from the intent and registers on the event bus; a load runs each time a String event
 * equal to TAG is posted. After a load, ApprovalDetailInfoCallback stores the info, starts a
 * one-second timer on the first load and binds the views. The approve and reject buttons set
 * rejecting and open a reason dialog, and submitApproval sends the matching request with
 * approvalReason as its remark. approvalStatus records a decision made here; it hides the buttons
 * on later binds and makes back return RESULT_OK.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.ApprovalInfo;
import com.obderel.android.business.account.ApprovedApprovalRequest;
import com.obderel.android.business.account.GetApprovalInfoRequest;
import com.obderel.android.business.account.TurnDownApprovalRequest;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import java.util.Timer;

import butterknife.ButterKnife;

/**
 * A flight order's approval: the current approver approves or rejects it with a reason.
 * Reloaded every 30 seconds while it shows.
 */
public class ApprovalDetailActivity extends BaseActivity {
    static final String TAG = "ApprovalDetailActivity";

    /**
     * Starts as the intent's approvalId extra (0 when absent) and is replaced by the server's id
     * after each load.
     */
    int approvalId;
    /**
     * Null until the first load succeeds; submitApproval refuses to send while it is null.
     */
    ApprovalInfo approval;
    /**
     * Sent as the remark of either request; a rejection needs non-blank text here.
     */
    String approvalReason;
    /** 0 pending, 1 approved here, 2 rejected here. */
    int approvalStatus;
    /** Whether the reason dialog that shows is for a rejection. */
    boolean rejecting;
    /**
     * Anything posted to it is removed in onDestroy.
     */
    final Handler handler = new ApprovalPollHandler(this);
    int timerCount;
    /**
     * Created once by initViews and cancelled in onDestroy; null until the first load.
     */
    Timer timer;

    /**
     * Set by the generated ApprovalDetailActivity$$ViewBinder during ButterKnife.bind, not by
     * findViewById.
     */
    View mLayoutBtnLayout;
    TextView titleText;
    TextView applicantText;
    TextView approverText;
    TextView reasonText;
    TextView statusText;
    LinearLayout orderContainer;
    LinearLayout recordContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        // Must follow setContentView so the binder finds the button row; the other views are
        // looked up by hand below.
        ButterKnife.bind(this);
        titleText = (TextView) findViewById(R.id.approval_title);
        applicantText = (TextView) findViewById(R.id.applicant_text);
        approverText = (TextView) findViewById(R.id.approver_text);
        reasonText = (TextView) findViewById(R.id.reason_text);
        statusText = (TextView) findViewById(R.id.approval_status_text);
        orderContainer = (LinearLayout) findViewById(R.id.order_container);
        recordContainer = (LinearLayout) findViewById(R.id.record_container);
        approvalId = getIntent().getIntExtra("approvalId", 0);
        // Nothing in onCreate starts a load itself; the first one waits for a bus event equal to
        // TAG.
        Bus.getDefault().register(this);
        showLoadingFragment(R.id.loading_container, TAG, getResources().getColor(R.color.blue));
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no refresh event starts a load on a dying activity. The timer is
        // then cancelled and pending handler messages are dropped, so no tick or message runs
        // after destroy.
        Bus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @BusReceiver
    public void onRefreshEvent(String event) {
        // Every String posted on the bus arrives here; only one equal to TAG triggers a load,
        // using the current approvalId.
        if (TAG.equals(event)) {
            loadApprovalDetail(approvalId);
        }
    }

    void loadApprovalDetail(int id) {
        GetApprovalInfoRequest request = new GetApprovalInfoRequest();
        request.approvalID = id;
        // On failure, an error is shown only when it is a RequestErrorThrowable and a loading
        // fragment is present; the fragment shows its code and message. Other errors leave the
        // loading view as it is.
        AccountService.getApprovalInfo(request).subscribe(new ApprovalDetailInfoCallback(this), error -> {
            LoadingFragment fragment = getLoadingFragment();
            if (fragment != null && error instanceof RequestErrorThrowable) {
                RequestErrorThrowable e = (RequestErrorThrowable) error;
                fragment.showError(e.getErrorCode(), e.getMessage(), false);
            }
        });
    }

    void setApprovalInfo(ApprovalInfo info) {
        approval = info;
        // Keeps approvalId in step with the loaded record, so the next bus refresh asks for the
        // same approval.
        approvalId = info.approvalID;
    }

    /** Runs after every load; the first one starts the poll timer. */
    void initViews() {
        // The null check makes this a one-time start even though it runs after every load. The
        // timer thread is a daemon, with a first delay of 1000 ms and a period of 1000 ms.
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(new ApprovalTickTask(this), 1000, 1000);
        }
    }

    void bindApprovalInfo(ApprovalInfo info) {
        titleText.setText(getString(R.string.approval_number, info.approvalID));
        applicantText.setText(getString(R.string.approval_applicant, info.applicant));
        approverText.setText(getString(R.string.approval_approver, info.approver));
        reasonText.setText(getString(R.string.approval_reason, info.reason));
        statusText.setText(HotelApprovalDetailActivity.statusTextOf(this, info.status));
        // Cleared first because binding runs after every reload; without this, order rows would
        // pile up.
        orderContainer.removeAllViews();
        if (info.orderList != null) {
            for (String orderId : info.orderList) {
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_approval_row, orderContainer, false);
                row.setText(getString(R.string.approval_order_row, orderId));
                orderContainer.addView(row);
            }
        }
        HotelApprovalDetailActivity.bindRecords(this, recordContainer, info);
        String self = MiutripApplication.getInstance().getLocalStore().getUserName();
        // The buttons show only when the server still says pending (0), no decision was made here,
        // and the logged-in user name equals the approver. For example, server status 0 with
        // approvalStatus 2 after a rejection here keeps them hidden.
        boolean mayDecide = info.status == 0 && approvalStatus == 0 && info.approver != null && info.approver.equals(self);
        mLayoutBtnLayout.setVisibility(mayDecide ? View.VISIBLE : View.GONE);
    }

    void approve() {
        // Must be set before the dialog opens, because submitApproval reads it to choose between
        // the approve and turn-down requests.
        rejecting = false;
        showReasonDialog(R.string.approval_approve_title);
    }

    void reject() {
        rejecting = true;
        showReasonDialog(R.string.approval_reject_title);
    }

    void showReasonDialog(int title) {
        // Inflated with a null parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        EditText input = (EditText) view.findViewById(R.id.remark_input);
        // autoDismiss(false) leaves closing to ApprovalReasonDialogCallback, which is handed the
        // text field.
        new MaterialDialog.Builder(this)
                .title(title)
                .customView(view, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new ApprovalReasonDialogCallback(this, input))
                .show();
    }

    /** Approves, or rejects (which needs a reason), with approvalReason. */
    boolean submitApproval() {
        // Returns false without sending when no approval is loaded, or when a rejection has a null
        // or blank reason; true means a request was sent.
        if (approval == null) {
            return false;
        }
        // A reason of spaces trims to empty and is refused for a rejection, while an approval may
        // go with no reason at all.
        if (rejecting && (approvalReason == null || approvalReason.trim().isEmpty())) {
            DialogHelper.showMessage(findViewById(android.R.id.content), getString(R.string.approval_remark_required));
            return false;
        }
        // The progress dialog is handed to both the success and the error action, so either one
        // can finish it.
        ProgressDialogFragment pd = DialogHelper.showProgress(this, getString(R.string.approval_submitting));
        if (!rejecting) {
            ApprovedApprovalRequest request = new ApprovedApprovalRequest();
            request.approvalID = approval.approvalID;
            request.remark = approvalReason;
            AccountService.approvedApproval(request).subscribe(new ApprovalApprovedAction(this, pd), new ApprovalDetailErrorAction(this, pd));
        } else {
            TurnDownApprovalRequest request = new TurnDownApprovalRequest();
            request.approvalID = approval.approvalID;
            request.remark = approvalReason;
            // Rejection success is handled inline: status 2 keeps the buttons hidden on later
            // reloads and makes back report RESULT_OK.
            AccountService.turnDownApproval(request).subscribe(response -> {
                pd.showSuccess(getString(R.string.reject_application));
                mLayoutBtnLayout.setVisibility(View.GONE);
                approvalStatus = 2;
            }, new ApprovalDetailErrorAction(this, pd));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A decision made here (1 or 2) returns RESULT_OK; with none, the default result is left
        // unchanged.
        if (approvalStatus != 0) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
