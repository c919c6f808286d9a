package com.obderel.android.business.account;

public class GetPaymentMethodResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String isSuccess;
    public boolean isSupportPreDeposit;
    public boolean isSupportCreditConsume;
    public boolean isSupportThirdParty;
    public boolean preDepositSMS;
    public boolean preDepositPassword;
    public boolean creditConsumeSMS;
    public boolean creditConsumePassword;

    public GetPaymentMethodResponse() {
    }
}
