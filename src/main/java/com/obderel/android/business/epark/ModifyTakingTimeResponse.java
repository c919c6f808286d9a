package com.obderel.android.business.epark;

public class ModifyTakingTimeResponse {
    public ModifyTakingTimeResponse() {
    }
}
