/*
 * A plain Gallery subclass with only the inflation constructor, so layouts can name it in XML.
 */
package com.tr.velviza.f;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of the help dialogs' pages (the layouts' gal).
 */
public class BaseGallery extends Gallery {

	public BaseGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
