/*
 * Stand-in for the app's backend: the methods of one area of the app (account, roadside, tour...),
 * one file an area, each listed once in Areas.
 */
package stubserver;

public interface Area {
    /** Adds the area's methods to the registry; may put the data the area starts with in the store. */
    void register(Registry registry, Store store);
}
