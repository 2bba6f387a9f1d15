/*
 * Builds ToThePointActivity through its whole lifecycle, then drains the main looper so work
 * posted during setup shows on screen before anything is read. Both outputs come from the same
 * decor view: printTexts walks its tree and the view draws itself into an ARGB_8888 bitmap.
 */
package com.dralenix.startrektodoagenda;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The start: launches the app's main activity in Robolectric (its host here), prints the texts on its screen and
 * writes a PNG of the screen to target/start.png. Run with: mvn -B -ntp test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		ToThePointActivity activity = Robolectric.buildActivity(ToThePointActivity.class).setup().get();
		// Without this, views that setup posts to the looper would be missing from both the
		// printout and the image.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		System.out.println("== To The Point: texts on the screen ==");
		printTexts(root);
		// Sized to the decor view as laid out. The Config qualifiers give a 360 by 640 dp screen
		// at xhdpi, which is 2 px per dp.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// try-with-resources closes the stream even if compress throws. The relative path resolves
		// against the working directory, the project root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen written to target/start.png ==");
	}

	/**
	 * Depth-first and pre-order, so texts print in layout order. An INVISIBLE or GONE view cuts
	 * off its whole subtree, and empty TextViews are skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
