/*
 * Checks that RealServiceLoader passes over VirtualProxy implementations and that the JAX-WS
 * Provider it finds for a web context is stored there and handed back again.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.xml.ws.spi.Provider;

import jeus.servlet.engine.Context;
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
	public void findsTheProviderOnceForEachWebContext() throws Exception {
		// Makes this module's deployment current before the lookup.
		Context context = Deploy.context(DeployTest.module("cached"), "/cached");
		RealServiceLoader<Provider> realServiceLoader = new RealServiceLoader<Provider>(Provider.class);
		Provider provider = realServiceLoader.getRealService();
		assertEquals("com.sun.xml.ws.spi.ProviderImpl", provider.getClass().getName());
		// Stored as a context attribute under the Provider class name; a second call returns that
		// same instance.
		assertSame(provider, context.getAttribute(Provider.class.getName()));
		assertSame(provider, realServiceLoader.getRealService());
	}
}
