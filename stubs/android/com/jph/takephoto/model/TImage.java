/*
 * Stand-in for the photo picker library's TImage (not served by any registry here): one picked
 * picture, as a file on this device.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
