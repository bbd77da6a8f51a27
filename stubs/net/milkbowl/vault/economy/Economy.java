// Stand-in for Vault's economy: balances kept in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public void depositPlayer(String playerName, double amount) {
		System.out.println("[Vault] " + playerName + " now has " + balances.merge(playerName, amount, Double::sum));
	}
}
