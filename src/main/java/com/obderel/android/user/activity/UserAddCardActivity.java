/*
 * Lets the user pick a card type and enter a number, checks both locally, then sends them to the
 * server. On success it appends the card to the cached user info, creating the list when it is
 * missing. It then sets the result and finishes once the success message is dismissed. On error
 * the progress fragment shows the throwable's message or a generic save-failed text.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.ProfileService;
import com.obderel.android.business.account.AddIDCardRequest;
import com.obderel.android.business.account.IDCardModel;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Adds an ID card to the user's cards on the server. The cached user info gets the card too, and
 * the caller receives it (EXTRA_CARD_TYPE / EXTRA_CARD_NUMBER) with RESULT_OK.
 */
public class UserAddCardActivity extends BaseActivity {
    public static final String EXTRA_CARD_TYPE = "cardType";
    public static final String EXTRA_CARD_NUMBER = "cardNumber";

    Spinner mCardType;
    EditText mCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add_card_layout);
        setTitle(R.string.user_add_card);
        ButterKnife.bind(this);
        // Spinner positions follow IDCards.NAMES, and saveCard maps the selected position back
        // through IDCards.type, so both must keep the same order.
        mCardType.setAdapter(ArrayAdapter.createFromResource(this, IDCards.NAMES, android.R.layout.simple_spinner_item));
    }

    void saveCard(View view) {
        final String type = IDCards.type(mCardType.getSelectedItemPosition());
        // Trimmed before the empty check, so input of only spaces counts as empty and spaces never
        // reach the server.
        final String number = mCardNumber.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            mCardNumber.setError(getString(R.string.user_card_number_empty));
            return;
        }
        // The validity check depends on the selected type, so one number can pass for one type and
        // fail for another.
        if (!IDCards.valid(type, number)) {
            mCardNumber.setError(getString(R.string.user_card_number_invalid));
            return;
        }
        DialogHelper.hideKeyboard(mCardNumber);
        AddIDCardRequest request = new AddIDCardRequest();
        request.cardType = type;
        request.cardNumber = number;
        final ProgressDialogFragment progress = DialogHelper.showProgress(this, getString(R.string.user_card_saving));
        // On error, a throwable with no message falls back to the save_failed text.
        ProfileService.addIDCard(request).subscribe(response -> {
            IDCardModel card = new IDCardModel();
            card.cardType = type;
            card.cardNumber = number;
            card.isDefault = "F";
            UserInfoResponse info = AppCacheManager.getInstance().getUserInfo(this);
            // With no cached user info, the server still has the card; only the local cache is
            // skipped.
            if (info != null) {
                if (info.cards == null) {
                    info.cards = new ArrayList<>();
                }
                info.cards.add(card);
                AppCacheManager.getInstance().saveUserInfo(this, info);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CARD_TYPE, type).putExtra(EXTRA_CARD_NUMBER, number));
            // The listener is set before showSuccess, so dismissing the success message finishes
            // the screen with RESULT_OK already set.
            progress.setOnDismissListener(dialog -> finish());
            progress.showSuccess(getString(R.string.user_card_saved));
        }, error -> progress.showFailure(StringUtils.isEmpty(error.getMessage()) ? getString(R.string.save_failed) : error.getMessage()));
    }
}
