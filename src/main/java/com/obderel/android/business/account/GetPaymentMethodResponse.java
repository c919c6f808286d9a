/*
 * Three flags name the allowed payment ways and four say whether deposit or credit needs an SMS or
 * a password. All of them read false unless set.
 */
package com.obderel.android.business.account;

import com.obderel.android.business.BaseResponse;

public class GetPaymentMethodResponse extends BaseResponse {
    public String isSuccess;
    public boolean isSupportPreDeposit;
    public boolean isSupportCreditConsume;
    public boolean isSupportThirdParty;
    public boolean preDepositSMS;
    public boolean preDepositPassword;
    public boolean creditConsumeSMS;
    public boolean creditConsumePassword;
}
