/*
 * Stand-in for Fresco's SimpleDraweeView: an ImageView that shows the URI it is given through
 * ImageView.setImageURI. A null URI string clears the image.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        // ImageView reads the URI at once and cannot fetch http addresses, which Fresco loads in
        // the background.
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }
}
