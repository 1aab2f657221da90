/*
 * Maps a numeric method id to a module id through a static table of inclusive ranges, then runs
 * the Command stored for that module in a static SparseArray. dispatch is the entry point, and
 * LazyValue calls it to resolve values by id. Reads of the array are synchronized on the class.
 * Any failure along the way, including an id outside every range, comes back as null rather than
 * an exception.
 */
package com.cm.plugincluster.commander;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

public class ModuleRouter {

  /**
   * Keyed by the module ids from the ranges table; read only under the class lock in findModule.
   */
  private static SparseArray<Command> modules;
  private static boolean debug;
  /**
   * Searched in order, and the first entry whose inclusive start..end holds the id wins, so where
   * entries repeat, the earlier one decides. For example, 0x10007A (1048698) lies in
   * 1048576..1114111 and maps to module 1. A module id of 0 is treated as no match.
   */
  private static Range[] ranges = new Range[]{
          new Range(1048576, 1114111, 1),
          new Range(1114112, 1122303, 2),
          new Range(1122304, 1130495, 3),
          new Range(1130496, 1138687, 4),
          new Range(1138688, 1146879, 5),
          new Range(1146880, 1155071, 6),
          new Range(1155072, 1163263, 7),
          new Range(1163264, 1171455, 8),
          new Range(1171456, 1179647, 9),
          new Range(1179648, 1187839, 10),
          new Range(1187840, 1196031, 11),
          new Range(1196032, 1204223, 12),
          new Range(1204224, 1212415, 13),
          new Range(1212416, 1220607, 14),
          new Range(1220608, 1228799, 15),
          new Range(1228800, 1236991, 16),
          new Range(1236992, 1245183, 17),
          new Range(1245184, 1253375, 18),
          new Range(1253376, 1261567, 19),
          new Range(1294336, 1302527, 24),
          new Range(1261568, 1269759, 20),
          new Range(1277952, 1286143, 22),
          new Range(1286144, 1294335, 23),
          new Range(1302528, 1310719, 32),
          new Range(1433600, 1441791, 28),
          new Range(1441792, 1449983, 29),
          new Range(1515520, 1523711, 30),
          new Range(1310720, 1318911, 26),
          new Range(1318912, 1327103, 27),
          new Range(1572864, 1581055, 33),
          new Range(1581056, 1589247, 34),
          new Range(1589248, 1597439, 35),
          new Range(1597440, 1605631, 36),
          new Range(1605632, 1613823, 37),
          new Range(1654784, 1662975, 54),
          new Range(1605632, 1613823, 37),
          new Range(1638400, 1646591, 39),
          new Range(1646592, 1654783, 38),
          new Range(2162688, 2170879, 48),
          new Range(2170880, 2179071, 49),
          new Range(1671168, 1679359, 43),
          new Range(2097152, 2105343, 42),
          new Range(1605632, 1613823, 37),
          new Range(2105344, 2113535, 44),
          new Range(2113536, 2121727, 45),
          new Range(2121728, 2129919, 46),
          new Range(2129920, 2138111, 47),
          new Range(2179072, 2187263, 50),
          new Range(2187264, 2195455, 51),
          new Range(2236416, 2244607, 53),
          new Range(2228224, 2236415, 52),
          new Range(2285568, 2293759, 55),
          new Range(2277376, 2285567, 56),
          new Range(2260992, 2269183, 59),
          new Range(2269184, 2277375, 60),
          new Range(2301952, 2310143, 61),
          new Range(2326528, 2334719, 64),
          new Range(2318336, 2326527, 63),
          new Range(2310144, 2318335, 62),
          new Range(2228224, 2236415, 52),
          new Range(2383872, 2392063, 70),
          new Range(2392064, 2400255, 71),
          new Range(2383872, 2392063, 70),
          new Range(2392064, 2400255, 71),
          new Range(2375680, 2383871, 69),
          new Range(2408448, 2416639, 73),
          new Range(2400256, 2408447, 72),
          new Range(2416640, 2424831, 75),
  };
  private static long lastUpdate = 0;
  private static final long timeoutMillis = TimeUnit.MINUTES.toMillis(1);

  static {
    modules = new SparseArray();
    debug = false;
  }

  /**
   * Returns null when no Command is stored under the id.
   */
  private static Command findModule(int moduleId) {
    synchronized (ModuleRouter.class) {
      Command result = modules.get(moduleId);
      return result;
    }
  }

  /**
   * Resolves the module, runs its Command and returns what execute returns. The unknown-module
   * RuntimeException is thrown inside the try and caught just like a NoSuchMethodException from
   * execute. Callers therefore see null for unknown ids, missing modules and failures alike.
   */
  public static Object dispatch(int methodId, Object... paramMap) {
    try {
      int moduleId = 0;
      Range[] table = ranges;
      int count = table.length;
      for (int i = 0; i < count; i++) {
        Range item = table[i];
        if (item.start > methodId || methodId > item.end)
          continue;
        moduleId = item.moduleId;
        break;
      }
      if (moduleId == 0)
        throw new RuntimeException("Unknow Commander Module!");
      Command cmd = findModule(moduleId);
      if (cmd != null) {
        return cmd.execute();
      }
      if (debug) {
        Integer.toHexString(methodId);
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Both bounds are inclusive; if start exceeds end, the entry never matches.
   */
  private static final class Range {
    public int start;
    public int end;
    public int moduleId;

    Range(int start, int end, int moduleId) {
      this.start = start;
      this.end = end;
      this.moduleId = moduleId;
    }
  }

}
