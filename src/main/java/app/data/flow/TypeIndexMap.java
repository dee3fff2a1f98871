/*
 * One-based lookup table built once at class load. Ordinals 0 to 7 map to 1 to 8, except that
 * ordinal 6 takes 3, which shifts ordinals 2 to 5 to 4 to 7; any slot past 7 stays 0.
 */
package app.data.flow;

import enums.EnumTable;

public abstract class TypeIndexMap {
   public static final int[] typeIndexes = new int[EnumTable.values(8).length];

   // Maps each type ordinal to its index
   static {
      typeIndexes[0] = 1;
      typeIndexes[1] = 2;
      typeIndexes[6] = 3;
      typeIndexes[2] = 4;
      typeIndexes[3] = 5;
      typeIndexes[4] = 6;
      typeIndexes[5] = 7;
      typeIndexes[7] = 8;
   }
}
