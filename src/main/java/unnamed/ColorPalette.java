/*
 * Lookup table from Byte colour codes to RGB triples, each an int[3] of red, green and blue from 0
 * to 255, filled once in the constructor.
 */
package unnamed;

import java.util.Hashtable;

final class ColorPalette extends Hashtable
  {

    ColorPalette ()
    {

      // Keys are Byte objects, so lookups need new Byte(code), not an int.
      put (new Byte ((byte)1), new int[]
           {0, 0, 0});
      put (new Byte ((byte)4), new int[]
           {255, 255, 255});
      put (new Byte ((byte)5), new int[]
           {190, 190, 190});
      put (new Byte ((byte)2), new int[]
           {205, 92, 92});
      put (new Byte ((byte)3), new int[]
           {30, 144, 255});
    
      put (new Byte ((byte)3), new int[]
           {85, 107, 47});
    }
  }
