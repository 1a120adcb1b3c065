/*
 * Hands JAX-RPC startup of a web application to a servlet container initializer that is loaded by
 * name from that application's class loader. Ignored context paths are skipped. So are
 * applications with annotated endpoint classes and applications with neither a webservices.xml nor
 * a service-ref. If the delegate cannot be loaded and the application bundles no SOAPFactory, the
 * shared web services library is added to its loader and the delegate is tried once more.
 */
package jeus.webservices.jaxrpc.server.http.servlet;

import java.util.Set;
import java.util.logging.Level;

import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.HandlesTypes;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.WebServiceProvider;

import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.engine.Context;
import jeus.util.logging.JeusLogger;
import jeus.webservices.spi.AbstractProxyServletContainerInitializer;
import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.SharedLibraryLoader;

@HandlesTypes({ WebService.class, WebServiceProvider.class })
public class JAXRPCProxyServletContainerInitializer extends AbstractProxyServletContainerInitializer {
	private final static String className = JAXRPCProxyServletContainerInitializer.class.getName();
	private static JeusLogger logger = (JeusLogger) JeusLogger.getLogger(className);
	
	private static final String DEFAULT_ServletContainerInitializer_CLASS_NAME = "jeus.webservices.jaxrpc.server.http.servlet.JAXRPCServletContainerInitializer";
	
	static {
		// These entries go into a set shared with the JAX-WS initializer, because the set is a
		// static field of the common base class.
		ignoredServletContexts.add("/webadmin");
		ignoredServletContexts.add("/__wstx-services");
		ignoredServletContexts.add("/uddi");
	}
	
	public JAXRPCProxyServletContainerInitializer() {
		super(DEFAULT_ServletContainerInitializer_CLASS_NAME);
	}

	@Override
	public void onStartup(Set<Class<?>> classes, ServletContext servletContext) throws ServletException {
		if (logger.isLoggable(Level.FINEST)) {
			debug(logger, "#onStartup: servletContext=" + servletContext + "\n" + classes);
		}
		
		// A non-empty set means annotated JAX-WS endpoints were found; those are left to the
		// JAX-WS initializer.
		if (ignoredServletContexts.contains(servletContext.getContextPath())
				|| (classes != null && !classes.isEmpty())) {
			return;
		}
		
		WebModuleDeployer webModuleDeployer = ((Context)servletContext).getWebModuleDeployer();
		
		if (!isWebServiceDescriptorPresent(webModuleDeployer) && !isServiceRefPresent(webModuleDeployer)) {
			return;
		}
		
		if (doOnStartup(classes, servletContext)) {
			return;
		}
		
		final ClassLoader classLoader = servletContext.getClassLoader();
		RealServiceLoader<SOAPFactory> realServiceLoader = new RealServiceLoader<SOAPFactory>(SOAPFactory.class);
		SOAPFactory realService = realServiceLoader.findRealService(classLoader);
		// An application that ships its own SOAPFactory keeps it, and the shared library is not
		// added to its loader.
		if (realService != null) {
			if (logger.isLoggable(Level.FINEST)) {
				debug(logger, "#onStartup: User-provided SOAPFactory=" + realService);
			}
			return;
		}
		
		if (SharedLibraryLoader.loadLibrary(classLoader)) {
			doOnStartup(classes, servletContext);
		}
	}
}
