/* Stand-in for the image-popup library's ImagePopup: holds the popup's settings and window; the caller builds
   and shows the popup from layout com.ceylonlabs.imageviewpopup.R.layout.popup. */
package com.ceylonlabs.imageviewpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class ImagePopup extends ImageView {
    public Context context;
    public PopupWindow popupWindow;
    /** Window height and width; 0 means fit the image. */
    public int windowHeight;
    public int windowWidth;
    /** Close on an image tap; hide the close icon. */
    public boolean imageOnClickClose;
    public boolean hideCloseIcon;
    private int backgroundColor;

    public ImagePopup(Context context) {
        super(context);
        this.context = context;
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
        windowWidth = width;
    }

    public void setWindowHeight(int height) {
        windowHeight = height;
    }

    public void setHideCloseIcon(boolean hide) {
        hideCloseIcon = hide;
    }

    public void setImageOnClickClose(boolean close) {
        imageOnClickClose = close;
    }

    /** The close-button listener: dismisses the popup. */
    public static class CloseClickListener implements View.OnClickListener {
        private final ImagePopup popup;

        public CloseClickListener(ImagePopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            popup.popupWindow.dismiss();
        }
    }

    /** The image listener: dismisses the popup, as CloseClickListener does. */
    public static class ImageClickListener extends CloseClickListener {

        public ImageClickListener(ImagePopup popup) {
            super(popup);
        }
    }
}
