/*
 * An empty view that passes only its context to View, ignoring the attributes.
 */
package com.dralenix.startrektodoagenda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewListFlipper extends View {

	public ViewListFlipper(Context c, AttributeSet attrs) {
		super(c, null);
	}

}
