// Stand-in for the application server: the class loader of a web module, which knows its context.
package jeus.servlet.loader;

import java.net.URL;

import jeus.service.archive.ArchiveClassLoader;
import jeus.servlet.engine.Context;

public class ContextLoader extends ArchiveClassLoader {
	private final Context context;

	public ContextLoader(URL[] urls, ClassLoader parent, Context context) {
		super(urls, parent);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
