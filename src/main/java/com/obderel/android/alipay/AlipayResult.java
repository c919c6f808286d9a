/*
 * Once parse() is called, splits a raw result string into resultStatus, memo and orderId by text
 * search. Before parse(), for a null raw string, or for a missing field, the getters return null.
 */
package com.obderel.android.alipay;

/**
 * The wallet's raw answer, e.g. {@code resultStatus={9000};memo={};result={...};orderId={A1,B2}}
 * (AlipayTask appends the orderId part). parse() splits it into its fields.
 */
public class AlipayResult {
    private final String raw;
    private String resultStatus;
    private String memo;
    private String orderIds;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        resultStatus = valueOf("resultStatus");
        memo = valueOf("memo");
        orderIds = valueOf("orderId");
    }

    /** The text between "key={" and the "}" that ends the field (followed by ";" or the end). */
    private String valueOf(String key) {
        String marker = key + "={";
        // Matching only at the start of the string or right after ";" keeps a key from matching
        // inside another key's name.
        int start = raw.startsWith(marker) ? 0 : raw.indexOf(";" + marker);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(marker, start) + marker.length();
        // For example, orderId={A1,B2} is the last field and has no "};" after it, so the final
        // "}" ends it, giving A1,B2.
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderIds() {
        return orderIds;
    }
}
