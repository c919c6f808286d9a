package com.obderel.android.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.common.fragment.PayPasswordDialog;
import com.obderel.android.common.fragment.SetCorpPayPasswordFragment;
import com.obderel.android.pay.PayManager;

import java.util.ArrayList;

/**
 * Dialogs, short messages and the keyboard, shared by the screens.
 */
public final class DialogHelper {

    /** The positive button of a dialog made here was pressed. */
    public interface ConfirmListener {
        void onConfirm(MaterialDialog dialog);
    }

    /**
     * A payment method was chosen: {@code which} is 0 for pre-deposit, 1 for credit, 2 for Alipay
     * (fixed, whatever methods were listed); {@code text} is the label shown.
     */
    public interface ChoiceListener {
        void onChoice(int which, String text);
    }

    /** Index reported for the company pre-deposit account. */
    public static final int PAY_PRE_DEPOSIT = 0;
    /** Index reported for the company credit account. */
    public static final int PAY_CREDIT = 1;
    /** Index reported for Alipay. */
    public static final int PAY_ALIPAY = 2;

    private DialogHelper() {
    }

    /** A short message at the bottom of the screen that {@code view} belongs to. */
    public static void showMessage(View view, String message) {
        if (view == null || message == null || message.length() == 0) {
            return;
        }
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(View view, int resId) {
        if (view == null) {
            return;
        }
        showMessage(view, view.getContext().getString(resId));
    }

    /** Same as showMessage(View, int). */
    public static void showTip(View view, int resId) {
        showMessage(view, resId);
    }

    public static void showToast(Activity activity, String message) {
        if (activity == null || message == null || message.length() == 0) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows a non-cancelable ProgressDialogFragment with {@code message} and returns it. */
    public static ProgressDialogFragment showProgress(Activity activity, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage(message);
        fragment.setCancelable(false);
        fragment.show(activity.getFragmentManager(), ProgressDialogFragment.class.getSimpleName());
        return fragment;
    }

    /** A message with an OK button (call show()). */
    public static MaterialDialog createMessageDialog(Activity activity, String message) {
        return new MaterialDialog.Builder(activity)
                .content(message == null ? "" : message)
                .positiveText(R.string.ok)
                .build();
    }

    /** A message with Confirm (calls {@code listener}) and Cancel (call show()). */
    public static MaterialDialog createConfirmDialog(Activity activity, String message, final ConfirmListener listener) {
        return new MaterialDialog.Builder(activity)
                .content(message == null ? "" : message)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onConfirm(dialog);
                        }
                    }
                })
                .build();
    }

    /**
     * A titled dialog around {@code customView}. Confirm calls {@code listener} and leaves the
     * dialog open (the listener closes it); Cancel closes it.
     */
    public static MaterialDialog createDialog(Activity activity, int titleRes, View customView, final ConfirmListener listener) {
        return new MaterialDialog.Builder(activity)
                .title(titleRes)
                .customView(customView, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (listener != null) {
                            listener.onConfirm(dialog);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                })
                .build();
    }

    /** A titled list; a tap calls {@code callback} and closes the list (call show()). */
    public static MaterialDialog createListDialog(Activity activity, int titleRes, String[] items, MaterialDialog.ListCallback callback) {
        return new MaterialDialog.Builder(activity)
                .title(titleRes)
                .items((CharSequence[]) items)
                .itemsCallback(callback)
                .build();
    }

    /**
     * Lists the payment methods {@code response} allows (pre-deposit, credit, Alipay, in this
     * order) and reports the choice with the fixed index PAY_PRE_DEPOSIT / PAY_CREDIT / PAY_ALIPAY.
     */
    public static void showPaymentMethodDialog(FragmentManager fragmentManager, GetPaymentMethodResponse response, ChoiceListener listener) {
        PaymentMethodDialogFragment fragment = new PaymentMethodDialogFragment();
        fragment.response = response;
        fragment.listener = listener;
        fragment.show(fragmentManager, PaymentMethodDialogFragment.class.getSimpleName());
    }

    /** The payment method chooser shown by showPaymentMethodDialog. */
    public static class PaymentMethodDialogFragment extends DialogFragment {
        GetPaymentMethodResponse response;
        ChoiceListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ArrayList<Integer> indices = new ArrayList<>();
            final ArrayList<String> labels = new ArrayList<>();
            if (response != null) {
                if (response.isSupportPreDeposit) {
                    indices.add(PAY_PRE_DEPOSIT);
                    labels.add(getString(R.string.common_pay_pre_deposit));
                }
                if (response.isSupportCreditConsume) {
                    indices.add(PAY_CREDIT);
                    labels.add(getString(R.string.common_pay_credit));
                }
                if (response.isSupportThirdParty) {
                    indices.add(PAY_ALIPAY);
                    labels.add(getString(R.string.common_pay_alipay));
                }
            }
            return new MaterialDialog.Builder(getActivity())
                    .title(R.string.common_pay_method_title)
                    .items(labels)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            if (listener != null && position >= 0 && position < indices.size()) {
                                listener.onChoice(indices.get(position), labels.get(position));
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .build();
        }
    }

    /**
     * The company-account pay dialog (pay/CorpPayInfoSuccess, for a user with a receive mobile
     * and a pay password). The six values are those PayManager.checkCorpPay got, passed on as
     * title, needPassword, needSmsCode, orderNo, payMode, orderType.
     */
    public static void showCorpPayPasswordDialog(String receiveMobile, FragmentManager fragmentManager,
                                                 String title, boolean needPassword, boolean needSmsCode,
                                                 String orderNo, String payMode, int orderType,
                                                 PayManager.PayResultCallback callback) {
        PayPasswordDialog dialog = new PayPasswordDialog();
        dialog.setReceiveMobile(receiveMobile);
        dialog.setPayInfo(title, needPassword, needSmsCode, orderNo, payMode, orderType);
        dialog.setPayCallback(callback);
        dialog.show(fragmentManager, PayPasswordDialog.class.getSimpleName());
    }

    /**
     * The form that sets the company pay password (binding a phone first when the account has
     * none). When it closes, the company-account payment is checked again with the same values,
     * so a password just set leads on to the pay dialog.
     */
    public static void showCorpPaySetupDialog(GetCorpPayInfoResponse response, FragmentManager fragmentManager,
                                              final String title, final boolean needPassword, final boolean needSmsCode,
                                              final String orderNo, final String payMode, final int orderType,
                                              final PayManager.PayResultCallback callback) {
        final SetCorpPayPasswordFragment fragment = new SetCorpPayPasswordFragment();
        fragment.setPayInfo(response, orderNo);
        fragment.setDismissListener(new SetCorpPayPasswordFragment.OnDismissCallback() {
            @Override
            public void onDismissed() {
                Activity activity = fragment.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                PayManager payManager = new PayManager(activity);
                payManager.setResultCallback(callback);
                payManager.checkCorpPay(title, needSmsCode, needPassword, orderNo, payMode, orderType);
            }
        });
        fragment.show(fragmentManager, SetCorpPayPasswordFragment.class.getSimpleName());
    }
}
