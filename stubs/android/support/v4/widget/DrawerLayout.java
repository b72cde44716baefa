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
    /**
     * Fixed false here; the library sets it true from API 21, using elevation instead of shadow
     * drawables.
     */
    public static final boolean SET_DRAWER_SHADOW_FROM_ELEVATION = false;  // true: no shadow drawable
    public Drawable mShadowStart;     // as set
    private Drawable shadow;          // resolved shadow drawn beside an open drawer
    private DrawerListener listener;

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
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

    public void resolveShadowDrawables() {
        shadow = mShadowStart;
    }

    // the drawer with that gravity, or null
    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            int s = side(getChildAt(i));
            if (s != 0 && s == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    public void openDrawer(View drawer) {
        // Shown at once and the listener told straight away, whereas the library slides the drawer
        // in and reports onDrawerOpened once it settles.
        if (drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            invalidate();
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(View drawer) {
        if (drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(INVISIBLE);
            invalidate();
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    // with no slide animation, a drawer is visible exactly when it is open
    public static boolean isDrawerVisible(View drawer) {
        return isDrawerOpen(drawer);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Only a left drawer gets a shadow here; the library draws one beside a drawer on either
        // side.
        if (shadow != null && child.getVisibility() == VISIBLE && side(child) == Gravity.LEFT) {
            shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + shadow.getIntrinsicWidth(), child.getBottom());
            shadow.draw(canvas);
        }
        return more;
    }
}
