/*
 * Stand-in for Fresco's start-up entry point. SimpleDraweeView here loads through ImageView
 * itself, so there is no image pipeline to set up and initialize does nothing.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {

    private Fresco() {
    }

    /**
     * Unlike Fresco, no SimpleDraweeView here needs initialize to have run first.
     */
    public static void initialize(Context context, ImagePipelineConfig config) {
    }
}
