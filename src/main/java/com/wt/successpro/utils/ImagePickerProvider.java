/*
 * Subclasses FileProvider with an empty body, so it inherits FileProvider's behavior unchanged.
 */
package com.wt.successpro.utils;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}
