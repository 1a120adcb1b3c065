/*
 * Loads the shared web-services library, then reflectively calls the static main of the named
 * class through this class's own loader.
 */
package jeus.webservices.tools;

import java.lang.reflect.Method;

import jeus.server.classloader.RootClassLoader;
import jeus.webservices.spi.SharedLibraryLoader;

public abstract class AbstractTool {
	protected void doMain(String mainClassName, String[] args) {
		ClassLoader classLoader = getClass().getClassLoader();
	
		// Load ws-lib first
		if(SharedLibraryLoader.loadLibrary((RootClassLoader)classLoader)) {
			try {
				Class[] parameterTypes = { String[].class };
	
				Class<?> clazz = classLoader.loadClass(mainClassName);
				Method mainMethod = clazz.getMethod("main", parameterTypes);		
				// Wrapping args keeps it a single String[] argument instead of spreading it as
				// varargs.
				mainMethod.invoke(null, new Object[] { args });

			} catch (Exception ex) {
				// Failures are printed, not rethrown.
				ex.printStackTrace();
			}
		}
	}
}
