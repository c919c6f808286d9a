/*
 * Stand-in for the support library's LinearLayoutManager (recyclerview-v7 is not served); see
 * RecyclerView. It lays nothing out, so no item is visible.
 */
package android.support.v7.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int findLastVisibleItemPosition() {
        return RecyclerView.NO_POSITION_VALUE;
    }
}
