// Stand-in for the application server: the class loader its launcher loads the server with.
package jeus.server.classloader;

import java.net.URL;
import java.net.URLClassLoader;

public class RootClassLoader extends URLClassLoader {
	public RootClassLoader(URL[] urls, ClassLoader parent) {
		super(urls, parent);
	}

	public void addClassPath(URL[] urls) {
		for (URL url : urls) {
			addURL(url);
		}
	}
}
