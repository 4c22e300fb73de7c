/*
 * Stand-in for Fresco's image pipeline configuration and its builder: it takes the one option
 * the app sets (downsampling), which the stand-in image view has no use for.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {

    private ImagePipelineConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        /**
         * The flag is dropped, unlike in Fresco's builder, which records it for the pipeline.
         */
        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
