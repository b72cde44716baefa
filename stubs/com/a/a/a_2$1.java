/* Stand-in for the image-popup library's close-button listener (top-level class com.a.a.a_2$1): dismisses the popup. */
package com.a.a;

import com.ceylonlabs.imageviewpopup.ImagePopup;

import android.view.View;

public class a_2$1 implements View.OnClickListener {
    private final ImagePopup popup;

    public a_2$1(ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.b.dismiss();
    }
}
