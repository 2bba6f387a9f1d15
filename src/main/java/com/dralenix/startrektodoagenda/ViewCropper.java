/*
 * Shows an image scaled to fit a fixed box on a gray ground, with a stored selection rectangle
 * drawn over it. The constructor loads and fits the image, keeps a copy without the selection in
 * originalBitmap, records the image's data through AgendaUtils, then draws the selection from the
 * tblimages row for resName. refresh redraws from that copy, so the rectangle can follow database
 * changes without reloading the image. Both passes depend on scaledWidth and scaledHeight, which
 * the constructor sets.
 */
package com.dralenix.startrektodoagenda;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import unnamed.AgendaUtils;
import unnamed.DatabaseManager;

public class ViewCropper extends View {

	private Canvas canvas;
	private Bitmap bitmap;
	private int mode = 1;
	private int viewWidth;
	private int viewHeight;
	private Paint blueStrokePaint;
	private Paint navyPaint;
	private Paint whitePaint;
	private Paint textPaint;
	private Paint blackStrokePaint;
	private Paint blackPaint;
	private Paint bluePaint;
	private Paint whiteStrokePaint;
	private Paint grayPaint;
	private int sampleSize;
	private int offsetX, offsetY;
	private Bitmap cachedBitmap;
	private String resName = "";
	private Bitmap originalBitmap;
	/**
	 * Stays -1 until the constructor computes the fitted size, and drawSelection scales the stored
	 * percentages by these values.
	 */
	private float scaledWidth = -1;
	private float scaledHeight = -1;

	public ViewCropper(int aOffsetX, int aOffsetY, Context c, AttributeSet attrs, int w, int h, String RESNAME, String DIRNAME, int sample, Bitmap cache,
			int MODE) {
		super(c, null);

		offsetX = aOffsetX;
		offsetY = aOffsetY;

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
		grayPaint = new Paint();
		grayPaint.setColor(Color.DKGRAY);
		whiteStrokePaint = new Paint();
		whiteStrokePaint.setColor(Color.WHITE);
		whiteStrokePaint.setStrokeWidth(2);
		whiteStrokePaint.setStyle(Paint.Style.STROKE);

		this.viewWidth = w;
		this.viewHeight = h;

		if (bitmap != null)
			bitmap.recycle();

		resName = RESNAME;
		sampleSize = sample;
		cachedBitmap = null;

		mode = 1;

		bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		canvas.drawRect(0, 0, viewWidth, viewHeight, grayPaint);

		scaledWidth = -1;
		scaledHeight = -1;

		Bitmap sBitmap = cachedBitmap;
		if (sBitmap == null)
			sBitmap = AgendaUtils.loadBitmapScaled(viewWidth, viewHeight, c, RESNAME, sampleSize, true);

		int width = sBitmap.getWidth();
		int height = sBitmap.getHeight();

		// fit to width, or to height if too tall
		scaledWidth = viewWidth;
		// Example: in a 400×300 view, an 800×400 image gives height 200, which fits, so it is
		// drawn at 400×200. A 400×800 image would give height 800, too tall, so the height becomes
		// 300 and the width 400×300/800 = 150. The image sits at the top-left, not centred.
		scaledHeight = ((float) scaledWidth * height) / width;
		if (!(scaledHeight <= viewHeight)) {

			scaledHeight = viewHeight;
			scaledWidth = (((float) width * scaledHeight) / height);
		}

		RectF dest = new RectF(0, 0, scaledWidth, scaledHeight);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		canvas.drawBitmap(sBitmap, null, dest, paint);

		// The copy is taken before drawSelection, so originalBitmap holds the image without any
		// rectangle for refresh to start from.
		originalBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
		if (mode == 1) {
			AgendaUtils.storeImageMetadata(resName, c, sampleSize, offsetX, offsetY);
			drawSelection(c, canvas);
		}

		// set background
		setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

	/**
	 * Stored values are percentages of the fitted image: x1, y1, x2 and y2 give the corners, pushx
	 * and pushy shift both corners, and pushshrink pulls each side inward by that percent of the
	 * box width or height. A missing row or any null column draws nothing.
	 */
	private void drawSelection(Context ctx, Canvas canvas) {
		try {
			DatabaseManager dm = new DatabaseManager(ctx);
			try {

				dm.openReadable();
				// Single quotes in resName are doubled so the name stays one SQL string literal.
				Cursor cursor = dm.query("SELECT x1,y1,x2,y2,pushx,pushy,pushshrink from tblimages where resname='"
						+ resName.replace("'", "''") + "';");
				if (cursor.moveToFirst()) {
					String sx1 = cursor.getString(0);
					String sy1 = cursor.getString(1);
					String sx2 = cursor.getString(2);
					String sy2 = cursor.getString(3);
					String spushx = cursor.getString(4);
					String spushy = cursor.getString(5);
					String spushshrink = cursor.getString(6);
					if (sx1 != null && sy1 != null && sx2 != null && sy2 != null && spushx != null && spushy != null && spushshrink != null) {
						// Example with scaledWidth 400: x1 10, x2 60 and pushx 5 give 40+20 = 60
						// and 240+20 = 260, a width of 200. A pushshrink of 10 then moves the
						// sides to 80 and 240.
						float rx1 = (Float.parseFloat(sx1) / 100) * scaledWidth + (Float.parseFloat(spushx) / 100) * scaledWidth;
						float ry1 = ((Float.parseFloat(sy1) / 100) * scaledHeight) + ((Float.parseFloat(spushy) / 100) * scaledHeight);
						float rx2 = (Float.parseFloat(sx2) / 100) * scaledWidth + (Float.parseFloat(spushx) / 100) * scaledWidth;
						float ry2 = ((Float.parseFloat(sy2) / 100) * scaledHeight) + ((Float.parseFloat(spushy) / 100) * scaledHeight);

						float wid = rx2 - rx1;
						float hei = ry2 - ry1;

						float sx1x = rx1 + ((Float.parseFloat(spushshrink) / 100) * (wid));
						float sy1y = ry1 + ((Float.parseFloat(spushshrink) / 100) * (hei));
						float sx2x = rx2 - ((Float.parseFloat(spushshrink) / 100) * (wid));
						float sy2y = ry2 - ((Float.parseFloat(spushshrink) / 100) * (hei));

						// A white outline with a blue one 2 px inside it keeps the selection
						// visible on both light and dark images.
						canvas.drawRect(sx1x, sy1y, sx2x, sy2y, whiteStrokePaint);
						canvas.drawRect(sx1x + 2, sy1y + 2, sx2x - 2, sy2y - 2, blueStrokePaint);
					}
				}

				cursor.close();
				dm.helper.close();

			} catch (Exception e) {
				// Parse or query errors show a short toast with the exception text, while the
				// outer catch silently ignores a failure to create the DatabaseManager.
				Toast.makeText(ctx, "err000: " + e.toString(), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {

		}

	}

	/**
	 * The clean copy already has the view's size, so drawing it over the full view maps 1:1. The
	 * selection is then drawn again from the current database row.
	 */
	public final void refresh(Context ctx) {
		bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);

		RectF dest = new RectF(0, 0, viewWidth, viewHeight);
		Paint paint = new Paint();
		canvas.drawBitmap(originalBitmap, null, dest, paint);

		drawSelection(ctx, canvas);

		// set background
		setBackgroundDrawable(new BitmapDrawable(bitmap));

	}

}
