package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the parts' tests: loads the part's built classes on the stand-in server in a fresh
 * folder, types console lines into it and returns what it prints.
 */
public abstract class ConsoleSession {
	private static final PrintStream STDOUT = System.out;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected Server server;
	protected Path config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		config = folder.getRoot().toPath().resolve("plugins/NetherBedrock/config.yml");
	}

	@After
	public void restore() {
		System.setOut(STDOUT);
	}

	protected String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	protected void edit(String from, String to) throws Exception {
		Files.writeString(config, Files.readString(config).replace(from, to));
	}
}
