/*
 * Draws a square checkbox as the view's background bitmap: a rounded frame in the theme colour for
 * key, filled with its theme background, with an X when the value is 1. drawCheckbox can be called
 * again to redraw with a new value.
 */
package com.dralenix.startrektodoagenda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AgendaUtils;

public class ViewCheckbox extends View {
	private Canvas canvas;
	private Bitmap bitmap;
	private int size;
	private Paint fillPaint;
	private Paint strokePaint;
	private Paint backgroundPaint;
	private String key = "";

	public ViewCheckbox(Context c, AttributeSet attrs, int size, int value, String key) {
		super(c, null);
		this.size = size;

		if (bitmap != null)
			bitmap.recycle();
		this.key = key;

		fillPaint = new Paint();
		fillPaint.setColor(AgendaUtils.themeColor(this.key));

		strokePaint = new Paint();
		strokePaint.setColor(AgendaUtils.themeColor(this.key));
		strokePaint.setStrokeWidth(2);
		strokePaint.setStyle(Paint.Style.STROKE);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(AgendaUtils.themeBackground(this.key));

		drawCheckbox(value);
	}

	/**
	 * Each call makes a new size-by-size bitmap. For size 20 the frame spans 3 to 17 and the inner
	 * fill 5 to 15, leaving a 2 px border, and the X runs 4 to 16 corner to corner. Any value
	 * other than 1 draws no X.
	 */
	public final void drawCheckbox(int value) {

		bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);

		RectF dest = new RectF(3, 3, size - 3, size - 3);
		canvas.drawRoundRect(dest, 5, 5, fillPaint);
		RectF dest2 = new RectF(5, 5, size - 5, size - 5);
		canvas.drawRoundRect(dest2, 5, 5, backgroundPaint);

		if (value == 1) {
			canvas.drawLine(4, 4, size - 4, size - 4, strokePaint);
			canvas.drawLine(size - 4, 4, 4, size - 4, strokePaint);
		}

		// set background of the view, not image
		setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

}
