/*
 * Holds the label text and value text for one display row; both fields are public and can be
 * changed.
 */
package com.obderel.android.epark.model;

/**
 * One labelled row of the park order detail list.
 */
public class ParkOrderItem {
    public String label;
    public String value;

    public ParkOrderItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
