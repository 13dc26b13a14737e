package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the 240x320 folder; a missing file gives a small blank image, never null.
 */
public class ImageLoader {

	public static Image loadImage(String name)
	{
		try {
			return Image.createImage("/images/240x320/" + name);
		} catch (Exception e) {
			// Any load error, not only a missing file, gives this 8x8 transparent image.
			return Image.createRGBImage(new int[64], 8, 8, true);
		}
	}

	/**
	 * Nearest-neighbour resample to w x h, keeping the alpha channel.
	 */
	public static Image loadScaledImage(String name, int w, int h)
	{
		Image src = loadImage(name);
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] in = new int[sw * sh];
		src.getRGB(in, 0, sw, 0, 0, sw, sh);
		int[] out = new int[w * h];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				// Integer scaling picks source pixels: stretching 100 columns to 200 reads column
				// i/2.
				out[j * w + i] = in[(j * sh / h) * sw + i * sw / w];
			}
		}
		return Image.createRGBImage(out, w, h, true);
	}
}
