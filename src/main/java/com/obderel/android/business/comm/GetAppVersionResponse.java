/*
 * Carries the server's Android version record; unlike the other responses here it extends no
 * BaseResponse.
 */
package com.obderel.android.business.comm;

public class GetAppVersionResponse {
    public String mTMC_AndroidNewVersion;
    public int mTMC_AndroidNewVersionCode;
    public String mTMC_AndroidNewVersionUrl;
    public String mTMC_AndroidNewVersionExplain;
    public int mTMC_AndroidCurrentVersionCode;
}
