/*
 * Pairs a name with an integer; the defaults are an empty name and -1.
 */
package unnamed;

public final class NamedValue {

   public String  name;
   public int     value;

   public NamedValue() {
      this.name = "";
      this.value = -1;
   }

   public NamedValue( String s, int v ) {
      this.name = s;
      this.value = v;
   }

}
