/*
 * Renders text either in a Font returned by getFont or in an image-strip font loaded by add. For
 * an image font, add reads the strip image and a hex metrics resource into fontData, keyed by the
 * font type byte. glyph crops single characters from the strip on demand and keeps them in a cache
 * of at most 100 entries. charWidth, measure and stringWidth add each glyph's pre and post space
 * to its cropped width, and drawString uses those widths to advance the pen one character at a
 * time. Call add for a type before any image-font method uses it, because those methods expect its
 * fontData entry to exist.
 */
package unnamed;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Config extends Fonts
  {

    /**
     * Returns true only when it loaded the font. info comes from cache under the same Byte key:
     * element 0 names the strip image under fonts/ and element 1 names the metrics file under
     * /images/240x320/fonts/.
     */
    public final boolean add (final byte type)
    {

      if (fontData.containsKey (new Byte (type)) || getFont (type) != null)
        return false;
      final Object[] data = new Object[3];
      final Object[] info = (Object[])cache.get (new Byte (type));
      final String fontName = "fonts/" + (String)info[0];
      final String desc = "/images/240x320/fonts/" + (String)info[1];

      data[0] = ImageLoader.loadImage (fontName);
      data[1] = parseMetrics (desc);
      // The line height is the full height of the strip image, and each glyph is cropped at this
      // height.
      data[2] = new Integer (((Image)data[0]).getHeight () - 0);
      fontData.put (new Byte (type), data);
      return true;
    }

    // Each glyph takes 22 hex characters: code, start, end, signed pre and post space
    private int[][] parseMetrics (final String desc)
    {
      final String metricsString = readResource (desc);
      int ss = 123456;
      int[][] metrics = null;

      // Fewer than 22 characters means there is no complete record, so null is returned as the
      // metrics.
      if (metricsString.length () < 22)
        return metrics;

      // ss is the index of the last record: 220 characters give 10 records, so ss is 9.
      ss = metricsString.length () / 22 - 1;
      // firstChar and lastChar hold the font being parsed; lookups take a font's first code from
      // its own row 0, metrics[0][0].
      firstChar = Integer.parseInt (metricsString.substring(0, 4).trim (), 16);
      // lastChar comes from the last record, so records are expected in ascending code order, and
      // the table spans firstChar to lastChar.
      lastChar = Integer.parseInt (metricsString.substring (ss * 22
          , 4 + ss * 22).trim (),
        16);
      // Rows for codes between firstChar and lastChar that have no record stay all zero.
      metrics = new int[lastChar - firstChar + 1][5];

      for (int i = 0; i < metricsString.length () / 22; i++)
        {
          // The row index is the record's code minus firstChar. For the record
          // 0041000A00120000110002 with firstChar 0x41, k is 0 and the row becomes code 65, start
          // 10, end 18, pre space 1 and post space -2.
          final int k = Integer.parseInt (metricsString
              .substring (0 + i * 22, 4 + i * 22).trim (), 16)
                          - firstChar;
          metrics[k][0] = Integer
              .parseInt (metricsString.substring (0 + i * 22
              , 4 + i * 22).trim (),
              16);
          metrics[k][1] = Integer
              .parseInt (metricsString.substring (4 + i * 22
              , 8 + i * 22).trim (),
              16);
          metrics[k][2] = Integer
              .parseInt (metricsString.substring (8 + i * 22
              , 12 + i * 22)
                  .trim (),
                  16);

          // The single sign digit is parsed as decimal: 0 keeps the next four hex digits positive
          // and any other digit negates them.
          int m = Integer.parseInt (metricsString.substring (12 + i * 22,
            13 + i * 22));

          if (m == 0)
            metrics[k][3] = Integer.parseInt (metricsString
                .substring (13 + i * 22, 17 + i * 22).trim (), 16);

          else
            metrics[k][3] = -Integer.parseInt (metricsString
                .substring (13 + i * 22, 17 + i * 22).trim (), 16);
          m = Integer.parseInt (metricsString.substring (17 + i * 22,
            18 + i * 22));

          if (m == 0)
            metrics[k][4] = Integer.parseInt (metricsString
                .substring (18 + i * 22, 22 + i * 22).trim (), 16);
          else
            {
              metrics[k][4] = -Integer.parseInt (metricsString
                  .substring (18 + i * 22, 22 + i * 22).trim (), 16);
            }
        }

      return metrics;
    }

    /**
     * Packs type, character and flags as type<<24 | c<<8 | flags and uses the decimal text as the
     * cache key. Type 61, 'A' and flags 0 give 61*16777216 + 65*256 = 1023426816.
     */
    private static final String glyphKey (final byte type, final char c, final int flags)
    {
      final int key = type << 24 | c << 8 | flags;

      return Integer.toString (key);
    }

    private Image glyph (final byte type, final char c, final byte flags)
    {

      if (glyphCache.get (glyphKey (type, c, flags)) == null)
        {
          // At 100 entries, the first key the cache's enumeration yields is removed before the new
          // glyph is added, so the size stays at 100.
          if (glyphCache.size () == 100)
            {
              final Enumeration e = glyphCache.keys ();
              final String keyToRemove = (String)e.nextElement ();
              glyphCache.remove (keyToRemove);
            }

          final Object[] data = (Object[])fontData.get (new Byte (type));
          final Image font = (Image)data[0];
          final int[][] metrics = (int[][])data[1];
          final int fontHeight = ((Integer)data[2]).intValue ();
          // Rows are indexed by c minus the font's first code, metrics[0][0]. A character outside
          // the parsed range gives an index outside the table.
          final int sx = metrics[c - metrics[0][0]][1];
          final int sy = 0;
          // The width is end minus start minus one, so start 10 and end 18 give a 7-pixel glyph.
          // flags changes only the cache key here, not the crop.
          final int sw = metrics[c - metrics[0][0]][2] - sx - 1;
          final int sh = fontHeight;
          final Image glyph = Image.createImage (font, sx, sy, sw, sh, 0);

          glyphCache.put (glyphKey (type, c, flags), glyph);
        }
      return (Image)glyphCache.get (glyphKey (type, c, flags));
    }

    /**
     * Gives the same sum as stringWidth but passes the caller's flags, so glyphs are fetched and
     * cached under those flags.
     */
    private int measure (final String s, final byte type,
                         final byte flags)
    {
      final Font font = getFont (type);

      if (font != null)
        {
          return font.stringWidth (s);
        }
      int result = 0;

      for (int i = 0; i < s.length (); i++)
        result += charWidth (s.charAt (i), type, flags);
      return result;
    }

    public final int stringWidth (final String s, final byte type)
    {
      final Font font = getFont (type);

      if (font != null)
        return font.stringWidth (s);
      int result = 0;

      for (int i = 0; i < s.length (); i++)
        result += charWidth (s.charAt (i), type, (byte)0);
      return result;
    }

    public final int charWidth (final char c, final byte type,
                                final byte flags)
    {
      final Font font = getFont (type);

      if (font != null)
        return font.charWidth (c);
      final Object data[] = (Object[])fontData.get (new Byte (type));
      final int[][] metrics = (int[][])data[1];
      final int preSpace = metrics[c - metrics[0][0]][3];
      final int postSpace = metrics[c - metrics[0][0]][4];
      final Image glyph = glyph (type, c, flags);

      // For the example row (pre 1, width 7, post -2) the advance is 1 + 7 - 2 = 6 pixels.
      return preSpace + glyph.getWidth () + postSpace;
    }

    public final int getHeight (final byte type)
    {
      final Font font = getFont (type);

      if (font != null)
        return font.getHeight ();
      // For an image font the height is the strip height stored by add.
      final Object[] data = (Object[])fontData.get (new Byte (type));

      return ((Integer)data[2]).intValue ();
    }

    public final void drawString (final Graphics graphics, final String s,
                                  final byte type, final byte flags,
                                  int x, final int y,
                                  final int anchor)
    {
      final Font font = getFont (type);

      // The Font path draws the whole string in one call, coloured by ColorTable for flags. The
      // image path below draws glyph images, where flags is used only in the cache key.
      if (font != null)
        {
          graphics.setFont (font);
          graphics.setColor (ColorTable.getColor (flags));
          graphics.drawString (s, x, y, anchor);
          return;
        }
      // Anchor 17 moves the start left by half the measured width and anchor 24 by the whole
      // width. For a 60-pixel string at x 100, the start becomes 70 or 40.
      if (anchor == 17)
        x -= measure (s, type, flags) / 2;
      else if (anchor == 24)
        x -= measure (s, type, flags);

      // The two masks clear bits 0x11 and then 0x18 before drawChar gets the anchor. 17 and 24
      // both become 0 and 20 stays 4, so drawChar's own 17 and 24 shifts do not repeat the shift
      // made above.
      int top_bottom;
      top_bottom = anchor;
      top_bottom &= ~0x11;
      int h_centered;

      h_centered = top_bottom;
      h_centered &= ~0x18;

      for (int i = 0; i < s.length (); i++)
        {
          final char c = s.charAt (i);
          final Object[] data = (Object[])fontData
              .get (new Byte (type));

          // The pre space only offsets where the glyph is drawn. The pen then advances by the full
          // charWidth, which already includes pre and post space.
          final int preSpace = data == null
              ? 0 : ((int[][])data[1])[c - ((int[][])data[1])[0][0]][3];
          drawChar (graphics, c, x + preSpace, y, type,
              flags, h_centered);
          x += charWidth (s.charAt (i), type, flags);
        }
    }

    private void drawChar (final Graphics graphics, final char c, int x,
                           final int y, final byte type, final byte flags,
                           final int anchor)
    {
      final Font font = getFont (type);

      if (font != null)
        {
          graphics.setFont (font);
          graphics.setColor (ColorTable.getColor (flags));
          graphics.drawChar (c, x, y, anchor);
          return;
        }
      if (anchor == 17)
        x -= charWidth (c, type, flags) / 2;
      else if (anchor == 24) x -= charWidth (c, type, flags);
      graphics.drawImage (glyph (type, c, flags), x, y, 0);
    }

    public final void drawStringClipped (final Graphics graphics, final String s,
                                         final byte type, final byte flags,
                                         final int x, final int y,
                                         final int anchor, final int maxWidth)
    {
      // Drops characters from the end, re-measuring the whole prefix each time, until it fits in
      // maxWidth, then draws it with anchor 0 whatever anchor was passed. maxWidth must not be
      // negative, or ln falls below zero and substring throws.
      int ln = s.length ();

      while (measure (s.substring (0, ln), type, flags) > maxWidth)
        ln--;
      drawString (graphics, s.substring (0, ln), type, flags, x, y, 0);
    }

    private String readResource (final String name)
    {
      // Reads one byte at a time and turns each byte into one char without charset decoding, which
      // suits the ASCII hex metrics. Any exception, including a null stream for a missing
      // resource, is printed and null is returned. close is tried in finally and its failures are
      // ignored.
      final InputStream s = getClass ().getResourceAsStream (name);

      try
        {
          final StringBuffer buffer = new StringBuffer ();
          int ch;

          while ((ch = s.read ()) != -1)
            {
              buffer.append ((char)ch);
            }

          return buffer.toString ();
        }
      catch (final Exception ex)
        {
          ex.printStackTrace ();
        }
      finally
        {
          try
            {
              s.close ();
            }
          catch (final Exception ex)
            {
            }
        }

      return null;
    }

    private int firstChar = 65535;

    private int lastChar;

    /**
     * Maps a Byte font type to Object[3]: the strip Image, the int[][] metrics rows of {code,
     * start, end, pre, post}, and the Integer height.
     */
    private Hashtable fontData;

    /**
     * Cache of cropped glyph Images keyed by glyphKey strings, trimmed by glyph to 100 entries.
     */
    private OrderedMap glyphCache;

    public Config ()
    {
      lastChar = 0;
      fontData = new Hashtable ();
      glyphCache = new OrderedMap (100);
    }
  }
