/*
 * Shows one hotel approval and lets its approver decide. Loading starts from the Bus: the loading
 * view posts TAG, onRefreshEvent calls loadApprovalInfo, and ApprovalInfoCallback receives the
 * result. A PUSH_ACTION broadcast or an order screen answering RESULT_OK repeats the load. The
 * first initViews starts a one-second Timer with PollingTask and fetches the staff list for
 * forwarding. submitApproval and submitRejection read the remark field, and once approvalStatus is
 * nonzero the buttons stay hidden and back returns RESULT_OK.
 */
package com.obderel.android.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.obderel.android.business.account.ForwardingApprovalRequest;
import com.obderel.android.business.account.GetApprovalInfoRequest;
import com.obderel.android.business.account.GetCorpStuffRequest;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.TurnDownApprovalRequest;
import com.obderel.android.business.comm.YunBarPushModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;

import butterknife.ButterKnife;

/**
 * A hotel approval: its applicant, orders and record; the current approver approves (optionally
 * forwarding it to another approver) or rejects it. Reloaded every 30 seconds and on a push.
 */
public class HotelApprovalDetailActivity extends BaseActivity {
    /**
     * The Bus event of this screen's loading view; onRefreshEvent loads only on this value.
     */
    static final String TAG = "HotelApprovalDetailActivity";
    /** The broadcast the push dispatcher sends, with the extra "PushModel". */
    public static final String PUSH_ACTION = "com.obderel.android.action.PUSH";
    /**
     * Request code whose RESULT_OK answer reloads the approval.
     */
    static final int REQUEST_ORDER = 200;

    /**
     * Starts as the "approvalId" extra, or 0 when the extra is absent, and setApprovalInfo
     * replaces it with the server's id.
     */
    int approvalId;
    ApprovalInfo approvalDetail;
    /** 0 pending, 1 approved (or forwarded) here, 2 rejected here. */
    int approvalStatus;
    String remark;
    /**
     * The remark field of the latest approve dialog; each call to approve replaces it.
     */
    EditText approvalRemarkInput;
    /**
     * Names the approval may be forwarded to; until the staff list arrives it is empty, and the
     * spinner offers only the no-forward entry.
     */
    ArrayList<String> approverList = new ArrayList<>();
    /**
     * null means plain approval; a name means forwarding to that approver.
     */
    String selectedApprover;
    final Handler pollingHandler = new PollingHandler(this);
    int timerCount;
    /**
     * Created once, by the first initViews; while it is non-null, polling and the approver fetch
     * have already started.
     */
    Timer timer;
    PushReceiver pushReceiver;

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
        setContentView(R.layout.activity_hotel_approval_detail);
        ButterKnife.bind(this);
        titleText = (TextView) findViewById(R.id.approval_title);
        applicantText = (TextView) findViewById(R.id.applicant_text);
        approverText = (TextView) findViewById(R.id.approver_text);
        reasonText = (TextView) findViewById(R.id.reason_text);
        statusText = (TextView) findViewById(R.id.approval_status_text);
        orderContainer = (LinearLayout) findViewById(R.id.order_container);
        recordContainer = (LinearLayout) findViewById(R.id.record_container);
        approvalId = getIntent().getIntExtra("approvalId", 0);
        pushReceiver = new PushReceiver(this);
        IntentFilter filter = new IntentFilter(PUSH_ACTION);
        // The flag-taking overload exists from API 33; with RECEIVER_NOT_EXPORTED, only broadcasts
        // from this app reach the receiver. Older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, filter);
        }
        Bus.getDefault().register(this);
        showLoadingFragment(R.id.loading_container, TAG, getResources().getColor(R.color.blue));
    }

    @Override
    protected void onDestroy() {
        Bus.getDefault().unregister(this);
        // Every registration made in onCreate is undone here, and the timer and handler are
        // stopped so no polling outlives the screen.
        unregisterReceiver(pushReceiver);
        if (timer != null) {
            timer.cancel();
        }
        pollingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @BusReceiver
    public void onRefreshEvent(String event) {
        if (TAG.equals(event)) {
            loadApprovalInfo(approvalId);
        }
    }

    /**
     * Errors go to HotelLoadErrorCallback. The id is a parameter so that a push can load by the
     * loaded approval's id.
     */
    void loadApprovalInfo(int id) {
        GetApprovalInfoRequest request = new GetApprovalInfoRequest();
        request.approvalID = id;
        AccountService.getApprovalInfo(request).subscribe(new ApprovalInfoCallback(this), new HotelLoadErrorCallback(this));
    }

    void setApprovalInfo(ApprovalInfo info) {
        approvalDetail = info;
        // After this, TAG events and order results load by the server's id rather than the
        // extra's.
        approvalId = info.approvalID;
    }

    /** Runs after every load; the first one starts the poll timer and fetches the approvers. */
    void initViews() {
        // Every call after the first stops here, so at most one timer and one approver fetch ever
        // exist.
        if (timer != null) {
            return;
        }
        timer = new Timer(true);
        // A daemon timer: the first run comes after one second, then one every second.
        timer.schedule(new PollingTask(this), 1000, 1000);
        loadApprovers();
    }

    /** The other staff of the corporation, to whom the approval may be forwarded. */
    void loadApprovers() {
        GetCorpStuffRequest request = new GetCorpStuffRequest();
        request.corpId = AppInfoHelper.getCorpId(this);
        // Only the first page of up to 50 staff is requested, so forwarding is limited to those
        // entries.
        request.pageSize = 50;
        request.pageNumber = 1;
        final String self = MiutripApplication.getInstance().getLocalStore().getUserName();
        AccountService.getCorpStaff(request).map(response -> {
            ArrayList<String> names = new ArrayList<>();
            if (response.stuffs != null) {
                for (PersonModel person : response.stuffs) {
                    // Skips title entries, entries without a user name, and the entry whose login
                    // equals the current user's name.
                    if (!person.isTitle && !StringUtils.isEmpty(person.userName) && !TextUtils.equals(person.login, self)) {
                        names.add(person.userName);
                    }
                }
            }
            // A null staff list yields an empty name list instead of an error.
            return names;
        }).subscribe(new ApproverListCallback(this), new NoOpErrorCallback(this));
    }

    void bindApprovalInfo(ApprovalInfo info) {
        titleText.setText(getString(R.string.approval_number, info.approvalID));
        applicantText.setText(getString(R.string.approval_applicant, info.applicant));
        approverText.setText(getString(R.string.approval_approver, info.approver));
        reasonText.setText(getString(R.string.approval_reason, info.reason));
        statusText.setText(statusTextOf(this, info.status));
        orderContainer.removeAllViews();
        if (info.orderList != null) {
            for (String orderId : info.orderList) {
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_approval_row, orderContainer, false);
                row.setText(getString(R.string.approval_order_row, orderId));
                // The order id is stored as the row's tag for OrderClickListener.
                row.setTag(orderId);
                row.setOnClickListener(new OrderClickListener(this));
                orderContainer.addView(row);
            }
        }
        bindRecords(this, recordContainer, info);
        String self = MiutripApplication.getInstance().getLocalStore().getUserName();
        // Buttons show only when the server status is 0, nothing was decided here, and the current
        // user is the approver. After a forward sets approvalStatus to 1, they stay hidden even if
        // a reload still reports status 0.
        boolean mayDecide = info.status == 0 && approvalStatus == 0 && info.approver != null && info.approver.equals(self);
        mLayoutBtnLayout.setVisibility(mayDecide ? View.VISIBLE : View.GONE);
    }

    static String statusTextOf(Context context, int status) {
        // Status 0 reads the first entry of approval_states; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.approval_states)[status];
    }

    static void bindRecords(Context context, LinearLayout container, ApprovalInfo info) {
        container.removeAllViews();
        // The container was already cleared, so a null record list leaves it empty.
        if (info.records == null) {
            return;
        }
        for (com.obderel.android.business.account.ApprovalRecord record : info.records) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_approval_row, container, false);
            // A null remark is shown as an empty string.
            row.setText(context.getString(R.string.approval_record_row, record.operator, record.action,
                    record.remark == null ? "" : record.remark));
            container.addView(row);
        }
    }

    void handlePush(YunBarPushModel model) {
        // Uses the loaded approval's id when there is one, otherwise the extra's; the push model's
        // content is not read.
        loadApprovalInfo(approvalDetail != null ? approvalDetail.approvalID : approvalId);
    }

    /** Approve: a remark and, optionally, an approver to forward the approval to. */
    void approve() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_approval_comment, null);
        approvalRemarkInput = (EditText) view.findViewById(R.id.remark_input);
        Spinner spinner = (Spinner) view.findViewById(R.id.approver_spinner);
        ArrayList<String> items = new ArrayList<>();
        // Position 0 is the no-forward entry; approver names follow from position 1, in
        // approverList order.
        items.add(getString(R.string.approval_no_forward));
        items.addAll(approverList);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Reset so that a previous dialog's choice does not carry over.
        selectedApprover = null;
        spinner.setOnItemSelectedListener(new ApproverSelectListener(this));
        DialogHelper.createDialog(this, R.string.approval_approve_title, view, new ApprovalCommentCallback(this)).show();
    }

    /**
     * Returns false without sending a request while no approval is loaded, and true once a request
     * is sent; the result does not say whether the request succeeded.
     */
    boolean submitApproval() {
        if (approvalDetail == null) {
            return false;
        }
        ProgressDialogFragment pd = showProgress();
        // remark is read from the field, so it must be set before this call.
        if (selectedApprover == null) {
            ApprovedApprovalRequest request = new ApprovedApprovalRequest();
            request.approvalID = approvalDetail.approvalID;
            request.remark = remark;
            AccountService.approvedApproval(request).subscribe(new ApprovalApprovedSubscriber(this, pd), new HotelErrorCallback(this, pd));
        } else {
            ForwardingApprovalRequest request = new ForwardingApprovalRequest();
            request.approvalID = approvalDetail.approvalID;
            request.remark = remark;
            request.approver = selectedApprover;
            // The name is copied so the success message names the approver it was sent to, even if
            // selectedApprover changes before the response.
            final String approver = selectedApprover;
            AccountService.forwardingApproval(request).subscribe(response -> {
                pd.showSuccess(getString(R.string.approval_forwarded, approver));
                mLayoutBtnLayout.setVisibility(View.GONE);
                // The value 1 keeps the buttons hidden on later binds and makes back return
                // RESULT_OK.
                approvalStatus = 1;
            }, new HotelErrorCallback(this, pd));
        }
        return true;
    }

    void reject() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remark, null);
        EditText input = (EditText) view.findViewById(R.id.remark_input);
        // With autoDismiss(false), closing the reject dialog is left to HotelRejectDialogCallback.
        new MaterialDialog.Builder(this)
                .title(R.string.approval_reject_title)
                .customView(view, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new HotelRejectDialogCallback(this, input))
                .show();
    }

    /** A rejection needs a remark. */
    boolean submitRejection() {
        // A null, empty or whitespace-only remark is refused with a message, no request is sent,
        // and the method returns false.
        if (remark == null || remark.trim().isEmpty()) {
            DialogHelper.showMessage(findViewById(android.R.id.content), getString(R.string.approval_remark_required));
            return false;
        }
        ProgressDialogFragment pd = showProgress();
        TurnDownApprovalRequest request = new TurnDownApprovalRequest();
        request.approvalID = approvalDetail.approvalID;
        request.remark = remark;
        AccountService.turnDownApproval(request).subscribe(new RejectCallback(this, pd), new HotelRejectErrorCallback(this, pd));
        return true;
    }

    ProgressDialogFragment showProgress() {
        return DialogHelper.showProgress(this, getString(R.string.approval_submitting));
    }

    /** Shows or hides the approval record. */
    void toggleRecord() {
        recordContainer.setVisibility(recordContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads by approvalId, which after the first load holds the server's id.
        if (requestCode == REQUEST_ORDER && resultCode == RESULT_OK) {
            loadApprovalInfo(approvalId);
        }
    }

    @Override
    public void onBackPressed() {
        // Any decision made here, recorded as a nonzero approvalStatus, is reported to the caller
        // as RESULT_OK before the screen closes.
        if (approvalStatus != 0) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
