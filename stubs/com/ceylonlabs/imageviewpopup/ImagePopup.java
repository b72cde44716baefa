/* Stand-in for the image-popup library's ImagePopup: holds the popup's settings and
   window; the caller builds and shows the popup from layout com.a.a.b_2.b_3.popup. No anonymous classes here:
   the names a_2$1 and a_2$2 belong to the top-level listener classes. */
package com.ceylonlabs.imageviewpopup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class ImagePopup extends ImageView {
    public Context a;
    public PopupWindow b;
    /** Window height and width; 0 means fit the image. */
    public int c;
    public int d;
    /** Close on an image tap; hide the close icon. */
    public boolean e;
    public boolean f;
    private int backgroundColor;

    public ImagePopup(Context context) {
        super(context);
        a = context;
    }

    /** Sets the popup's background colour. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setWindowWidth(int width) {
        d = width;
    }

    public void setWindowHeight(int height) {
        c = height;
    }

    public void setHideCloseIcon(boolean hide) {
        f = hide;
    }

    public void setImageOnClickClose(boolean close) {
        e = close;
    }
}
