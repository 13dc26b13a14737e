/*
 * Converts a byte color id into a packed 0xRRGGBB int by looking up its RGB triple in a shared
 * palette table.
 */
package unnamed;

import java.util.Hashtable;

public class ColorTable {
	
    private static Hashtable colors = new ColorPalette();
 
	public static int getColor(byte colorID)
	{
	    int col = 0;
	    
	   // An id missing from the palette leaves col at 0. For example, a triple of {255, 128, 0}
	   // packs to 0xFF8000.
	   int[] value = (int[])colors.get(new Byte(colorID));
        
	  if(value != null) col = (value[0] << 16) | (value[1] << 8) | (value[2]);

	  return col;
	}    
}
