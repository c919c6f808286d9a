/*
 * Holds one cost centre as a tree node with its id, name and parent id, linked to its parent by id
 * rather than by reference.
 */
package com.obderel.android.business.comm;

public class GetCostCenterModel {
    public int CostCenterListId;
    public String CostCenterListName;
    /** Id of the parent centre; 0 for a top-level centre. */
    public int ParentId;

    /** Equal on CostCenterListId, so a centre is found in the breadcrumb path by id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof GetCostCenterModel && ((GetCostCenterModel) o).CostCenterListId == CostCenterListId;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode in step with equals: two centres with id 7 and different
        // names both hash to 7 and count as one.
        return CostCenterListId;
    }
}
