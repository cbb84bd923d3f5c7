/*
 * Keeps the latest set of GateKeeper flags for each app id, keyed by flag name, in concurrent
 * maps.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperRegistry {

    private val registry: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    /**
     * Returns null for an unknown app id; otherwise returns a new list the caller may change
     * without touching the registry.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = registry[appId] ?: return null
        return ArrayList<GateKeeper>(gateKeepers.size).also { result ->
            gateKeepers.entries.forEach { entry ->
                result.add(entry.value)
            }
        }
    }

    /**
     * Replaces the app's whole map at once, and a later duplicate name in the list overwrites an
     * earlier one.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        registry[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach { gateKeeper ->
                this[gateKeeper.name] = gateKeeper
            }
        }
    }
}
