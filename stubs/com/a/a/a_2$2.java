/* Stand-in for the image-popup library's image listener (top-level class com.a.a.a_2$2): dismisses the popup, as a_2$1 does. */
package com.a.a;

import com.ceylonlabs.imageviewpopup.ImagePopup;

public class a_2$2 extends a_2$1 {

    public a_2$2(ImagePopup popup) {
        super(popup);
    }
}
