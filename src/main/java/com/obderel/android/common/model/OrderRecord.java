/*
 * Realm-stored order number and trade source, with Lombok-generated getters and setters.
 */
package com.obderel.android.common.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class OrderRecord extends RealmObject {
    private String orderNo;
    private int tradeSource;
}
