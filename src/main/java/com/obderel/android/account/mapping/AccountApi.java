/*
 * Declares the server's account, approval and mobile-payment calls as a Retrofit interface. Each
 * method posts a multipart request with a single part named "Json" that carries the request
 * object. Each returns an RxJava 1 Observable of the matching response type, which AccountService
 * and other callers subscribe to. The paths are relative to the base URL of the Retrofit instance
 * that builds this interface. Each path names its own module and number, so related calls can sit
 * under different ones.
 */
package com.obderel.android.account.mapping;

import com.obderel.android.business.account.ApplyCorpAccountRequest;
import com.obderel.android.business.account.ApplyCorpAccountResponse;
import com.obderel.android.business.account.ApprovedApprovalRequest;
import com.obderel.android.business.account.ApprovedApprovalResponse;
import com.obderel.android.business.account.ChangePasswordRequest;
import com.obderel.android.business.account.ChangePasswordResponse;
import com.obderel.android.business.account.ChangePaymentPwdRequest;
import com.obderel.android.business.account.ChangePaymentPwdResponse;
import com.obderel.android.business.account.CheckOrderCanPayRequest;
import com.obderel.android.business.account.CheckOrderCanPayResponse;
import com.obderel.android.business.account.CheckPayPwdRequest;
import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.business.account.CheckTokenRequest;
import com.obderel.android.business.account.CheckTokenResponse;
import com.obderel.android.business.account.CorpPolicyRequest;
import com.obderel.android.business.account.CorpPolicyResponse;
import com.obderel.android.business.account.CreatCorpRegInfoRequest;
import com.obderel.android.business.account.CreatCorpRegInfoResponse;
import com.obderel.android.business.account.DeleteDeliverRequest;
import com.obderel.android.business.account.DeleteDeliverResponse;
import com.obderel.android.business.account.DeleteMemberPassengerRequest;
import com.obderel.android.business.account.DeleteMemberPassengerResponse;
import com.obderel.android.business.account.ForgetPasswordRequest;
import com.obderel.android.business.account.ForgetPasswordResponse;
import com.obderel.android.business.account.ForwardingApprovalRequest;
import com.obderel.android.business.account.ForwardingApprovalResponse;
import com.obderel.android.business.account.GenForgetPayCodeRequest;
import com.obderel.android.business.account.GenForgetPayCodeResponse;
import com.obderel.android.business.account.GetApprovalIDByOrderIDRequest;
import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.business.account.GetApprovalInfoRequest;
import com.obderel.android.business.account.GetApprovalInfoResponse;
import com.obderel.android.business.account.GetApprovalListRequest;
import com.obderel.android.business.account.GetApprovalListResponse;
import com.obderel.android.business.account.GetCodeByLoginMobileRequest;
import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.business.account.GetContactRequest;
import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.business.account.GetCorpCostRequest;
import com.obderel.android.business.account.GetCorpCostResponse;
import com.obderel.android.business.account.GetCorpInfoRequest;
import com.obderel.android.business.account.GetCorpInfoResponse;
import com.obderel.android.business.account.GetCorpNoteToolTipRequest;
import com.obderel.android.business.account.GetCorpNoteToolTipResponse;
import com.obderel.android.business.account.GetCorpPayInfoRequest;
import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.business.account.GetCorpRegCodeRequest;
import com.obderel.android.business.account.GetCorpRegCodeResponse;
import com.obderel.android.business.account.GetCorpRegImageCodeRequest;
import com.obderel.android.business.account.GetCorpRegImageCodeResponse;
import com.obderel.android.business.account.GetCorpStuffRequest;
import com.obderel.android.business.account.GetCorpStuffResponse;
import com.obderel.android.business.account.GetInsuranceRequest;
import com.obderel.android.business.account.GetInsuranceResponse;
import com.obderel.android.business.account.GetMemberDeliverRequest;
import com.obderel.android.business.account.GetMemberDeliverResponse;
import com.obderel.android.business.account.GetOperatedApprovalListRequest;
import com.obderel.android.business.account.GetOperatedApprovalListResponse;
import com.obderel.android.business.account.GetPayActiveCodeRequest;
import com.obderel.android.business.account.GetPayActiveCodeResponse;
import com.obderel.android.business.account.GetPaymentMethodRequest;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.account.GetSmsCodeRequest;
import com.obderel.android.business.account.GetSmsCodeResponse;
import com.obderel.android.business.account.GetSourceModeRequest;
import com.obderel.android.business.account.GetSourceModeResponse;
import com.obderel.android.business.account.GetVerificationCodeRequest;
import com.obderel.android.business.account.GetVerificationCodeResponse;
import com.obderel.android.business.account.LogoutRequest;
import com.obderel.android.business.account.LogoutResponse;
import com.obderel.android.business.account.MobileDirectPayRequest;
import com.obderel.android.business.account.MobileDirectPayResponse;
import com.obderel.android.business.account.ResertPasswordRequest;
import com.obderel.android.business.account.ResertPasswordResponse;
import com.obderel.android.business.account.SavePassengerListRequest;
import com.obderel.android.business.account.SavePassengerListResponse;
import com.obderel.android.business.account.SearchPassengersPersonResponse;
import com.obderel.android.business.account.SearchPassengersRequest;
import com.obderel.android.business.account.SetCorpPayInfoRequest;
import com.obderel.android.business.account.SetCorpPayInfoResponse;
import com.obderel.android.business.account.SetCorpPayPwdRequest;
import com.obderel.android.business.account.SetCorpPayPwdResponse;
import com.obderel.android.business.account.ToFindPasswordRequest;
import com.obderel.android.business.account.ToFindPasswordResponse;
import com.obderel.android.business.account.TurnDownApprovalRequest;
import com.obderel.android.business.account.TurnDownApprovalResponse;
import com.obderel.android.business.account.UpdateMobileByOldNumberRequest;
import com.obderel.android.business.account.UpdateMobileByOldNumberResponse;
import com.obderel.android.business.account.UpdatePersonalInformationRequest;
import com.obderel.android.business.account.UpdatePersonalInformationResponse;
import com.obderel.android.business.account.UserInfoRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.obderel.android.business.comm.LoginRequest;
import com.obderel.android.business.comm.LoginResponse;
import com.obderel.android.business.comm.RegisterClientRequest;
import com.obderel.android.business.comm.RegisterClientResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Constants in an interface are implicitly public static final, and the POST annotations need them
 * as compile-time constants. The MobilePay payment paths have no trailing "/api/" segment, unlike
 * the account and approval paths. The method names do not always match their path, for example
 * resetPassword posts to RESERT_PASSWORD and getCorpRegCode posts to GEN_CORP_REG_CODE_NEW.
 * Retrofit sends a request only when the returned Observable is subscribed, and each subscription
 * sends it again.
 */
public interface AccountApi {

    //Login
    final static String LOGIN = "account_1_1/login/api/";
    //Get App Version
    final static String GET_APP_VERSION = "common_1_1/GetAppVersion/api/";
    //Apply CorpAccount
    final static String APPLY_CORP_ACCOUNT = "account_1_3/ApplyCorpAccount/api/";
    //Change Password
    final static String CHANGE_PASSWORD = "account_1_1/ChangePassword/api/";
    //CheckToken
    final static String CHECK_TOKEN = "account_1_1/CheckToken/api/";
    //Get CorpPolicy
    final static String GET_CORP_POLICY = "account_1_1/GetCorpPolicy/api/";
    //Delete Deliver
    final static String DELETE_DELIVER = "account_1_1/DeleteDeliver/api/";
    //Delete MemberPassenger
    final static String DELETE_MEMBER_PASSENGER = "account_1_1/DeleteMemberPassenger/api/";
    //ForgetPassword
    final static String FORGET_PASSWORD = "account_1_1/ForgetPassword/api/";
    //GenForgetPayCode
    final static String GEN_FORGET_PAY_CODE = "account_1_3/GenForgetPayCode/api/";
    //Get BizSummary
    final static String GET_BIZ_SUMMARY = "account_1_1/GetBizSummary_AtAcme/api/";
    //Get CodeByLogin Mobile
    final static String GET_CODE_BY_LOGIN_MOBILE = "account_1_2/GetCodeByLoginMobile/api/";
    //Get Contact
    final static String GET_CONTACT = "account_1_1/GetContact/api/";
    //Get Corp Cost
    final static String GET_CORP_COST = "account_1_1/GetCorpCost/api/";
    //Get CorpInfo
    final static String GET_CORP_INFO = "account_1_0/GetCorpInfo/api/";
    //Get CorpPay Info
    final static String GET_CORP_PAY_INFO = "account_1_1/GetCorpPayInfo/api/";
    //GetCorpStaff
    final static String GET_CORP_STAFF = "account_1_2/GetCorpStaff/api/";
    //Get the company's cost centres
    final static String GET_PUBLIC_CORP_COST_CENTER_INFO = "account_1_1/GetPublicCorpCostCenterInfo/api/";
    //Get MemberDeliver List
    final static String GET_MEMBER_DELIVER_LIST = "account_1_1/GetMemberDeliverList/api/";
    //Get PayActiveCode
    final static String GET_PAY_ACTIVE_CODE = "account_1_1/GetPayActiveCode/api/";
    //GetCorpServerCardList
    final static String GET_CORP_SERVER_CARD_LIST = "account_1_1/GetCorpServerCardList/api/";
    //Get VerificationCode
    final static String GET_VERIFICATION_CODE = "account_1_2/GetVerificationCode/api/";
    //Logout
    final static String LOGOUT = "account_1_1/Logout/api/";
    //ResertPassword
    final static String RESERT_PASSWORD = "account_1_2/ResertPassword/api/";
    //Save PassengerList
    final static String SAVE_PASSENGER_LIST = "account_1_1/SavePassengerList/api/";
    //Search Passengers
    final static String SEARCH_PASSENGERS_BY_PAGE = "account_1_3/SearchPassengersByPage/api/";
    //Set CorpPay Info
    final static String SET_CORP_PAY_INFO = "account_1_1/SetCorpPayInfo/api/";
    //Set CorpPay Password
    final static String SET_CORP_PAY_PWD = "account_1_3/SetCorpPayPwd/api/";
    //To FindPassword
    final static String TO_FIND_PASSWORD = "account_1_2/ToFindPassword/api/";
    //UpdateCropUserBaseByChinaUMSUID
    final static String UPDATE_CROP_USER_BASE_BY_CHINA_UMS_UID = "account_1_1/UpdateCropUserBaseByChinaUMSUID/api/";
    //UpdateMobileByOldNumber
    final static String UPDATE_MOBILE_BY_OLD_NUMBER = "account_1_2/UpdateMobileByOldNumber/api/";
    //Update PersonalInformation
    final static String UPDATE_PERSONAL_INFORMATION = "account_1_3/UpdatePersonalInformation/api/";
    //UserInfo
    final static String GET_USER_LOGIN_INFO = "account_1_4/GetUserLoginInfo/api/";
    //CheckOrderForPay
    final static String NEW_CHECK_ORDER_FOR_PAY = "account_1_3/NewCheckOrderForPay/api/";
    //GetCorpNoteToolTip
    final static String GET_CORP_NOTE_TOOL_TIP = "account_1_4/GetCorpNoteToolTip/api/";
    //GetInsurance
    final static String GET_INSURANCE = "account_1_4/GetInsurance/api/";
    //Register Client
    final static String YUNBA_REGISTER_CLIENT = "account_1_3/YunBaRegisterClient/api/";
    //GenCorpRegCodeNew
    final static String GEN_CORP_REG_CODE_NEW = "account_1_4/GenCorpRegCodeNew/api/";
    //Create CorpRegInfo
    final static String CREATE_CORP_REG_INFO = "account_1_4/CreateCorpRegInfo/api/";
    //GetSourceMode
    final static String GET_SOURCE_MODE = "account_1_4/GetSourceMode/api/";
    //GetApprovalInfo
    final static String GET_APPROVAL_INFO = "User_1_5/GetApprovalInfo/api/";
    //GetApprovalList
    final static String GET_APPROVAL_LIST = "User_1_5/GetApprovalList/api/";
    //GetOperatedApprovalList
    final static String GET_OPERATED_APPROVAL_LIST = "User_1_5/GetOperatedApprovalList/api/";
    //ApprovedApproval
    final static String APPROVED_APPROVAL = "User_1_5/ApprovedApproval/api/";
    //TurnDownApproval
    final static String TURN_DOWN_APPROVAL = "User_1_5/TurnDownApproval/api/";
    //ForwardingApproval
    final static String FORWARDING_APPROVAL = "User_1_5/ForwardingApproval/api/";
    //GetApproval Through OrderID
    final static String GET_APPROVAL_ID_BY_ORDER_ID = "User_1_5/GetApprvoalIDByOrderID/api/";
    //Get CorpReg Img Code
    final static String GET_CORP_REG_IMAGE_CODE = "account_1_4/GetCorpRegImageCode/api/";

    //获取支付方式
    final static String GET_PAYMENT_METHOD = "MobilePay/GetPaymentMethod";
    //订单直接支付
    final static String MOBILE_DIRECT_PAY = "MobilePay/MobileDirectPay";
    //校验支付密码
    final static String CHECK_PAY_PWD = "MobilePay/CheckPayPwd";
    //获取短信验证码
    final static String GET_SMS_CODE = "MobilePay/GetSmsCode";
    //修改支付密码
    final static String CHANGE_PAYMENT_PWD = "MobilePay/ChangePaymentPwd";

    //Login
    @Multipart
    @POST(LOGIN)
    public rx.Observable<LoginResponse> login(
            @Part("Json") LoginRequest loginRequest
    );
    //Get App Version
    @Multipart
    @POST(GET_APP_VERSION)
    public rx.Observable<com.obderel.android.business.comm.GetAppVersionResponse> getAppVersion(
            @Part("Json") com.obderel.android.business.comm.GetAppVersionRequest request
    );
    //Apply CorpAccount
    @Multipart
    @POST(APPLY_CORP_ACCOUNT)
    public rx.Observable<ApplyCorpAccountResponse> applyCorpAccount(
            @Part("Json") ApplyCorpAccountRequest applyCorpAccountRequest
    );
    //Change Password
    @Multipart
    @POST(CHANGE_PASSWORD)
    public rx.Observable<ChangePasswordResponse> changePassword(
            @Part("Json") ChangePasswordRequest changePasswordRequest
    );
    //CheckToken
    @Multipart
    @POST(CHECK_TOKEN)
    public rx.Observable<CheckTokenResponse> checkToken(
            @Part("Json") CheckTokenRequest checkTokenRequest
    );
    //Get CorpPolicy
    @Multipart
    @POST(GET_CORP_POLICY)
    public rx.Observable<CorpPolicyResponse> getCorpPolicy(
            @Part("Json") CorpPolicyRequest corpPolicyRequest
    );
    //Delete Deliver
    @Multipart
    @POST(DELETE_DELIVER)
    public rx.Observable<DeleteDeliverResponse> deleteDeliver(
            @Part("Json") DeleteDeliverRequest deleteDeliverRequest
    );
    //Delete MemberPassenger
    @Multipart
    @POST(DELETE_MEMBER_PASSENGER)
    public rx.Observable<DeleteMemberPassengerResponse> deleteMemberPassenger(
            @Part("Json") DeleteMemberPassengerRequest memberPassengerRequest
    );
    //ForgetPassword
    @Multipart
    @POST(FORGET_PASSWORD)
    public rx.Observable<ForgetPasswordResponse> forgetPassword(
            @Part("Json") ForgetPasswordRequest forgetPasswordRequest
    );
    //GenForgetPayCode
    @Multipart
    @POST(GEN_FORGET_PAY_CODE)
    public rx.Observable<GenForgetPayCodeResponse> genForgetPayCode(
            @Part("Json") GenForgetPayCodeRequest genForgetPayCodeRequest
    );
    //Get CodeByLogin Mobile
    @Multipart
    @POST(GET_CODE_BY_LOGIN_MOBILE)
    public rx.Observable<GetCodeByLoginMobileResponse> getCodeByLoginMobile(
            @Part("Json") GetCodeByLoginMobileRequest codeByLoginMobileRequest
    );
    //Get Contact
    @Multipart
    @POST(GET_CONTACT)
    public rx.Observable<GetContactResponse> getContact(
            @Part("Json") GetContactRequest getContactRequest
    );
    //Get Corp Cost
    @Multipart
    @POST(GET_CORP_COST)
    public rx.Observable<GetCorpCostResponse> getCorpCost(
            @Part("Json") GetCorpCostRequest getCorpCostRequest
    );
    //Get CorpInfo
    @Multipart
    @POST(GET_CORP_INFO)
    public rx.Observable<GetCorpInfoResponse> getCorpInfo(
            @Part("Json") GetCorpInfoRequest getCorpInfoRequest
    );
    //Get CorpPay Info
    @Multipart
    @POST(GET_CORP_PAY_INFO)
    public rx.Observable<GetCorpPayInfoResponse> getCorpPayInfo(
            @Part("Json") GetCorpPayInfoRequest getCorpPayInfoRequest
    );
    //GetCorpStaff
    @Multipart
    @POST(GET_CORP_STAFF)
    public rx.Observable<GetCorpStuffResponse> getCorpStaff(
            @Part("Json") GetCorpStuffRequest getCorpStuffRequest
    );
    //Get the company's cost centres
    @Multipart
    @POST(GET_PUBLIC_CORP_COST_CENTER_INFO)
    public rx.Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfo(
            @Part("Json") GetPublicCorpCostCenterInfoRequest getPublicCorpCostCenterInfoRequest
    );
    //Get MemberDeliver List
    @Multipart
    @POST(GET_MEMBER_DELIVER_LIST)
    public rx.Observable<GetMemberDeliverResponse> getMemberDeliver(
            @Part("Json") GetMemberDeliverRequest memberDeliverRequest
    );
    //Get PayActiveCode
    @Multipart
    @POST(GET_PAY_ACTIVE_CODE)
    public rx.Observable<GetPayActiveCodeResponse> getPayActiveCode(
            @Part("Json") GetPayActiveCodeRequest getPayActiveCodeRequest
    );
    //Get VerificationCode
    @Multipart
    @POST(GET_VERIFICATION_CODE)
    public rx.Observable<GetVerificationCodeResponse> getVerificationCode(
            @Part("Json") GetVerificationCodeRequest getVerificationCodeRequest
    );
    //Logout
    @Multipart
    @POST(LOGOUT)
    public rx.Observable<LogoutResponse> logout(
            @Part("Json") LogoutRequest logoutRequest
    );
    //ResertPassword
    @Multipart
    @POST(RESERT_PASSWORD)
    public rx.Observable<ResertPasswordResponse> resetPassword(
            @Part("Json") ResertPasswordRequest resertPasswordRequest
    );
    //Save PassengerList
    @Multipart
    @POST(SAVE_PASSENGER_LIST)
    public rx.Observable<SavePassengerListResponse> savePassengerList(
            @Part("Json") SavePassengerListRequest savePassengerListRequest
    );
    //Search Passengers
    @Multipart
    @POST(SEARCH_PASSENGERS_BY_PAGE)
    public rx.Observable<SearchPassengersPersonResponse> searchPassengers(
            @Part("Json") SearchPassengersRequest searchPassengersRequest
    );
    //Set CorpPay Info
    @Multipart
    @POST(SET_CORP_PAY_INFO)
    public rx.Observable<SetCorpPayInfoResponse> setCorpPayInfo(
            @Part("Json") SetCorpPayInfoRequest setCorpPayInfoRequest
    );
    //Set CorpPay Password
    @Multipart
    @POST(SET_CORP_PAY_PWD)
    public rx.Observable<SetCorpPayPwdResponse> setCorpPayPwd(
            @Part("Json") SetCorpPayPwdRequest setCorpPayPwdRequest
    );
    //To FindPassword
    @Multipart
    @POST(TO_FIND_PASSWORD)
    public rx.Observable<ToFindPasswordResponse> toFindPassword(
            @Part("Json") ToFindPasswordRequest toFindPasswordRequest
    );
    //UpdateMobileByOldNumber
    @Multipart
    @POST(UPDATE_MOBILE_BY_OLD_NUMBER)
    public rx.Observable<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(
            @Part("Json") UpdateMobileByOldNumberRequest request
    );
    //Update PersonalInformation
    @Multipart
    @POST(UPDATE_PERSONAL_INFORMATION)
    public rx.Observable<UpdatePersonalInformationResponse> updatePersonalInformation(
            @Part("Json") UpdatePersonalInformationRequest request
    );
    //UserInfo
    @Multipart
    @POST(GET_USER_LOGIN_INFO)
    public rx.Observable<UserInfoResponse> getUserInfo(
            @Part("Json") UserInfoRequest request
    );
    //CheckOrderForPay
    @Multipart
    @POST(NEW_CHECK_ORDER_FOR_PAY)
    public rx.Observable<CheckOrderCanPayResponse> checkOrderCanPay(
            @Part("Json") CheckOrderCanPayRequest request
    );
    //GetCorpNoteToolTip
    @Multipart
    @POST(GET_CORP_NOTE_TOOL_TIP)
    public rx.Observable<GetCorpNoteToolTipResponse> getCorpNoteToolTip(
            @Part("Json") GetCorpNoteToolTipRequest request
    );
    //GetInsurance
    @Multipart
    @POST(GET_INSURANCE)
    public rx.Observable<GetInsuranceResponse> getInsurance(
            @Part("Json") GetInsuranceRequest request
    );
    //Register Client
    @Multipart
    @POST(YUNBA_REGISTER_CLIENT)
    public rx.Observable<RegisterClientResponse> registerClient(
            @Part("Json") RegisterClientRequest request
    );
    //GenCorpRegCodeNew
    @Multipart
    @POST(GEN_CORP_REG_CODE_NEW)
    public rx.Observable<GetCorpRegCodeResponse> getCorpRegCode(
            @Part("Json") GetCorpRegCodeRequest request
    );
    //Create CorpRegInfo
    @Multipart
    @POST(CREATE_CORP_REG_INFO)
    public rx.Observable<CreatCorpRegInfoResponse> createCorpRegInfo(
            @Part("Json") CreatCorpRegInfoRequest request
    );
    //GetSourceMode
    @Multipart
    @POST(GET_SOURCE_MODE)
    public rx.Observable<GetSourceModeResponse> getSourceMode(
            @Part("Json") GetSourceModeRequest request
    );
    //GetApprovalInfo
    @Multipart
    @POST(GET_APPROVAL_INFO)
    public rx.Observable<GetApprovalInfoResponse> getApprovalInfo(
            @Part("Json") GetApprovalInfoRequest request
    );
    //GetApprovalList
    @Multipart
    @POST(GET_APPROVAL_LIST)
    public rx.Observable<GetApprovalListResponse> getApprovalList(
            @Part("Json") GetApprovalListRequest request
    );
    //GetOperatedApprovalList
    @Multipart
    @POST(GET_OPERATED_APPROVAL_LIST)
    public rx.Observable<GetOperatedApprovalListResponse> getOperatedApprovalList(
            @Part("Json") GetOperatedApprovalListRequest request
    );
    //ApprovedApproval
    @Multipart
    @POST(APPROVED_APPROVAL)
    public rx.Observable<ApprovedApprovalResponse> approvedApproval(
            @Part("Json") ApprovedApprovalRequest request
    );
    //TurnDownApproval
    @Multipart
    @POST(TURN_DOWN_APPROVAL)
    public rx.Observable<TurnDownApprovalResponse> turnDownApproval(
            @Part("Json") TurnDownApprovalRequest request
    );
    //ForwardingApproval
    @Multipart
    @POST(FORWARDING_APPROVAL)
    public rx.Observable<ForwardingApprovalResponse> forwardingApproval(
            @Part("Json") ForwardingApprovalRequest request
    );
    //GetApproval ID Through OrderID
    @Multipart
    @POST(GET_APPROVAL_ID_BY_ORDER_ID)
    public rx.Observable<GetApprovalIDByOrderIDResponse> getApprovalIdByOrderId(
            @Part("Json") GetApprovalIDByOrderIDRequest request
    );
    //Get Corp RegImgCode
    @Multipart
    @POST(GET_CORP_REG_IMAGE_CODE)
    public rx.Observable<GetCorpRegImageCodeResponse> getCorpRegImageCode(
            @Part("Json") GetCorpRegImageCodeRequest request
    );

    /**
     * 以下支付请求
     */
    //获取支付方式
    @Multipart
    @POST(GET_PAYMENT_METHOD)
    public rx.Observable<GetPaymentMethodResponse> getPaymentMethod(
            @Part("Json") GetPaymentMethodRequest request
    );
    //订单直接支付
    @Multipart
    @POST(MOBILE_DIRECT_PAY)
    public rx.Observable<MobileDirectPayResponse> mobileDirectPay(
            @Part("Json") MobileDirectPayRequest request
    );
    //校验支付密码
    @Multipart
    @POST(CHECK_PAY_PWD)
    public rx.Observable<CheckPayPwdResponse> checkPayPwd(
            @Part("Json") CheckPayPwdRequest request
    );
    //获取短信验证码
    @Multipart
    @POST(GET_SMS_CODE)
    public rx.Observable<GetSmsCodeResponse> getSmsCode(
            @Part("Json") GetSmsCodeRequest request
    );
    //修改支付密码
    @Multipart
    @POST(CHANGE_PAYMENT_PWD)
    public rx.Observable<ChangePaymentPwdResponse> changePaymentPwd(
            @Part("Json") ChangePaymentPwdRequest request
    );

}
