/*
 * Tests the plugin end to end by starting standin.Server on its compiled classes and catching
 * everything it prints. Each test starts from an empty plugins folder, writes settings first when
 * it needs them, and then either starts the server or runs it on typed lines. The captured console
 * is then split into lines, or filtered down to Mia's broadcast replies. Because settings are read
 * when the server starts, writeSettings has to come before start or run.
 */
package nor.blackmind.backend;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import nor.blackmind.commands.Commands;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import standin.Server;

/** The plugin's jobs, run by the stand-in server from the plugin's classes, in target/test-server. */
class MiaTest {
	/**
	 * This path is relative to the working directory, and newServerFolder wipes it before each
	 * test so that one test's settings never reach the next.
	 */
	private static final Path PLUGINS = Path.of("plugins");
	private static final Path SETTINGS = PLUGINS.resolve("Mia/settings.yml");
	/**
	 * Only broadcasts from the main thread that start with "Mia: " match, so the "<Alex> ..." echo
	 * printed by the "Async Chat Thread" never counts as a reply.
	 */
	private static final String BROADCAST = "[Server thread] to everyone: Mia: ";

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * This keeps the real console so that restore can put it back after System.out has been
	 * redirected into out.
	 */
	private final PrintStream console = System.out;

	@BeforeEach
	void newServerFolder() throws IOException {
		if (Files.exists(PLUGINS)) {
			try (Stream<Path> paths = Files.walk(PLUGINS)) {
				// Walking in reverse order deletes children before their parents, for example
				// plugins/Mia/settings.yml before plugins/Mia before plugins. File.delete cannot
				// remove a folder that still has contents.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Autoflush matters because the server thread and the chat thread both print here.
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	@AfterEach
	void restore() {
		System.setOut(console);
		// Disposing every frame stops a window left visible by guiSettingOpensTheDeveloperConsole
		// from making developerConsoleShown true in a later test.
		Arrays.stream(Frame.getFrames()).forEach(Frame::dispose);
	}

	@Test
	void enableWritesTheDefaultSettingsOnceAndKeepsEdits() throws Exception {
		start();
		assertTrue(lines().contains("[Server thread] to console: [Mia] Version:1.0  is enabled now!!"));
		String defaults = Files.readString(SETTINGS);
		assertTrue(defaults.contains("prefix: true") && defaults.contains("gui: false") && defaults.contains("joinMsg: true"), defaults);

		// The second start must leave the edited file exactly as it is, which shows that defaults
		// are written only when no settings exist.
		Files.writeString(SETTINGS, defaults.replace("joinMsg: true", "joinMsg: false"));
		start();
		assertEquals(defaults.replace("joinMsg: true", "joinMsg: false"), Files.readString(SETTINGS));
	}

	@Test
	void disablePrintsItsLine() throws Exception {
		assertTrue(lines(run()).contains("[Server thread] to console: [Mia] Version:1.0  is disabled now!!"));
	}

	@Test
	void joinGreetsOnlyWhenJoinMsgIsTrue() throws Exception {
		// With no input and no settings file, only the join greeting goes out.
		assertEquals(List.of("Hello Alex! :)"), replies(run()));
		writeSettings("prefix: true", "joinMsg: false");
		assertEquals(List.of(), replies(run()));
	}

	@Test
	void chatGetsTheReplyOfTheFirstMatchingBranch() throws Exception {
		writeSettings("prefix: true");
		// All seven lines go into one run. The size check fails if any line gets no reply or gets
		// more than one.
		List<String> replies = replies(run("@hey there", "@How old are you", "@Good Morning", "@stfu", "@Mia", "@test name", "@TEST"));
		DataChat data = new DataChat();
		assertEquals(7, replies.size(), replies.toString());
		assertTrue(List.of(data.greetings).contains(replies.get(0)), replies.get(0));
		assertTrue(List.of(data.age).contains(replies.get(1)), replies.get(1));
		assertEquals("Good Morning Alex I hope you slept well :))", replies.get(2));
		assertEquals("That's not very nice, you must never say that. -_-", replies.get(3));
		assertEquals("You can find a list with all my commands with /commands", replies.get(4));
		// "test" comes before "name", and startsWith is case-sensitive, so "TEST" falls through to the guess
		assertEquals("Hello, Its working :)", replies.get(5));
		// The guess ignores case, so "TEST" is distance 0 from "test".
		assertTrue(replies.get(6).contains("\"test\""), replies.get(6));
	}

	@Test
	void eachReplyIsBroadcastOnceWhenItsCountdownEnds() throws Exception {
		writeSettings("prefix: true");
		Server server = start();
		server.type("@stfu");
		server.type("@Mia");
		// Nothing has been broadcast after three ticks, both replies appear on the fourth in typed
		// order, and ten more ticks add nothing.
		for (int tick = 0; tick < 3; tick++) {
			server.tick();
		}
		assertEquals(List.of(), replies(out.toString(UTF_8)));
		server.tick();
		List<String> replies = List.of("That's not very nice, you must never say that. -_-", "You can find a list with all my commands with /commands");
		assertEquals(replies, replies(out.toString(UTF_8)));
		for (int tick = 0; tick < 10; tick++) {
			server.tick();
		}
		assertEquals(replies, replies(out.toString(UTF_8)));
	}

	@Test
	void noReplyWithoutTheAtSignOrWhenPrefixIsOff() throws Exception {
		writeSettings("prefix: true");
		assertEquals(List.of(), replies(run("hey")));
		writeSettings("prefix: false");
		assertEquals(List.of(), replies(run("@hey")));
	}

	@Test
	@Timeout(10)
	void actionsRunTheServerCommandOnTheMainThreadThenTellThePlayerAlone() throws Exception {
		writeSettings("prefix: true");
		String output = run("@change weather to rain", "@set time to night");
		List<String> lines = lines(output);
		// A "runs:" line comes only from a command that no plugin handles, and its "[Server
		// thread]" tag proves it ran on the main thread.
		assertTrue(lines.contains("[Server thread] runs: weather rain"), output);
		assertTrue(lines.contains("[Server thread] to Alex: Mia: I changed the weather to rain :)"), output);
		assertTrue(lines.contains("[Server thread] runs: time set 13000"), output);
		assertTrue(lines.contains("[Server thread] to Alex: Mia: Good night :3"), output);
		assertEquals(List.of(), replies(output));
	}

	@Test
	void unknownChatGetsTheNearestPhrase() throws Exception {
		writeSettings("prefix: true");
		List<String> replies = replies(run("@thnks"));
		assertEquals(1, replies.size(), replies.toString());
		// "thnks" is one inserted letter from "thanks" once case is ignored.
		assertTrue(replies.get(0).contains("\"Thanks\""), replies.get(0));
	}

	@Test
	void predictNamesThePhraseNearestToTheText() {
		PredictText predict = new PredictText();
		assertTrue(predict.predict("").contains("\"ey\""), "an empty text is nearest to the first shortest phrase");
		// Lowercased, this is distance 1 from the phrase, with one missing "u".
		assertTrue(predict.predict("WHATS YOR AGE").contains("\"whats your age\""));
		assertTrue(predict.predict("whats yor nme").contains("\"whats your name\""));
	}

	@Test
	void commandsListsThePhrasesAndArgumentsGetTheUsage() throws Exception {
		List<String> lines = lines(run("/commands", "/commands x"));
		assertTrue(lines.contains("[Server thread] to Alex: I can react to: "), lines.toString());
		// This passes only if the phrases start a new line inside the same message, since print
		// tags only the first line.
		assertTrue(lines.contains(Commands.PHRASES), lines.toString());
		assertTrue(lines.contains("[Server thread] to Alex: /commands"), lines.toString());
	}

	@Test
	void guiSettingOpensTheDeveloperConsole() throws Exception {
		start();
		assertFalse(developerConsoleShown());
		writeSettings("gui: true");
		start();
		assertTrue(developerConsoleShown());
	}

	/** The server's folder is target/test-server, so the plugin's classes are in ../classes. */
	private static Server start() throws Exception {
		// The Server constructor renames the calling thread to "Server thread", so the test thread
		// itself acts as the main thread when it calls tick or type.
		return new Server(new File("../classes"), "Alex");
	}

	private String run(String... typed) throws Exception {
		// The reset comes before start, so the enable and join lines of this run are kept.
		out.reset();
		start().run(new StringReader(String.join("\n", typed)));
		return out.toString(UTF_8);
	}

	private List<String> lines() {
		return lines(out.toString(UTF_8));
	}

	private static List<String> lines(String output) {
		return output.lines().toList();
	}

	private static List<String> replies(String output) {
		return output.lines().filter(line -> line.startsWith(BROADCAST)).map(line -> line.substring(BROADCAST.length())).toList();
	}

	private static void writeSettings(String... settings) throws IOException {
		Files.createDirectories(SETTINGS.getParent());
		// Settings go under General and then '', and any key left out reads false, so the chat
		// tests count on there being no join greeting.
		Files.writeString(SETTINGS, "General:\n  '':\n    " + String.join("\n    ", settings) + "\n");
	}

	private static boolean developerConsoleShown() {
		return Arrays.stream(Frame.getFrames()).anyMatch(frame -> frame.isVisible() && frame.getTitle().equals("Developer Console"));
	}
}
