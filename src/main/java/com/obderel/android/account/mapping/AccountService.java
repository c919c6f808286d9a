/*
 * Wraps each account request of AccountApi in an Observable that ends in either one response or
 * one error, with the work kept off the main thread. init builds the single service held in a
 * static field, and every static call reads its api from that field, so init must run before any
 * call. Each call is assembled in a fixed order: the api call, then error handling, then response
 * checking, and finally onMain for threading. Most calls share checked for the last two steps,
 * while the rest pass them to per-call mapper objects built with the shared instance.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.BaseResponse;
import com.obderel.android.business.account.*;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.obderel.android.business.comm.GetAppVersionRequest;
import com.obderel.android.business.comm.GetAppVersionResponse;
import com.obderel.android.business.comm.LoginRequest;
import com.obderel.android.business.comm.LoginResponse;
import com.obderel.android.business.comm.RegisterClientRequest;
import com.obderel.android.business.comm.RegisterClientResponse;
import com.obderel.android.data.RemoteService;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.rx.ThrowableConverter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The account calls of the server. Each call goes through its error mapper first and its
 * response mapper second, so that every call ends in one value or one RequestErrorThrowable;
 * calls without a mapper pair convert their failures with ThrowableConverter and refuse a result
 * other than "0". Work runs on an io thread and results arrive on the main thread.
 */
public class AccountService {
    /**
     * This field stays null until init runs. A call made before that throws a NullPointerException
     * when it reads instance.api, before any Observable is returned. A second init replaces the
     * instance for all later calls.
     */
    private static AccountService instance;
    /**
     * Created by RemoteService in init; each static method calls exactly one of its methods per
     * invocation.
     */
    final AccountApi api;

    /**
     * Only stores the given api, so any AccountApi can back the service; nothing else is set up.
     */
    AccountService(AccountApi api) {
        this.api = api;
    }

    /** Called once by the application with its RemoteService. */
    public static void init(RemoteService remoteService) {
        // Observables already built keep the api and the mappers made from the previous instance;
        // only calls made after this line use the new one.
        instance = new AccountService(remoteService.create(AccountApi.class));
    }

    /**
     * Wrapping the finished chain means the api call and its checking steps are subscribed on an
     * io thread. The subscriber then receives onNext, onError and onCompleted on the Android main
     * thread.
     */
    public static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Failures become RequestErrorThrowable; a missing response or a result other than "0" is refused. */
    public static <T extends BaseResponse> Observable<T> checked(Observable<T> call) {
        // The conversion sits before flatMap, so only failures of the upstream call pass through
        // ThrowableConverter. A RequestErrorThrowable created inside flatMap for a refused
        // response reaches the subscriber unchanged and is not converted again.
        return call.onErrorResumeNext(t -> Observable.<T>error(ThrowableConverter.convert(t))).flatMap(response -> {
            // RxJava 1 allows a null item, so a missing body is refused with code 2451 before the
            // result test can read its fields.
            if (response == null) {
                return Observable.<T>error(new RequestErrorThrowable(2451, "获取数据失败"));
            }
            // Calling equals on the literal means a null result is refused like any other value
            // instead of throwing. Only the exact string "0" passes, so "00" or " 0" are refused.
            if ("0".equals(response.result)) {
                return Observable.just(response);
            }
            int code;
            try {
                // Example: "1003" gives code 1003. A null, empty or non-numeric errorCode such as
                // "E12" makes parseInt throw NumberFormatException, and the code falls back to -1.
                code = Integer.parseInt(response.errorCode);
            } catch (NumberFormatException e) {
                code = -1;
            }
            // errorMsg is passed on unchanged, so it is null when the server sends none; the
            // stream ends with this error and emits no response.
            return Observable.<T>error(new RequestErrorThrowable(code, response.errorMsg));
        });
    }

    public static Observable<LoginResponse> login(LoginRequest request) {
        // checked wraps the handled call, so whatever LoginErrorHandler resumes with still goes
        // through checked. An error it emits is passed to ThrowableConverter, and a response it
        // emits must still carry result "0".
        return onMain(checked(instance.api.login(request).onErrorResumeNext(new LoginErrorHandler(instance))));
    }

    /** The version record has no result envelope: only a failed call or a missing body is refused. */
    public static Observable<GetAppVersionResponse> getAppVersion(GetAppVersionRequest request) {
        // The missing-body test matches checked and uses the same code 2451, so subscribers see
        // one error for an empty body from either path. Any non-null record is emitted whatever
        // its fields hold.
        return onMain(instance.api.getAppVersion(request)
                .onErrorResumeNext(t -> Observable.<GetAppVersionResponse>error(ThrowableConverter.convert(t)))
                .flatMap(response -> response == null
                        ? Observable.<GetAppVersionResponse>error(new RequestErrorThrowable(2451, "获取数据失败"))
                        : Observable.just(response)));
    }

    /**
     * As with every call passed straight to checked, a server refusal arrives in onError as a
     * RequestErrorThrowable with the parsed errorCode and errorMsg, never in onNext.
     */
    public static Observable<ApplyCorpAccountResponse> applyCorpAccount(ApplyCorpAccountRequest request) {
        return onMain(checked(instance.api.applyCorpAccount(request)));
    }

    public static Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        // This call, and every other call built from an error mapper followed by a response
        // mapper, skips checked. This class applies neither ThrowableConverter nor the result "0"
        // test here, so what reaches onNext or onError depends only on the two mappers.
        return onMain(instance.api.changePassword(request).onErrorResumeNext(new ChangePasswordErrorMapper(instance)).flatMap(new ChangePasswordResponseMapper(instance)));
    }

    public static Observable<CheckTokenResponse> checkToken(CheckTokenRequest request) {
        return onMain(instance.api.checkToken(request).onErrorResumeNext(new CheckTokenErrorMapper(instance)).flatMap(new CheckTokenResponseMapper(instance)));
    }

    public static Observable<CorpPolicyResponse> getCorpPolicy(CorpPolicyRequest request) {
        return onMain(checked(instance.api.getCorpPolicy(request)));
    }

    public static Observable<DeleteDeliverResponse> deleteDeliver(DeleteDeliverRequest request) {
        return onMain(checked(instance.api.deleteDeliver(request)));
    }

    public static Observable<DeleteMemberPassengerResponse> deleteMemberPassenger(DeleteMemberPassengerRequest request) {
        return onMain(checked(instance.api.deleteMemberPassenger(request)));
    }

    public static Observable<ForgetPasswordResponse> forgetPassword(ForgetPasswordRequest request) {
        // The error handler runs before flatMap, so a response it resumes with is also passed
        // through ForgetPasswordResponseMapper.
        return onMain(instance.api.forgetPassword(request).onErrorResumeNext(new ForgetPasswordErrorHandler(instance)).flatMap(new ForgetPasswordResponseMapper(instance)));
    }

    public static Observable<GenForgetPayCodeResponse> genForgetPayCode(GenForgetPayCodeRequest request) {
        return onMain(instance.api.genForgetPayCode(request).onErrorResumeNext(new GenForgetPayCodeErrorHandler(instance)).flatMap(new GenForgetPayCodeResultMapper(instance)));
    }

    public static Observable<GetCodeByLoginMobileResponse> getCodeByLoginMobile(GetCodeByLoginMobileRequest request) {
        return onMain(instance.api.getCodeByLoginMobile(request).onErrorResumeNext(new GetCodeByLoginMobileErrorHandler(instance)).flatMap(new GetCodeByLoginMobileResultMapper(instance)));
    }

    public static Observable<GetContactResponse> getContact(GetContactRequest request) {
        return onMain(instance.api.getContact(request).onErrorResumeNext(new GetContactErrorHandler(instance)).flatMap(new GetContactResultMapper(instance)));
    }

    public static Observable<GetCorpCostResponse> getCorpCost(GetCorpCostRequest request) {
        return onMain(checked(instance.api.getCorpCost(request)));
    }

    public static Observable<GetCorpInfoResponse> getCorpInfo(GetCorpInfoRequest request) {
        return onMain(checked(instance.api.getCorpInfo(request)));
    }

    public static Observable<GetCorpPayInfoResponse> getCorpPayInfo(GetCorpPayInfoRequest request) {
        return onMain(checked(instance.api.getCorpPayInfo(request)));
    }

    public static Observable<GetCorpStuffResponse> getCorpStaff(GetCorpStuffRequest request) {
        return onMain(checked(instance.api.getCorpStaff(request)));
    }

    public static Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfo(GetPublicCorpCostCenterInfoRequest request) {
        // These request and response types come from the comm package, but checked requires its
        // type to extend BaseResponse, so this response carries the same result, errorCode and
        // errorMsg fields.
        return onMain(checked(instance.api.getPublicCorpCostCenterInfo(request)));
    }

    public static Observable<GetMemberDeliverResponse> getMemberDeliver(GetMemberDeliverRequest request) {
        return onMain(checked(instance.api.getMemberDeliver(request)));
    }

    public static Observable<GetPayActiveCodeResponse> getPayActiveCode(GetPayActiveCodeRequest request) {
        return onMain(checked(instance.api.getPayActiveCode(request)));
    }

    public static Observable<GetVerificationCodeResponse> getVerificationCode(GetVerificationCodeRequest request) {
        return onMain(checked(instance.api.getVerificationCode(request)));
    }

    public static Observable<LogoutResponse> logout(LogoutRequest request) {
        return onMain(checked(instance.api.logout(request)));
    }

    public static Observable<ResertPasswordResponse> resetPassword(ResertPasswordRequest request) {
        return onMain(checked(instance.api.resetPassword(request)));
    }

    public static Observable<SavePassengerListResponse> savePassengerList(SavePassengerListRequest request) {
        return onMain(checked(instance.api.savePassengerList(request)));
    }

    public static Observable<SearchPassengersPersonResponse> searchPassengers(SearchPassengersRequest request) {
        return onMain(checked(instance.api.searchPassengers(request)));
    }

    public static Observable<SetCorpPayInfoResponse> setCorpPayInfo(SetCorpPayInfoRequest request) {
        return onMain(checked(instance.api.setCorpPayInfo(request)));
    }

    public static Observable<SetCorpPayPwdResponse> setCorpPayPwd(SetCorpPayPwdRequest request) {
        return onMain(checked(instance.api.setCorpPayPwd(request)));
    }

    public static Observable<ToFindPasswordResponse> toFindPassword(ToFindPasswordRequest request) {
        return onMain(checked(instance.api.toFindPassword(request)));
    }

    public static Observable<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(UpdateMobileByOldNumberRequest request) {
        return onMain(checked(instance.api.updateMobileByOldNumber(request)));
    }

    public static Observable<UpdatePersonalInformationResponse> updatePersonalInformation(UpdatePersonalInformationRequest request) {
        return onMain(checked(instance.api.updatePersonalInformation(request)));
    }

    public static Observable<UserInfoResponse> getUserInfo(UserInfoRequest request) {
        return onMain(checked(instance.api.getUserInfo(request)));
    }

    public static Observable<CheckOrderCanPayResponse> checkOrderCanPay(CheckOrderCanPayRequest request) {
        return onMain(checked(instance.api.checkOrderCanPay(request)));
    }

    public static Observable<GetCorpNoteToolTipResponse> getCorpNoteToolTip(GetCorpNoteToolTipRequest request) {
        return onMain(checked(instance.api.getCorpNoteToolTip(request)));
    }

    public static Observable<GetInsuranceResponse> getInsurance(GetInsuranceRequest request) {
        return onMain(checked(instance.api.getInsurance(request)));
    }

    public static Observable<RegisterClientResponse> registerClient(RegisterClientRequest request) {
        return onMain(checked(instance.api.registerClient(request)));
    }

    public static Observable<GetCorpRegCodeResponse> getCorpRegCode(GetCorpRegCodeRequest request) {
        // Mixes both styles, as login does. GetCorpRegCodeErrorMapper handles a failed call first,
        // then checked converts what it emits and applies the result "0" test; no response mapper
        // is used.
        return onMain(checked(instance.api.getCorpRegCode(request).onErrorResumeNext(new GetCorpRegCodeErrorMapper(instance))));
    }

    public static Observable<CreatCorpRegInfoResponse> createCorpRegInfo(CreatCorpRegInfoRequest request) {
        return onMain(instance.api.createCorpRegInfo(request).onErrorResumeNext(new CreatCorpRegInfoErrorMapper(instance)).flatMap(new CreatCorpRegInfoResponseMapper(instance)));
    }

    public static Observable<GetSourceModeResponse> getSourceMode(GetSourceModeRequest request) {
        return onMain(instance.api.getSourceMode(request).onErrorResumeNext(new GetSourceModeErrorMapper(instance)).flatMap(new GetSourceModeResponseMapper(instance)));
    }

    public static Observable<GetApprovalInfoResponse> getApprovalInfo(GetApprovalInfoRequest request) {
        // Each invocation builds fresh mapper objects, so no state held by a mapper carries over
        // from one approval call to the next.
        return onMain(instance.api.getApprovalInfo(request).onErrorResumeNext(new GetApprovalInfoErrorMapper(instance)).flatMap(new GetApprovalInfoResponseMapper(instance)));
    }

    public static Observable<GetApprovalListResponse> getApprovalList(GetApprovalListRequest request) {
        return onMain(instance.api.getApprovalList(request).onErrorResumeNext(new GetApprovalListErrorMapper(instance)).flatMap(new GetApprovalListResponseMapper(instance)));
    }

    public static Observable<GetOperatedApprovalListResponse> getOperatedApprovalList(GetOperatedApprovalListRequest request) {
        return onMain(instance.api.getOperatedApprovalList(request).onErrorResumeNext(new GetOperatedApprovalListErrorMapper(instance)).flatMap(new GetOperatedApprovalListResponseMapper(instance)));
    }

    public static Observable<ApprovedApprovalResponse> approvedApproval(ApprovedApprovalRequest request) {
        return onMain(instance.api.approvedApproval(request).onErrorResumeNext(new ApprovedApprovalErrorMapper(instance)).flatMap(new ApprovedApprovalResponseMapper(instance)));
    }

    public static Observable<TurnDownApprovalResponse> turnDownApproval(TurnDownApprovalRequest request) {
        return onMain(instance.api.turnDownApproval(request).onErrorResumeNext(new TurnDownApprovalErrorMapper(instance)).flatMap(new TurnDownApprovalResponseMapper(instance)));
    }

    public static Observable<ForwardingApprovalResponse> forwardingApproval(ForwardingApprovalRequest request) {
        return onMain(instance.api.forwardingApproval(request).onErrorResumeNext(new ForwardingApprovalErrorMapper(instance)).flatMap(new ForwardingApprovalResponseMapper(instance)));
    }

    public static Observable<GetApprovalIDByOrderIDResponse> getApprovalIdByOrderId(GetApprovalIDByOrderIDRequest request) {
        return onMain(instance.api.getApprovalIdByOrderId(request).onErrorResumeNext(new GetApprovalIDByOrderIDErrorMapper(instance)).flatMap(new GetApprovalIDByOrderIDResponseMapper(instance)));
    }

    public static Observable<GetCorpRegImageCodeResponse> getCorpRegImageCode(GetCorpRegImageCodeRequest request) {
        return onMain(instance.api.getCorpRegImageCode(request).onErrorResumeNext(new GetCorpRegImageCodeErrorMapper(instance)).flatMap(new GetCorpRegImageCodeResponseMapper(instance)));
    }

    public static Observable<GetPaymentMethodResponse> getPaymentMethod(GetPaymentMethodRequest request) {
        return onMain(instance.api.getPaymentMethod(request).onErrorResumeNext(new GetPaymentMethodErrorMapper(instance)).flatMap(new GetPaymentMethodResponseMapper(instance)));
    }

    public static Observable<MobileDirectPayResponse> mobileDirectPay(MobileDirectPayRequest request) {
        return onMain(instance.api.mobileDirectPay(request).onErrorResumeNext(new MobileDirectPayErrorMapper(instance)).flatMap(new MobileDirectPayResponseMapper(instance)));
    }

    public static Observable<CheckPayPwdResponse> checkPayPwd(CheckPayPwdRequest request) {
        return onMain(instance.api.checkPayPwd(request).onErrorResumeNext(new CheckPayPwdErrorMapper(instance)).flatMap(new CheckPayPwdResponseMapper(instance)));
    }

    public static Observable<GetSmsCodeResponse> getSmsCode(GetSmsCodeRequest request) {
        return onMain(instance.api.getSmsCode(request).onErrorResumeNext(new GetSmsCodeErrorMapper(instance)).flatMap(new GetSmsCodeResponseMapper(instance)));
    }

    public static Observable<ChangePaymentPwdResponse> changePaymentPwd(ChangePaymentPwdRequest request) {
        // Unlike checkPayPwd and getSmsCode above, this call goes through checked. A refused
        // change therefore arrives with checked's codes: the parsed errorCode, -1 when it cannot
        // be parsed, or 2451 for a missing body.
        return onMain(checked(instance.api.changePaymentPwd(request)));
    }
}
