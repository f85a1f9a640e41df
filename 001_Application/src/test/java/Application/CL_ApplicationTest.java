/*
 * Runs CL_Application's main class in its own JVM, started in an empty temporary folder with this
 * test's class path. It then checks that the process exits with 0 within a minute. It also checks
 * that the RensaNex.jar left in that folder matches the /APP/RensaNex.jar resource byte for byte.
 */
package Application;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_ApplicationTest {

	@Test
	void installsThePlayersJarInTheWorkingFolder(@TempDir Path dir) throws Exception {
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), CL_Application.class.getName())
				.directory(dir.toFile()).inheritIO().start();
		// waitFor returns false on timeout, so a hung installer fails here and exitValue is not
		// called on a running process.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		try (InputStream embedded = CL_Application.class.getResourceAsStream("/APP/RensaNex.jar")) {
			assertArrayEquals(embedded.readAllBytes(), Files.readAllBytes(dir.resolve("RensaNex.jar")));
		}
	}

}
