// Stand-in for the application server: its shared library manager, read from one settings file.
package jeus.service.library.shared;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jeus.service.library.ClassPathEntry;

/**
 * The settings file, named by the system property "jeus.sharedlibraries", gives a library a line:
 * its name, specification and implementation versions, and a jar or a folder of jars relative to
 * the file. Blank lines and lines starting with # are skipped.
 */
public class SharedLibraryManager {
	private static final SharedLibraryManager instance = new SharedLibraryManager();
	private List<String[]> libraries = new ArrayList<String[]>();

	public static SharedLibraryManager getInstance() {
		return instance;
	}

	public synchronized void refresh() {
		libraries = new ArrayList<String[]>();
		File file = new File(String.valueOf(System.getProperty("jeus.sharedlibraries"))).getAbsoluteFile();
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				String[] library = line.trim().split("\\s+");
				if (library.length == 4 && !library[0].startsWith("#")) {
					library[3] = new File(file.getParentFile(), library[3]).getPath();
					libraries.add(library);
				}
			}
		} catch (IOException ex) {
			System.err.println("No shared libraries: " + ex);
		}
	}

	/**
	 * The jars of the first library that the ref matches, or an empty list.
	 */
	public synchronized List<ClassPathEntry> getClassPathEntries(SharedLibraryRef ref) {
		List<ClassPathEntry> entries = new ArrayList<ClassPathEntry>();
		for (String[] library : libraries) {
			if (library[0].equals(ref.name) && matches(ref.specificationVersion, library[1]) && matches(ref.implementationVersion, library[2])) {
				File path = new File(library[3]);
				File[] jars = path.isDirectory() ? path.listFiles((dir, name) -> name.endsWith(".jar")) : new File[] { path };
				Arrays.sort(jars);
				for (File jar : jars) {
					entries.add(new ClassPathEntry(jar.getPath()));
				}
				break;
			}
		}
		return entries;
	}

	private static boolean matches(String wanted, String version) {
		return wanted == null || wanted.equals(version);
	}
}
