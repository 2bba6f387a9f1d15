/*
 * An empty view that passes only its context to View, ignoring the attributes.
 */
package com.dralenix.startrektodoagenda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPreview extends View {

	public ViewPreview(Context context, AttributeSet attrs) {
		super(context, null);

	}

}
