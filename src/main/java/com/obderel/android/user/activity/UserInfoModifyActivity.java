/*
 * Loads the user's personal info and cost-centre list into a form, lets the user change the birth
 * date, ID cards and default cost centre, and saves them. requestUserInfo fills the form from the
 * user info and then fetches the cost centres; a failure shows the error view and stores a retry
 * that reload runs once. birthDateText, cards and defaultCostCenterId hold the working state
 * edited by the dialogs, and submit copies them into editInfo, which needs a loaded form and a
 * birth date. Saving runs ModifyInfoTask with ModifyInfoResultCallback, and updateUserInfo
 * re-fetches the info behind the same progress dialog.
 */
package com.obderel.android.user.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.account.mapping.ProfileService;
import com.obderel.android.business.account.CostCenterSelectItem;
import com.obderel.android.business.account.IDCardModel;
import com.obderel.android.business.account.UpdatePersonalInformationRequest;
import com.obderel.android.business.account.UserInfoRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.business.comm.GetCostCenterListRequest;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.user.task.ModifyInfoTask;
import com.obderel.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Edits the user's personal information: birth date, ID cards and default cost centre. The form is
 * loaded from the server (user info, then the cost centres); saving sends it, re-fetches the user
 * info, caches it and returns result 9.
 */
public class UserInfoModifyActivity extends BaseActivity {
    static final String LOADING_TAG = "UserInfoModifyActivity";

    TextView mUserName;
    TextView mBirthDay;
    TextView defaultCostCenter;
    LinearLayout cardList;
    View errorView;
    TextView errorText;

    String birthDateText;
    /**
     * The number field of the card dialog last opened; each showCardDialog replaces it.
     */
    EditText cardNumberInput;
    List<IDCardModel> cards = new ArrayList<>();
    IDCardModel newCard;
    List<GetCostCenterModel> costCenters = new ArrayList<>();
    List<CostCenterSelectItem> costCenterItems = new ArrayList<>();
    /**
     * Working copy of the chosen default cost centre, first taken from the loaded info; submit
     * writes it into editInfo.
     */
    int defaultCostCenterId;
    UserInfoResponse userInfo;
    /**
     * Null until the first fillForm, which is why submit returns early before a load has
     * succeeded.
     */
    UpdatePersonalInformationRequest editInfo;
    /** What the error view's reload runs (the retry of the failed load). */
    Runnable retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_modify_layout);
        setTitle(R.string.user_info_modify_title);
        ButterKnife.bind(this);
        // The name is the company's record: it shows but takes no input.
        mUserName.setOnTouchListener(new UserInfoConsumeTouchListener(this));
        requestUserInfo();
    }

    /** Loads the user's info and then the cost centres, behind the loading view. */
    void requestUserInfo() {
        // Hiding the error view first means a retry starts with only the loading view showing.
        errorView.setVisibility(View.GONE);
        showLoadingFragment(R.id.user_info_loading, LOADING_TAG, ContextCompat.getColor(this, R.color.blue));
        // doOnNext fills the form before flatMap starts the cost-centre request, so a cost-centre
        // failure leaves the form filled; an error from either request goes to
        // UserInfoLoadErrorAction, and only the cost-centre list reaches CostCenterListAction.
        AccountService.getUserInfo(new UserInfoRequest())
                .doOnNext(this::fillForm)
                .flatMap(info -> ProfileService.getCostCenterList(new GetCostCenterListRequest()))
                .subscribe(new CostCenterListAction(this), new UserInfoLoadErrorAction(this));
    }

    void reload() {
        // The retry is cleared before it runs, so each stored retry runs at most once; with none
        // stored the whole load starts again.
        Runnable action = retry;
        retry = null;
        if (action != null) {
            action.run();
        } else {
            requestUserInfo();
        }
    }

    private void fillForm(UserInfoResponse info) {
        userInfo = info;
        // A fresh request for each load, carrying the loaded default cost centre until submit sets
        // the rest.
        editInfo = new UpdatePersonalInformationRequest();
        editInfo.defaultCostCenter = info.defaultCostCenter;
        defaultCostCenterId = info.defaultCostCenter;
        birthDateText = info.birthDate;
        mUserName.setText(info.realName);
        mBirthDay.setText(StringUtils.isEmpty(birthDateText) ? getString(R.string.user_birth_date_hint) : birthDateText);
        // The cards are copied into a new list, so adding or removing cards leaves info.cards as
        // loaded; a null list gives no cards.
        cards = new ArrayList<>();
        if (info.cards != null) {
            cards.addAll(info.cards);
        }
        refreshCards();
    }

    /** Shows the load error with its code and message; reload runs {@code retryAction}. */
    public void showRequestError(int code, String message, Runnable retryAction) {
        hideLoading();
        retry = retryAction;
        // An empty message uses the generic failure text, and the code is always appended: message
        // "timeout" with code 3 shows "timeout (3)".
        errorText.setText(StringUtils.isEmpty(message) ? getString(R.string.get_user_info_failed) + " (" + code + ")" : message + " (" + code + ")");
        errorView.setVisibility(View.VISIBLE);
    }

    void birthDate() {
        Calendar calendar = Calendar.getInstance();
        int year = 1990;
        int month = 0;
        int day = 1;
        // Without a date in yyyy-MM-dd form the picker starts at 1 January 1990; months are
        // zero-based, so "1985-07-23" gives 1985, 6, 23. The pattern check keeps the substring and
        // parse calls from failing.
        if (!StringUtils.isEmpty(birthDateText) && birthDateText.matches("\\d{4}-\\d{2}-\\d{2}")) {
            year = Integer.parseInt(birthDateText.substring(0, 4));
            month = Integer.parseInt(birthDateText.substring(5, 7)) - 1;
            day = Integer.parseInt(birthDateText.substring(8, 10));
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new BirthDateSetListener(this), year, month, day);
        // The maximum is the current time, so no future birth date can be picked.
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    void addCard() {
        showCardDialog(null);
    }

    /** The card dialog: a type and a number; a null card adds a new one. */
    void showCardDialog(IDCardModel card) {
        View view = LayoutInflater.from(this).inflate(R.layout.user_card_dialog, null);
        Spinner spinner = (Spinner) view.findViewById(R.id.card_type);
        ArrayAdapter<CharSequence> types = ArrayAdapter.createFromResource(this, IDCards.NAMES, android.R.layout.simple_spinner_item);
        spinner.setAdapter(types);
        // The type may be picked freely: touches reach the spinner.
        spinner.setOnTouchListener(new UserInfoPassThroughTouchListener(this));
        cardNumberInput = (EditText) view.findViewById(R.id.card_number);
        // An existing card preselects its type's position and fills its number; a new one keeps
        // the spinner's first type and an empty number.
        if (card != null) {
            spinner.setSelection(IDCards.position(card.cardType));
            cardNumberInput.setText(card.cardNumber);
        }
        // autoDismiss(false) means the buttons do not close the dialog by themselves; closing is
        // left to CardDialogCallback.
        new MaterialDialog.Builder(this)
                .title(card == null ? R.string.user_add_card : R.string.user_edit_card)
                .customView(view, false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new CardDialogCallback(this, card, spinner))
                .show();
    }

    String getCardType(int spinnerPosition) {
        return IDCards.type(spinnerPosition);
    }

    /** The number must suit the type, and no other card may have the same type. */
    boolean validateCard(IDCardModel model, String type, EditText input) {
        // The number is trimmed before the checks, and every error is shown on the field itself.
        String number = input.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            input.setError(getString(R.string.user_card_number_empty));
            return false;
        }
        if (!IDCards.valid(type, number)) {
            input.setError(getString(R.string.user_card_number_invalid));
            return false;
        }
        for (IDCardModel other : cards) {
            // The identity check skips the card being edited, so it may keep its own type; a new
            // card passes null, so any existing card of that type blocks it. With one card of type
            // X, adding another of type X fails.
            if (other != model && type.equals(other.cardType)) {
                input.setError(getString(R.string.user_card_type_exists));
                return false;
            }
        }
        return true;
    }

    void hideInput(View view) {
        DialogHelper.hideKeyboard(view);
    }

    /** One row per card: its type and number; a tap edits it. */
    void refreshCards() {
        // The rows are rebuilt from cards on every call, so they always match the list.
        cardList.removeAllViews();
        String[] names = getResources().getStringArray(IDCards.NAMES);
        for (final IDCardModel card : cards) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.user_card_row, cardList, false);
            // The type name is looked up by the type's position in the IDCards.NAMES array, the
            // same array the dialog's spinner uses.
            row.setText(names[IDCards.position(card.cardType)] + "  " + card.cardNumber);
            row.setOnClickListener(v -> showCardDialog(card));
            cardList.addView(row);
        }
    }

    void setDefaultCost() {
        // costCenterItems is rebuilt in the same order as names, so item i of the list dialog
        // matches entry i of costCenterItems; with no cost centres loaded the dialog has no items.
        costCenterItems = new ArrayList<>();
        String[] names = new String[costCenters.size()];
        for (int i = 0; i < costCenters.size(); i++) {
            CostCenterSelectItem item = new CostCenterSelectItem();
            item.id = costCenters.get(i).CostCenterListId;
            item.itemText = costCenters.get(i).CostCenterListName;
            costCenterItems.add(item);
            names[i] = item.itemText;
        }
        DialogHelper.createListDialog(this, R.string.user_default_cost_center, names, new CostCenterSelectListener(this)).show();
    }

    void submit() {
        // Nothing is sent before a form has loaded or without a birth date.
        if (editInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(birthDateText)) {
            DialogHelper.showMessage(findViewById(android.R.id.content), R.string.user_birth_date_hint);
            return;
        }
        editInfo.birthDate = birthDateText;
        // A copy of the cards, so edits made after submit do not change the request.
        editInfo.cards = new ArrayList<>(cards);
        editInfo.defaultCostCenter = defaultCostCenterId;
        ProgressDialogFragment progress = DialogHelper.showProgress(this, getString(R.string.user_info_saving));
        new ModifyInfoTask(editInfo, new ModifyInfoResultCallback(this, progress)).execute();
    }

    /** Re-fetches the saved user info; a failure closes the progress after its message. */
    void updateUserInfo(ProgressDialogFragment progress) {
        // doOnError shows the failure on the progress dialog before the error reaches
        // ModifyUserErrorAction.
        AccountService.getUserInfo(new UserInfoRequest())
                .doOnError(error -> progress.showFailure(getString(R.string.get_user_info_failed)))
                .subscribe(new ModifyInfoSuccessAction(this, progress), new ModifyUserErrorAction(this));
    }
}
