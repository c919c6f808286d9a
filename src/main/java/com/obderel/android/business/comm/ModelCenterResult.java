/*
 * Holds the flat list of cost centres; parents are linked by ParentId.
 */
package com.obderel.android.business.comm;

import java.util.ArrayList;

public class ModelCenterResult {
    public ArrayList<GetCostCenterModel> costCenterModels;
}
