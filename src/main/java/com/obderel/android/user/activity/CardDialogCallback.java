/*
 * Handles the buttons of the ID card dialog in UserInfoModifyActivity. Cancel just closes the
 * dialog. Confirm hides the keyboard and validates the number typed in cardNumberInput against the
 * type chosen in the spinner. If validation passes, it either overwrites the card that was passed
 * in or, when none was passed, appends a new card to the activity's cards list; it then redraws
 * the cards.
 */
package com.obderel.android.user.activity;

import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.business.account.IDCardModel;

class CardDialogCallback extends MaterialDialog.ButtonCallback {

    final UserInfoModifyActivity activity;

    final IDCardModel model;

    final Spinner spinner;

    CardDialogCallback(UserInfoModifyActivity activity, IDCardModel model, Spinner spinner) {
        this.activity = activity;
        this.model = model;
        this.spinner = spinner;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        this.activity.hideInput(this.activity.cardNumberInput);
        // If validation fails, the dialog stays open so the input can be corrected. The model
        // passed to validateCard is null when a card is being added.
        if (this.activity.validateCard(this.model, this.activity.getCardType(this.spinner.getSelectedItemPosition()), this.activity.cardNumberInput)) {
            //证件发生改变
            if (this.model != null){
                // The spinner position is mapped through getCardType, the same mapping used in the
                // validation call, so the saved type is the one that was validated.
                this.model.cardType = this.activity.getCardType(this.spinner.getSelectedItemPosition());
                this.model.cardNumber = this.activity.cardNumberInput.getText().toString().trim();
            } else {
                //增加证件信息
                this.activity.newCard = new IDCardModel();
                this.activity.newCard.cardType = this.activity.getCardType(this.spinner.getSelectedItemPosition());
                this.activity.newCard.cardNumber = this.activity.cardNumberInput.getText().toString().trim();
                // A newly added card starts as non-default, marked "F".
                this.activity.newCard.isDefault = "F";
                this.activity.cards.add(this.activity.newCard);
            }
            // refreshCards runs only after the model or the list has changed, so the shown cards
            // match the data before the dialog closes.
            this.activity.refreshCards();
            dialog.dismiss();
        }
    }
}
