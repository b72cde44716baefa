/* Stand-in for the image-popup library's R class (obfuscated name com.a.a.b_2); the values come from com.a.a.R,
   which aapt writes (--extra-packages com.a.a) for layout stubs/res/layout/popup.xml. */
package com.a.a;

public final class b_2 {

    /** R.layout */
    public static final class b_3 {
        public static int popup = R.layout.popup;
    }

    /** R.id */
    public static final class a_2 {
        public static int popup = R.id.popup;
        public static int imageView = R.id.imageView;
        public static int closeBtn = R.id.closeBtn;
    }
}
