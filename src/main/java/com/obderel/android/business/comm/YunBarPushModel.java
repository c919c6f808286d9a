package com.obderel.android.business.comm;

import java.io.Serializable;

public class YunBarPushModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public YunBarPushModel() {
    }
}
