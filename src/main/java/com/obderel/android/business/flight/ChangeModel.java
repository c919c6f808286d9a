package com.obderel.android.business.flight;

import java.io.Serializable;

public class ChangeModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public ChangeModel() {
    }
}
