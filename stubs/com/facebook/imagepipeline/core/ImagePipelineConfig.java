/*
 * Stand-in for Fresco's image pipeline configuration and its builder: it holds the one option
 * the app sets (downsampling).
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    private final boolean downsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        downsampleEnabled = builder.downsampleEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private boolean downsampleEnabled;

        private Builder() {
        }

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            this.downsampleEnabled = downsampleEnabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
