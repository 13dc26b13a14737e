/*
 * Checks RecordTable's typed column encoding against a schema built on a throwaway record store.
 * It also checks the filters the stores use to enumerate their records. In each store seeded by
 * stores(), record 1 is the schema, record 2 the marker and record 3 the one data row. So the
 * filter tests can tell the data row apart from the rest by record id alone.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** RecordTable's typed columns, the schema record, and the filters the five stores use. */
@RunWith(EmulatorRunner.class)
public class RecordTableTest {
  /**
   * Set by table() and closed at the end of the test that used it.
   */
  private RecordStore rs;

  /** A new store whose schema (record 1) has every column type, with an unknown type 0 at 7. */
  private RecordTable table() throws Exception {
    // A name derived from the clock gives each table a new store. The modulo keeps the name at 13
    // characters at most, within the 32-character limit on RMS store names.
    rs = RecordStore.openRecordStore("table" + System.nanoTime() % 100000000, true);
    byte[] types = {1, 2, 3, 4, 5, 6, 7, 0, 8};
    RecordSchema s = new RecordSchema(types.length);
    for (int i = 0; i < types.length; i++) {
      s.setType(i, types[i]);
      // Column 3 is left without a name; its values still encode and decode as a Short.
      s.setName(i, i == 3 ? null : "c" + i);
    }
    s.create(rs, -1);
    return new RecordTable(rs);
  }

  /**
   * Renders each cell as Class=value and a Character as its numeric code, so a zero char prints
   * readably.
   */
  private static String row(Object[] r) {
    String s = "";
    for (int i = 0; i < r.length; i++) {
      Object o = r[i];
      s += (o == null ? "null" : o instanceof Character ? "Char=" + (int) ((Character) o).charValue()
          : o.getClass().getSimpleName() + "=" + o) + " ";
    }
    return s;
  }

  @Test
  public void eachColumnTypeIsEncodedAndDecoded() throws Exception {
    RecordTable t = table();
    int a = t.addRecord(new Object[] {Boolean.TRUE, "300", "xyz", new Short((short) -2), "12", new Long(1L << 40), "hi", "x", new Integer(7)});
    int b = t.addRecord(new Object[] {" false ", null, "", "abc", "abc", "abc", null, null, "abc"});
    int c = t.addRecord(new Object[] {"1", Boolean.TRUE, new Character('q'), null, new Long(0x100000005L)});
    // Worked values: "300" stored as a byte wraps to 44, "xyz" keeps only 'x' (120), Integer 7 in
    // the eighth typed column reads back as 7.0, and the unknown type 0 always reads null.
    assertEquals("Boolean=true Byte=44 Char=120 Short=-2 Integer=12 Long=1099511627776 String=hi null Double=7.0 ", row(t.readRecord(a)));
    // Unparseable text such as "abc" and any null become the column's zero value; " false " is
    // trimmed before it is parsed.
    assertEquals("Boolean=false Byte=0 Char=0 Short=0 Integer=0 Long=0 null null Double=0.0 ", row(t.readRecord(b)));
    // A short row fills its missing columns with zero values. The Long 0x100000005 keeps its low
    // 32 bits, 5, in the int column, and Boolean.TRUE becomes byte 1.
    assertEquals("Boolean=true Byte=1 Char=113 Short=0 Integer=5 Long=0 null null Double=0.0 ", row(t.readRecord(c)));
    // writeRecord replaces the whole row, so the nulls reset the earlier values to zero values.
    t.writeRecord(a, new Object[] {null, null, null, null, null, null, "new"});
    assertEquals("Boolean=false Byte=0 Char=0 Short=0 Integer=0 Long=0 String=new null Double=0.0 ", row(t.readRecord(a)));
    rs.closeRecordStore();
  }

  /** The four stores, fresh, each with its marker (record 2) and one row of id 7 (record 3). */
  private static StoreBase[] stores() {
    // Empties every store first, so each store holds exactly its schema, its marker and the row
    // saved below.
    GameDriver.resetStores();
    PlayerStore p = new PlayerStore();
    p.openStore();
    p.savePlayer(new PlayerData(7, "P", "player_1.png", 0, 0, 0, 0, 0));
    LocationStore l = new LocationStore();
    l.initialize();
    l.saveLocation(new CityRecord(7, "L", "city_1.png", 0, 0));
    GameRecordStore g = new GameRecordStore();
    g.openStore();
    g.saveGame(new GameRecord(7, 1, 2, 3, 4L, "c", 5L, 0));
    GuessStore u = new GuessStore();
    u.ensureStore();
    u.saveGuess(new PlayerRecord(7, 1, 2, 3, 4L, 5, 0));
    return new StoreBase[] {p, l, g, u};
  }

  private static String matching(StoreBase s, RecordFilter f) throws Exception {
    // No comparator and no live tracking, so the ids come out in the enumeration's own order; the
    // one-digit ids here join without separators.
    RecordEnumeration e = s.store.enumerateRecords(f, null, false);
    String ids = "";
    while (e.hasNextElement()) {
      ids += e.nextRecordId();
    }
    e.destroy();
    return ids;
  }

  @Test
  public void idFiltersMatchTheirRowAndNeverTheSchemaRecord() throws Exception {
    StoreBase[] s = stores();
    for (int id = 0; id < 100; id++) {
      RecordFilter[] f = {new IdRecordFilter(id), new IdFilter(id), new GameIdFilter(id), new IntMatchFilter(id)};
      for (int i = 0; i < 4; i++) {
        // Id 0 matches only the marker (record 2) and id 7 only the data row (record 3); the
        // schema record 1 never matches.
        assertEquals(s[i].storeName + " id " + id, id == 0 ? "2" : id == 7 ? "3" : "", matching(s[i], f[i]));
      }
    }
    for (int i = 0; i < 4; i++) {
      s[i].closeStore();
    }
  }

  @Test
  public void unsyncedFiltersTakeOnlyTheRows() throws Exception {
    StoreBase[] s = stores();
    // Built with 0, each filter takes only record 3, the row that was saved with 0 in its last
    // field.
    RecordFilter[] f = {new VersionReader(0), new NoteFilter(0), new FormatReader(0), new FieldMatcher(0)};
    for (int i = 0; i < 4; i++) {
      assertEquals(s[i].storeName, "3", matching(s[i], f[i]));
      s[i].closeStore();
    }
  }
}
