/* Stand-in for the support library's DefaultItemAnimator (obfuscated name android.support.v7.widget.af). */
package android.support.v7.widget;

public class af {
}
