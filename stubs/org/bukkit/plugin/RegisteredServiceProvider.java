// Stand-in for Bukkit's registered service provider.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {
}
