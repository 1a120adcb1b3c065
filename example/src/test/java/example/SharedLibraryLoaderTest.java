/*
 * Checks SharedLibraryLoader.loadLibrary on both loader types: with the settings file named by
 * jeus.sharedlibraries it adds the jeus-ws and wsit jars once and reports true, while a plain
 * URLClassLoader, or a settings file with other entries, gives false.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import jeus.server.classloader.RootClassLoader;
import jeus.service.archive.ArchiveClassLoader;
import jeus.webservices.spi.SharedLibraryLoader;

import org.junit.Test;

public class SharedLibraryLoaderTest {
	private static final int JEUS_WS_JARS = new File("../stubs/library/target/jeus-ws").list().length;

	/** The two loader types that libraries can be added to. */
	private static List<URLClassLoader> loaders(URL... urls) {
		ClassLoader parent = SharedLibraryLoaderTest.class.getClassLoader();
		return Arrays.asList(new ArchiveClassLoader(urls, parent), new RootClassLoader(urls, parent));
	}

	@Test
	public void addsBothLibrariesOnce() throws Exception {
		// One wsit jar is on the loader already, under the path that the settings file gives it.
		URL jar = new File(new File(System.getProperty("jeus.sharedlibraries")).getParentFile(), "target/wsit/jaxws-rt-2.3.7.jar").toURI().toURL();
		// Expected total: every jeus-ws and wsit jar once, the preloaded jaxws-rt jar not counted
		// twice.
		int jars = JEUS_WS_JARS + new File("../stubs/library/target/wsit").list().length;
		for (URLClassLoader loader : loaders(jar)) {
			assertTrue(SharedLibraryLoader.loadLibrary(loader));
			loader.loadClass("jeus.webservices.spi.EWSProviderImpl");
			assertEquals(jars, loader.getURLs().length);
			// A second call still reports true and adds nothing.
			assertTrue(SharedLibraryLoader.loadLibrary(loader));
			assertEquals(jars, loader.getURLs().length);
		}
	}

	@Test
	public void reportsFalseWithoutTheLibrariesOrForAnotherLoader() throws Exception {
		assertFalse(SharedLibraryLoader.loadLibrary(new URLClassLoader(new URL[0])));
		String settings = System.setProperty("jeus.sharedlibraries", "target/test-libraries.txt");
		try {
			// Paths resolve against the settings file's folder, as at the top of this class:
			// target/../../stubs is ../stubs.
			Files.write(new File("target/test-libraries.txt").toPath(), "jeus-ws 1 1 ../../stubs/library/target/jeus-ws\nwsit 2.2 2.2.0 ../../stubs/library/target/wsit\n".getBytes());
			for (URLClassLoader loader : loaders()) {
				assertFalse(SharedLibraryLoader.loadLibrary(loader));
				// Even when it reports false, the jeus-ws jars have been added.
				assertEquals(JEUS_WS_JARS, loader.getURLs().length);
			}
		} finally {
			System.setProperty("jeus.sharedlibraries", settings);
		}
	}
}
