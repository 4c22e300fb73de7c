/*
 * Stand-in for Facebook Audience Network's native ad: only passed from a wrapped ad to a
 * MediaView, so it has no members.
 */
package com.facebook.ads;

/**
 * Audience Network's NativeAd is built from a Context and placement ID; this one has only the
 * default constructor.
 */
public class NativeAd {
}
