/*
 * Runs the plugin end to end through Server.main and checks everything it prints. Each test feeds
 * console lines on System.in: "join NAME" puts a player online, "vote NAME SITE" fires a vote
 * event, "NAME /cmd" runs a command as that player, and "/cmd" runs it as the console. The config
 * file is deleted before every test, so each run begins by writing the plugin's default config.
 * Assertions compare raw text, colour codes included.
 */
package bribeno;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the stand-in server as the README does and types console lines into it. */
class VoteForRewardTest {
	static final Path CONFIG = Path.of("plugins/RewardVoting/config.yml");
	static final String STOP = "[RewardVoting] the plugin is disabled!\n";

	/**
	 * Server.main sends System.err to System.out, so both are put back in finally, even when main
	 * throws. Output is decoded as UTF-8 because every colour code begins with §.
	 */
	static String run(InputStream input, String... args) throws Exception {
		PrintStream console = System.out, errors = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(input);
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Server.main(args);
		} finally {
			System.setOut(console);
			System.setErr(errors);
		}
		return out.toString(UTF_8);
	}

	static String run(String lines, String... args) throws Exception {
		return run(new ByteArrayInputStream(lines.getBytes(UTF_8)), args);
	}

	@BeforeEach
	void defaultConfig() throws IOException {
		// Deleting the file makes the next start copy the default again, so the reload test's
		// edits never reach later tests.
		Files.deleteIfExists(CONFIG);
	}

	@Test
	void startWritesConfigAndHooksVault() throws Exception {
		assertEquals("[RewardVoting] the plugin is enabled!\n[Minecraft] §bFound Vault! Hooking in for economy!\n" + STOP, run(""));
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	void onlineVoterIsAnnouncedAndRewarded() throws Exception {
		String out = run("join Steve\nvote Steve Site\n");
		assertTrue(out.contains("[broadcast] §6Steve §fvoted on Site & got a reward!\n[server runs] /give Steve 264 2\n"));
		assertTrue(out.contains("/give Steve 373 1 8194\nSteve is now level 5\n[Vault] Steve now has 100.0\n"));
		// Splitting on "/give " gives one more piece than there are matches when text follows the
		// last one, so 9 means eight give commands.
		assertEquals(9, out.split("/give ").length);
	}

	@Test
	void withoutVaultItemsAndLevelsAreStillGiven() throws Exception {
		assertTrue(run("join Steve\nvote Steve Site\n", "--no-vault").endsWith("8194\nSteve is now level 5\n" + STOP));
	}

	@Test
	void offlineVoterIsOnlyAnnounced() throws Exception {
		assertTrue(run("vote Alex Site\n").endsWith("economy!\n[broadcast] §6Alex §fvoted on Site, but was offline!\n" + STOP));
	}

	@Test
	void rewardvotingAnswersEachSubcommand() throws Exception {
		String out = run("join Steve\nSteve /rewardvoting\nSteve /rewardvoting support\nSteve /rewardvoting info\n"
				+ "Steve /rewardvoting freediamonds\n");
		assertTrue(out.contains("§fArgs are required"));
		assertTrue(out.contains("§fEmail: support@plugin-author.example\n"));
		assertTrue(out.contains("§fVersion: 5.7\n"));
		assertTrue(out.contains("[to Steve] §bNo free diamonds"));
		assertEquals(11, out.lines().count());
	}

	@Test
	void voteLinksListEverySite() throws Exception {
		String links = run("join Steve\nSteve /vote\n");
		assertTrue(links.contains("[to Steve] §0[§6§lRewardVoting§r§0] §f§lvote links:\n[to Steve] site1.example\n"));
		assertTrue(links.endsWith("site9.example\n" + STOP));
		assertEquals(links, run("join Steve\nSteve /rewardvoting vote\n"));
	}

	@Test
	void reloadUsesTheEditedConfig() throws Exception {
		// read() is reached only after "join Steve\n" is used up and after onEnable has written
		// the file. It edits the config, then returns -1 so that the reload lines follow.
		InputStream edit = new InputStream() {
			public int read() throws IOException {
				Files.writeString(CONFIG, Files.readString(CONFIG).replace("'site1", "'&a").replace("100", "7"));
				return -1;
			}
		};
		String out = run(new SequenceInputStream(new SequenceInputStream(new ByteArrayInputStream("join Steve\n".getBytes()), edit),
				new ByteArrayInputStream("Steve /rewardvoting reload\nSteve /vote\nvote Steve Site\n".getBytes())));
		assertTrue(out.contains("[to Steve] §aRewardVoting reloaded!\n"));
		assertTrue(out.contains("[to Steve] &a.example\n"));
		assertTrue(out.contains("[Vault] Steve now has 7.0\n"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		assertTrue(run("/vote\n").contains("[console] §6[RewardVoting]§e The console cannot use this command!\n" + STOP));
	}
}
