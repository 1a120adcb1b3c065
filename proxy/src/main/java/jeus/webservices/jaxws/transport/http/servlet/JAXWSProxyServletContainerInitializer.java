/*
 * Hands JAX-WS startup of a web application to a servlet container initializer loaded by name from
 * that application's class loader, but only when the container reports classes annotated with
 * WebService or WebServiceProvider. The "/__wstx-services" context is the exception: it first adds
 * the shared web services library to this class's own loader and then goes on even with no
 * annotated classes. After that the flow matches the JAX-RPC initializer: try the delegate, stop
 * if the application supplies its own Provider, else add the shared library and retry.
 */
package jeus.webservices.jaxws.transport.http.servlet;

import java.util.Set;
import java.util.logging.Level;

import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.HandlesTypes;
import javax.xml.ws.WebServiceProvider;
import javax.xml.ws.spi.Provider;

import jeus.util.logging.JeusLogger;
import jeus.webservices.spi.AbstractProxyServletContainerInitializer;
import jeus.webservices.spi.RealServiceLoader;
import jeus.webservices.spi.SharedLibraryLoader;

@HandlesTypes({WebService.class, WebServiceProvider.class})
public class JAXWSProxyServletContainerInitializer extends AbstractProxyServletContainerInitializer {
	private final static String className = JAXWSProxyServletContainerInitializer.class.getName();
	private static JeusLogger logger = (JeusLogger) JeusLogger.getLogger(className);

	private static final String DEFAULT_ServletContainerInitializer_CLASS_NAME =
			"jeus.webservices.jaxws.transport.http.servlet.JAXWSServletContainerInitializer";
	
	static {
		ignoredServletContexts.add("/webadmin");
		ignoredServletContexts.add("/uddi");
	}
	
	public JAXWSProxyServletContainerInitializer() {
		super(DEFAULT_ServletContainerInitializer_CLASS_NAME);
	}

	@Override
	public void onStartup(Set<Class<?>> classes, ServletContext servletContext) throws ServletException {
		if (logger.isLoggable(Level.FINEST)) {
			debug(logger, "#onStartup: servletContext=" + servletContext + "\n" + classes);
		}
		
		// Checked before the ignored set, because that set is shared and the JAX-RPC initializer
		// adds this same path to it.
		if (servletContext.getContextPath().equals("/__wstx-services")) {
			SharedLibraryLoader.loadLibrary(JAXWSProxyServletContainerInitializer.class.getClassLoader());
		}
		else if (ignoredServletContexts.contains(servletContext.getContextPath())
				|| (classes == null || classes.isEmpty())) {
			return;
		}
		
		if (doOnStartup(classes, servletContext)) {
			return;
		}
		
		final ClassLoader classLoader = servletContext.getClassLoader();
		RealServiceLoader<Provider> realServiceLoader = new RealServiceLoader<Provider>(Provider.class);
		Provider realService = realServiceLoader.findRealService(classLoader);
		if (realService != null) {
			if (logger.isLoggable(Level.FINEST)) {
				debug(logger, "#onStartup: User-provided Provider=" + realService);
			}
			return;
		}
		
		if (SharedLibraryLoader.loadLibrary(classLoader)) {
			doOnStartup(classes, servletContext);
		}
	}
}
