/*
 * Runs scenario text files as JUnit dynamic tests against either host. play captures standard
 * output into a queue, starts CloudServer on port 8765, and turns each job into a test whose steps
 * drive the host and wait for output. The queue, temporary data folder, forbidden list and current
 * runner persist across jobs, so each job inherits the state left by the one before it. The three
 * test classes differ only in host supplier and file.
 */
package standin;

import com.fenritix.botsentry.bootstrap.metrics.MetricsReporter;
import com.google.gson.*;
import com.velocitypowered.api.proxy.ProxyServer;
import java.io.PrintStream;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.junit.jupiter.api.*;
import org.spongepowered.api.Sponge;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Plays a src/test/resources file on a host, a test per "# job": start, "> line", "< text", "! text", "= key json", metrics.
 */
class Scenario {
	static Stream<DynamicTest> play(Supplier<HostRunner> host, String file) throws Exception {
		BlockingQueue<String> output = new LinkedBlockingQueue<>();
		PrintStream console = System.out;
		// Only println(String) is overridden, so output from print or other println overloads
		// reaches the console but not the queue.
		System.setOut(new PrintStream(console, true) {
			@Override
			public void println(String line) {
				output.add(line);
				console.println(line);
			}
		});
		System.setErr(System.out);
		CloudServer.start(8765);
		Path dir = Files.createTempDirectory("botsentry");
		List<String> forbidden = new ArrayList<>();
		HostRunner[] runner = new HostRunner[1];
		// Splitting on "# " drops all text before the first job. Each job's first line names its
		// test: for example, "# login" followed by "> join ..." gives a test named "login".
		return Arrays.stream(Files.readString(Path.of("src/test/resources", file)).split("# ")).skip(1).map(job -> DynamicTest.dynamicTest(job.lines().findFirst().get(), () -> {
			for (String step : job.lines().skip(1).toList()) {
				String argument = step.substring(step.indexOf(' ') + 1);
				String[] words = argument.split(" ", 2);
				switch (step.split(" ")[0]) {
					case "start" -> (runner[0] = host.get()).start(dir);
					case ">" -> runner[0].handle(argument);
					case "!" -> forbidden.add(argument);
					case "metrics" -> new MetricsReporter().run();
					case "=" -> {
						Path config = dir.resolve("config.json");
						JsonObject json = JsonParser.parseString(Files.readString(Files.exists(config) ? config
								: Path.of("src/main/resources/config.json"))).getAsJsonObject();
						json.add(words[0], JsonParser.parseString(words[1]));
						Files.writeString(config, json.toString());
					}
					default -> {
						// Consumes lines until one contains the text, failing after 10 seconds
						// without a line or on any line holding a "!" text. The list is then
						// cleared, so a "!" step covers only the output up to the next
						// expectation.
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
		}));
	}
}

class VelocityTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws Exception { return Scenario.play(ProxyServer::new, "common.txt"); }
}

class SpongeTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws Exception { return Scenario.play(Sponge::getServer, "common.txt"); }
}

class StartupTest {
	@TestFactory
	Stream<DynamicTest> jobs() throws Exception { return Scenario.play(ProxyServer::new, "startup.txt"); }
}
