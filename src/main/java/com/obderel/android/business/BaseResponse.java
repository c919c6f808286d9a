/*
 * Plain fields filled from the server's answer; nothing here checks them or gives them defaults.
 */
package com.obderel.android.business;

/**
 * The envelope of every server answer: result "0" is success; otherwise errorCode (numeric text)
 * and errorMsg tell why.
 */
public class BaseResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
}
