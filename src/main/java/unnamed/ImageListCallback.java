/*
 * Accepts an OptionsFragment in its constructor and keeps no reference to it.
 */
package unnamed;

public class ImageListCallback {
	ImageListCallback(OptionsFragment optionsFragment) {
	}
}
