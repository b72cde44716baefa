/* Stand-in for the support library's DrawerLayout: a FrameLayout whose layout_gravity="start" child is a drawer shown over the content. */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static boolean c = false;  // true: shadow from elevation, so no shadow drawable
    public Drawable k;                // start-edge shadow, as set
    private Drawable shadow;          // resolved shadow drawn beside an open drawer
    private DrawerListener listener;

    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    // absolute horizontal gravity of a drawer child, 0 for content
    private int side(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        int h = Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g != -1 && (h == Gravity.LEFT || h == Gravity.RIGHT) ? h : 0;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    // resolve the shadow drawables
    public void a() {
        shadow = k;
    }

    // the drawer with that gravity, or null
    public View a(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            int s = side(getChildAt(i));
            if (s != 0 && s == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public static String b(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    // open the drawer
    public void e(View drawer) {
        if (drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            invalidate();
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    // close the drawer
    public void f(View drawer) {
        if (drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(INVISIBLE);
            invalidate();
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    // is the drawer open
    public static boolean g(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    // is the drawer visible: with no slide animation, exactly when it is open
    public static boolean h(View drawer) {
        return g(drawer);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (shadow != null && child.getVisibility() == VISIBLE && side(child) == Gravity.LEFT) {
            shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + shadow.getIntrinsicWidth(), child.getBottom());
            shadow.draw(canvas);
        }
        return more;
    }
}
