/* Stand-in for the support library's DefaultItemAnimator; RecyclerView's rows here do not move, so it animates nothing. */
package android.support.v7.widget;

public class DefaultItemAnimator {
}
