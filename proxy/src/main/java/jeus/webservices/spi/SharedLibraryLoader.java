/*
 * Makes the shared web services libraries visible to a class loader: first the jeus-ws library,
 * then the wsit library at specification 2.2 and implementation 2.2.1, both taken from the shared
 * library manager. Nothing is loaded when a known provider class is already visible. Only archive
 * and root class loaders can be extended, because the library entries are appended to the loader's
 * class path at run time; any other loader yields false.
 */
package jeus.webservices.spi;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import jeus.server.classloader.RootClassLoader;
import jeus.service.archive.ArchiveClassLoader;
import jeus.service.library.ClassPathEntry;
import jeus.service.library.shared.SharedLibraryManager;
import jeus.service.library.shared.SharedLibraryRef;
import jeus.util.JeusProperties;

public class SharedLibraryLoader {
	private static final String PROPERTY_USE_ROOTCLASSLOADER = "jeus.webservices.classloader.useRootClassLoader";
	private static final String DEFAULT_CLASSNAME = "jeus.webservices.jaxws.spi.ProviderImpl";
	private static final String JEUS_WS_LIB_NAME = "jeus-ws";
	private static final String WS_LIB_NAME = "wsit";
	private static final String WS_SPEC_VERSION = "2.2";
	private static final String WS_IMPL_VERSION = "2.2.1";

	static {
		// When the system property is true or CTS mode is on, the libraries go into this class's
		// own loader as soon as the class is initialized.
		if (Boolean.getBoolean(PROPERTY_USE_ROOTCLASSLOADER) || JeusProperties.CTS_ENABLED) {
			loadLibrary(SharedLibraryLoader.class.getClassLoader());
		}
	}
	
	public static boolean loadLibrary(ClassLoader classLoader) {
		if (loadClassWithoutException(DEFAULT_CLASSNAME, classLoader) != null) { 
			return true;
		}

		if (classLoader instanceof ArchiveClassLoader) {
			// The && means wsit is attempted only after jeus-ws succeeds, and a true result needs
			// both.
			return (loadLibrary(JEUS_WS_LIB_NAME, null, null, (ArchiveClassLoader) classLoader) &&
					loadLibrary(WS_LIB_NAME, WS_SPEC_VERSION, WS_IMPL_VERSION, (ArchiveClassLoader) classLoader));
		} else if (classLoader instanceof RootClassLoader ) {
			return (loadLibrary(JEUS_WS_LIB_NAME, null, null, (RootClassLoader) classLoader) && 
					loadLibrary(WS_LIB_NAME, WS_SPEC_VERSION, WS_IMPL_VERSION, (RootClassLoader) classLoader));
		}
		return false;
	}

	private static Class<?> loadClassWithoutException(String className, ClassLoader classLoader) {
		Class<?> clazz = null;
		try {
			// Only ClassNotFoundException is caught; linkage errors from a found but broken class
			// propagate.
			clazz = classLoader.loadClass(className);
		} catch (ClassNotFoundException ex) {
		}
		return clazz;
	}

	private static boolean loadLibrary(String libraryName, String specificationVersion, String implementationVersion,
			ArchiveClassLoader archiveClassLoader) {
		SharedLibraryManager sharedLibraryManager = SharedLibraryManager.getInstance();
		sharedLibraryManager.refresh();

		SharedLibraryRef sharedLibraryRef = 
				new SharedLibraryRef(
						libraryName, specificationVersion, implementationVersion, 
						false, false, false);
		
		try {
			List<ClassPathEntry> entries = sharedLibraryManager.getClassPathEntries(sharedLibraryRef);
			if (entries == null || entries.isEmpty()) {
				return false;
			}
			
			// URLs already on the loader's class path are skipped, so calling this again adds
			// nothing twice.
			final List<URL> urls = Arrays.asList(archiveClassLoader.getClassPathAsUrl());
			for (final ClassPathEntry entry : entries) {
				final URL url = new File(entry.getPath()).toURI().toURL();
				if (!urls.contains(url)) {
					archiveClassLoader.addNewArchive(url);
				}
			}
			return true;
		} catch (Exception ex) {
			// Entries added before the failure stay on the loader even though false is returned.
			ex.printStackTrace();
			return false;
		}
	}

	private static boolean loadLibrary(String libraryName, String specificationVersion, String implementationVersion,
			RootClassLoader rootClassLoader) {
		SharedLibraryManager sharedLibraryManager = SharedLibraryManager.getInstance();
		sharedLibraryManager.refresh();

		SharedLibraryRef sharedLibraryRef = 
				new SharedLibraryRef(
						libraryName, specificationVersion, implementationVersion, 
						false, false, false);
		
		try {
			List<ClassPathEntry> entries = sharedLibraryManager.getClassPathEntries(sharedLibraryRef);
			if (entries == null || entries.isEmpty()) {
				return false;
			}
			
			final List<URL> urls = Arrays.asList(rootClassLoader.getURLs());
			// addClassPath takes an array, so one single-element array is refilled for each entry.
			final URL[] url = new URL[1];
			for (final ClassPathEntry entry : entries) {
				url[0] = new File(entry.getPath()).toURI().toURL();
				if (!urls.contains(url[0])) {
					rootClassLoader.addClassPath(url);
				}
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
}
