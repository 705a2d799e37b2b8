/*
 * Two concurrent maps keyed by ad unit id, so entries can be updated from several threads without
 * an outer lock; neither map accepts null keys or values.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/** Per ad unit: the last download time and the count of pcc events. */
public final class AdUnitStats {
    public final ConcurrentHashMap<String, Long> downloadTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> pccCounts = new ConcurrentHashMap<>();
}
