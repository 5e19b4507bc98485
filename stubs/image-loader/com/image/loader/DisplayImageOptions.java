/*
 * Stand-in for the display options of the image-loading library the app was built with (referred
 * to in the first commit under the obfuscated name com.a.a.d). Not served by any registry, so this
 * small replacement holds just what the app's calls need.
 */
package com.image.loader;

/**
 * How {@link ImageLoader} shows an image: the drawable shown while the image loads and when it
 * cannot be had.
 */
public class DisplayImageOptions {

    private final int stubImageRes;

    /**
     * @param stubImageRes drawable resource shown until the image arrives, or 0 for none
     */
    public DisplayImageOptions(int stubImageRes) {
        this.stubImageRes = stubImageRes;
    }

    public int getStubImageRes() {
        return stubImageRes;
    }
}
