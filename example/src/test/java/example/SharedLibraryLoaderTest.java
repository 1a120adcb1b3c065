package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jeus.server.classloader.RootClassLoader;
import jeus.service.archive.ArchiveClassLoader;
import jeus.service.library.ClassPathEntry;
import jeus.service.library.shared.SharedLibraryManager;
import jeus.service.library.shared.SharedLibraryRef;
import jeus.webservices.spi.SharedLibraryLoader;

import org.junit.After;
import org.junit.Test;

public class SharedLibraryLoaderTest {
	private static final String SETTINGS = System.getProperty("jeus.sharedlibraries");

	@After
	public void restoreSettings() {
		System.setProperty("jeus.sharedlibraries", SETTINGS);
	}

	/** The two loader types that libraries can be added to. */
	private static List<URLClassLoader> loaders(URL... urls) {
		ClassLoader parent = SharedLibraryLoaderTest.class.getClassLoader();
		return Arrays.asList(new ArchiveClassLoader(urls, parent), new RootClassLoader(urls, parent));
	}

	private static List<ClassPathEntry> jars(String library) {
		SharedLibraryManager.getInstance().refresh();
		return SharedLibraryManager.getInstance().getClassPathEntries(new SharedLibraryRef(library, null, null, false, false, false));
	}

	@Test
	public void addsBothLibrariesOnce() throws Exception {
		URL wsitJar = new File(jars("wsit").get(0).getPath()).toURI().toURL();
		for (URLClassLoader loader : loaders(wsitJar)) {
			assertTrue(SharedLibraryLoader.loadLibrary(loader));
			loader.loadClass("jeus.webservices.spi.EWSProviderImpl");
			List<URL> urls = Arrays.asList(loader.getURLs());
			assertEquals(jars("jeus-ws").size() + jars("wsit").size(), new HashSet<URL>(urls).size());
			assertEquals(new HashSet<URL>(urls).size(), urls.size());
			assertTrue(SharedLibraryLoader.loadLibrary(loader));
			assertEquals(urls, Arrays.asList(loader.getURLs()));
		}
	}

	@Test
	public void reportsFalseWithoutTheLibrariesOrForAnotherLoader() throws Exception {
		assertFalse(SharedLibraryLoader.loadLibrary(new URLClassLoader(new URL[0])));

		File settings = new File("target/test-libraries.txt");
		System.setProperty("jeus.sharedlibraries", settings.getPath());
		Files.write(settings.toPath(), "jeus-ws 1 1 ../../stubs/library/target/jeus-ws\nwsit 2.2 2.2.0 ../../stubs/library/target/wsit\n".getBytes());
		for (URLClassLoader loader : loaders()) {
			assertFalse(SharedLibraryLoader.loadLibrary(loader));
			assertEquals(jars("jeus-ws").size(), loader.getURLs().length);
		}
		Files.write(settings.toPath(), new byte[0]);
		for (URLClassLoader loader : loaders()) {
			assertFalse(SharedLibraryLoader.loadLibrary(loader));
			assertEquals(0, loader.getURLs().length);
		}
	}
}
