/*
 * Shows one change record of a flight order and lets its fee be paid. onCreate binds the views,
 * reads the four extras and fills the order, detail, fee and pay-string texts, and shows the pay
 * button only for an unpaid record. Tapping pay runs doPay, which starts a PayManager that reports
 * its outcome to ChangeFeePayResultCallback and its method list to ChangeFeePaymentMethodCallback,
 * while a non-cancelable progress dialog covers the screen.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.business.flight.ChangeModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.pay.PayManager;

import butterknife.ButterKnife;

/**
 * One change record of a flight order (extra CHANGEMODEL) with the order's id, expense type and
 * pay string (extras orderId, expensesType, PAYSTRING); its fee can be paid while unpaid.
 */
public class FlightChangeInfoActivity extends BaseActivity {
    String orderId;
    String expensesType;
    String payString;
    ChangeModel changeModel;
    View payBtn;
    PayManager payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_change_info);
        // Binding must come first, because it sets payBtn, which the last step of onCreate uses.
        ButterKnife.bind(this);
        // changeModel is dereferenced below, so the screen needs this extra; without it onCreate
        // fails.
        changeModel = (ChangeModel) getIntent().getSerializableExtra("CHANGEMODEL");
        orderId = getIntent().getStringExtra("orderId");
        expensesType = getIntent().getStringExtra("expensesType");
        payString = getIntent().getStringExtra("PAYSTRING");
        ((TextView) findViewById(R.id.change_info_order)).setText(getString(R.string.flight_change_info_order, orderId,
            getString("PUB".equals(expensesType) ? R.string.flight_expenses_pub : R.string.flight_expenses_own)));
        ((TextView) findViewById(R.id.change_info_detail)).setText(getString(R.string.flight_change_info_detail,
            changeModel.passengerNames, changeModel.changeDate, changeModel.airlineName, changeModel.className, changeModel.timeName));
        ((TextView) findViewById(R.id.change_info_fee)).setText(getString(R.string.flight_change_info_fee, changeModel.fee,
            getString(changeModel.paid ? R.string.flight_change_paid : R.string.flight_change_unpaid)));
        ((TextView) findViewById(R.id.change_info_pay_string)).setText(payString);
        // A paid record has nothing left to pay, so its button is removed from the layout.
        payBtn.setVisibility(changeModel.paid ? View.GONE : View.VISIBLE);
    }

    /** Lists the payment methods for the change fee; ChangeFeePaymentMethodCallback offers them. */
    void doPay() {
        // Each tap builds a new manager, so every payment attempt gets its own callbacks.
        payManager = new PayManager(this);
        payManager.setResultCallback(new ChangeFeePayResultCallback(this));
        ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setMessage(getString(R.string.flight_pay_loading));
        pd.setCancelable(false);
        pd.show(getFragmentManager(), "ProgressDialogFragment");
        payManager.screenProgress = pd;
        // The flag is true only for expense type "PUB"; null or any other value gives false. The
        // progress dialog handed to the manager also goes to the method callback.
        payManager.fetchPaymentMethods("PUB".equals(expensesType), FlightOrderDetailActivity.TRADE_SOURCE_FLIGHT, new ChangeFeePaymentMethodCallback(this, pd));
    }
}
