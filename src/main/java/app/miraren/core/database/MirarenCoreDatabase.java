/*
 * Holds one shared cached thread pool, created when the class loads.
 */
package app.miraren.core.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MirarenCoreDatabase {
   public static final ExecutorService executor = Executors.newCachedThreadPool();
}
