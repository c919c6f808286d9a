package com.obderel.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.obderel.android.common.model.OrderRecord;

/**
 * Keeps the numbers of orders paid through the wallet, one entry per order number, with the trade
 * source (1 flight, 2 hotel, 3 train, 4 other) as its value. Saving a number again replaces its entry.
 */
public class OrderRecordStore {
    public static final String PREFERENCES = "order_records";

    private final SharedPreferences preferences;

    public OrderRecordStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(OrderRecord record) {
        preferences.edit().putInt(record.getOrderNo(), record.getTradeSource()).apply();
    }
}
