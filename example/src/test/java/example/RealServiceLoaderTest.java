package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import javax.xml.ws.spi.Provider;

import jeus.servlet.engine.Context;
import jeus.servlet.loader.ContextLoader;
import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.VirtualProxy;

import org.junit.Test;

public class RealServiceLoaderTest {
	public static class Proxy implements Runnable, VirtualProxy {
		public void run() {
		}
	}

	public static class Real implements Runnable {
		public void run() {
		}
	}

	@Test
	public void skipsVirtualProxies() {
		assertTrue(new RealServiceLoader<Runnable>(Runnable.class).findRealService(getClass().getClassLoader()) instanceof Real);
	}

	@Test
	public void findsTheProviderOnceForEachWebContext() {
		Context context = new Context("/cached", new File("target"), null);
		ContextLoader loader = new ContextLoader(new URL[0], getClass().getClassLoader(), context);
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		try {
			RealServiceLoader<Provider> realServiceLoader = new RealServiceLoader<Provider>(Provider.class);
			Provider provider = realServiceLoader.getRealService();
			assertEquals("com.sun.xml.ws.spi.ProviderImpl", provider.getClass().getName());
			assertSame(provider, context.getAttribute(Provider.class.getName()));
			assertSame(provider, realServiceLoader.getRealService());
		} finally {
			Thread.currentThread().setContextClassLoader(previous);
		}
	}
}
