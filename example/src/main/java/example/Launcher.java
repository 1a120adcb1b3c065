package example;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import jeus.server.classloader.RootClassLoader;

/**
 * Starts a main class as the application server's launcher does: through a RootClassLoader over the
 * server's classes, also the thread's context loader. Usage: Launcher server-classes main-class [arg ...]
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		RootClassLoader loader = new RootClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Launcher.class.getClassLoader());
		Thread.currentThread().setContextClassLoader(loader);
		loader.loadClass(args[1]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
	}
}
