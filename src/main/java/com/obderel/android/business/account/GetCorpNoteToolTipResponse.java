package com.obderel.android.business.account;

public class GetCorpNoteToolTipResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
    public String[] NoteToolTips;

    public GetCorpNoteToolTipResponse() {
    }
}
