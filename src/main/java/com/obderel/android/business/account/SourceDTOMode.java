/*
 * Holds one field, sourceTel, a telephone number kept as text.
 */
package com.obderel.android.business.account;

public class SourceDTOMode {
    public String sourceTel;
}
