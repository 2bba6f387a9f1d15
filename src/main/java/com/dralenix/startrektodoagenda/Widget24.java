package com.dralenix.startrektodoagenda;

/**
 * Schedules MyService24 to run every minute while widgets exist, as Widget21 does for its size.
 */
public class Widget24 extends Widget21 {
	@Override
	Class<?> serviceClass() {
		// The only change from Widget21 is which service gets scheduled.
		return MyService24.class;
	}
}
