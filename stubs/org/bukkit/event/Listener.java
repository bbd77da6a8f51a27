// Stand-in for Bukkit's mark on classes that handle events.
package org.bukkit.event;

public interface Listener {
}
