/*
 * Previews a header image inside a blue-framed black box with a style label. loadHeader draws the
 * top strip of the named drawable across the whole view and labels it with the name, or with
 * random when the random style is chosen. showLoading draws the frame with a loading message
 * instead. Each call replaces the view's background with a new bitmap of the size given to the
 * constructor.
 */
package com.dralenix.startrektodoagenda;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ViewHeaderFont extends View {

	private Canvas canvas;
	private Bitmap bitmap;
	private int width;
	private int height;
	private Paint whitePaint;
	private Paint textPaint;
	private Paint blackStrokePaint;
	private Paint blackPaint;
	private Paint bluePaint;
	private Paint blueStrokePaint;
	private Paint navyPaint;
	private boolean randomStyle;

	public ViewHeaderFont(Context c, AttributeSet attrs, int w, int h, String headerName, boolean aRandomStyle) {
		super(c, null);

		// colors
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		textPaint = new Paint();
		textPaint.setColor(Color.rgb(255, 255, 150));
		textPaint.setTextSize(20);
		blackPaint = new Paint();
		blackPaint.setColor(Color.BLACK);
		blackStrokePaint = new Paint();
		blackStrokePaint.setColor(Color.BLACK);
		blackStrokePaint.setStrokeWidth(2);
		blackStrokePaint.setStyle(Paint.Style.STROKE);
		navyPaint = new Paint();
		navyPaint.setColor(Color.rgb(0, 0, 175));
		bluePaint = new Paint();
		bluePaint.setColor(Color.BLUE);
		blueStrokePaint = new Paint();
		blueStrokePaint.setColor(Color.BLUE);
		blueStrokePaint.setStrokeWidth(2);
		blueStrokePaint.setStyle(Paint.Style.STROKE);

		this.width = w;
		this.height = h;

		if (bitmap != null)
			bitmap.recycle();

		this.randomStyle = aRandomStyle;
		loadHeader(headerName, this.randomStyle);

	}

	public final void loadHeader(String headerName, boolean randomStyle2) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		// A blue rounded rect inset 3 under a black one inset 5 leaves a 2 px blue frame.
		RectF dest = new RectF(3, 3, width - 3, height - 3);
		canvas.drawRoundRect(dest, 5, 5, bluePaint);
		RectF dest2 = new RectF(5, 5, width - 5, height - 5);
		canvas.drawRoundRect(dest2, 5, 5, blackPaint);

		Resources res = getResources();
		RectF dest3 = new RectF(0, 0, width, height);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 8;
		options.inDither = false; // disable dithering
		options.inPurgeable = true; // make Bitmap purgeable (if not retained by app)
		options.inInputShareable = true; // share references
		options.inTempStorage = new byte[32 * 1024]; // 32K for decoding

		// headerName must be the name of a drawable resource in this package.
		Bitmap b3 = BitmapFactory.decodeResource(res,
				getResources().getIdentifier("com.dralenix.startrektodoagenda:drawable/" + headerName, null, null));

		// only the top strip of the header image
		Rect sRect = new Rect(0, 0 + (0), b3.getWidth(), 0 + ((b3.getHeight() * 175) / 1280));
		canvas.drawBitmap(b3, sRect, dest3, null);
		// The decoded image is recycled right after drawing because only the composed bitmap is
		// kept.
		b3.recycle();

		// The label is drawn at x 25 on baseline y 25 in 20 px light yellow text.
		if (randomStyle2)
			canvas.drawText("style: " + "random", 25, 25, textPaint);
		else
			canvas.drawText("style: " + headerName, 25, 25, textPaint);
		// set background
		setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

	public final void showLoading() {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		RectF dest = new RectF(3, 3, width - 3, height - 3);
		canvas.drawRoundRect(dest, 5, 5, bluePaint);
		RectF dest2 = new RectF(5, 5, width - 5, height - 5);
		canvas.drawRoundRect(dest2, 5, 5, blackPaint);

		// The message's baseline is at y 85, lower than the style label's.
		canvas.drawText("Loading header picker...", 25, 85, textPaint);
		// set background
		setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

}
