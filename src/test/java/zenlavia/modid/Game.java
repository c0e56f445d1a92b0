/*
 * Runs the launcher over one folder under target, feeding it newline-joined commands and returning
 * what it printed. newWorld deletes only the world subfolder, so config stays between runs. play
 * swaps System.out for a UTF-8 buffer and restores it even when Main.run throws. assertPrinted
 * fails with the whole output attached when a piece is missing.
 */
package zenlavia.modid;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/** Startet die Mod über den Launcher der Stand-in-Welt, in einem Spielordner für den ganzen Testlauf. */
public final class Game {

	public static final Path DIR = Path.of("target", "test-game");

	public static void newWorld() throws IOException {
		if (!Files.exists(DIR.resolve("world"))) return;
		try (Stream<Path> files = Files.walk(DIR.resolve("world"))) {
			// Reverse order puts each path after its children, so every directory is already empty
			// when its turn to be deleted comes.
			files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
		}
	}

	/** Spielt die Befehle und gibt zurück, was der Launcher ausgab. */
	public static String play(String... commands) throws IOException {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Main.run(DIR, new BufferedReader(new StringReader(String.join("\n", commands))));
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	public static void assertPrinted(String printed, String... parts) {
		for (String part : parts) assertTrue(printed.contains(part), "fehlt: " + part + "\n" + printed);
	}
}
