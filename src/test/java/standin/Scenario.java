package standin;

import com.fenritix.botsentry.bootstrap.IpRegistry;
import com.fenritix.botsentry.bootstrap.metrics.MetricsReporter;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.junit.jupiter.api.*;
import org.spongepowered.api.Sponge;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Plays a file of src/test/resources on a host runner, a test per "# job" block. Steps: "start",
 * "> console line", "< text" (a later output line holds it), "! text" (no line before the next
 * match holds it), "= config-key json", "file name text", "metrics", "api", "sql statement".
 * Each test class runs in a JVM of its own.
 */
class Scenario {
	private static final BlockingQueue<String> output = new LinkedBlockingQueue<>();
	private final Path dir = Files.createTempDirectory("botsentry");
	private final List<String> forbidden = new ArrayList<>();
	private HostRunner runner;

	static {
		PrintStream console = System.out;
		System.setOut(new PrintStream(console, true) {
			@Override
			public void println(String line) {
				output.add(line);
				console.println(line);
			}
		});
		System.setErr(System.out);
		try {
			CloudServer.start(8765);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Scenario() throws IOException {
	}

	static Stream<DynamicTest> play(String file, Supplier<HostRunner> host) throws IOException {
		Scenario scenario = new Scenario();
		return Arrays.stream(Files.readString(Path.of("src/test/resources", file)).split("# ")).skip(1).map(block ->
				DynamicTest.dynamicTest(block.lines().findFirst().get(), () -> {
					for (String step : block.lines().skip(1).toList()) {
						scenario.step(step, host);
					}
				}));
	}

	private void step(String step, Supplier<HostRunner> host) throws Exception {
		String argument = step.substring(step.indexOf(' ') + 1);
		String[] words = argument.split(" ", 2);
		switch (step.split(" ")[0]) {
			case "start" -> (runner = host.get()).start(dir);
			case ">" -> runner.handle(argument);
			case "!" -> forbidden.add(argument);
			case "metrics" -> new MetricsReporter().run();
			case "api" -> System.out.println("api " + Sponge.getServiceManager().provide(IpRegistry.class).isPresent());
			case "file" -> assertTrue(Files.readString(dir.resolve(words[0])).contains(words[1]));
			case "sql" -> {
				Statement statement = DriverManager.getConnection("jdbc:mariadb://127.0.0.1/botsentry", "botsentry",
						"botsentry").createStatement();
				if (statement.execute(argument) && statement.getResultSet().next()) {
					System.out.println("sql " + statement.getResultSet().getString(1));
				}
			}
			case "=" -> {
				Path config = dir.resolve("config.json");
				JsonObject json = JsonParser.parseString(Files.exists(config) ? Files.readString(config)
						: new String(getClass().getResourceAsStream("/config.json").readAllBytes())).getAsJsonObject();
				json.add(words[0], JsonParser.parseString(words[1]));
				Files.writeString(config, json.toString());
			}
			default -> {
				for (String line = ""; !line.contains(argument); ) {
					line = output.poll(10, TimeUnit.SECONDS);
					assertNotNull(line, "no line holds: " + argument);
					for (String text : forbidden) {
						assertFalse(line.contains(text), line);
					}
				}
				forbidden.clear();
			}
		}
	}
}

class VelocityTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws IOException {
		return Scenario.play("velocity.txt", VelocityRunner::new);
	}
}

class SpongeTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws IOException {
		return Scenario.play("sponge.txt", SpongeRunner::new);
	}
}

class StartupTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws IOException {
		return Scenario.play("startup.txt", VelocityRunner::new);
	}
}
