/*
 * Finds an implementation of one service interface through java.util.ServiceLoader, ignoring
 * implementations marked VirtualProxy. When none is found, it adds the shared web services library
 * to the class loader. For a web application's loader, the result is cached as a servlet context
 * attribute named after the interface, so once found it is reused by that application.
 */
package jeus.webservices.spi;

import java.util.ServiceLoader;

import javax.servlet.ServletContext;

import jeus.servlet.loader.ContextLoader;

public class RealServiceLoader<S> {
	/**
	 * One lock for every instance and service type; it guards only the check-then-set on the
	 * context attribute.
	 */
	private static final Object RD_LOCK = new Object();
	private final Class<S> serviceClass;
	
	public RealServiceLoader(Class<S> serviceClass) {
		this.serviceClass = serviceClass;
	}
	
	public S getRealService() {
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		return getRealService(classLoader);
	}
	
	private S getRealService(ClassLoader classLoader) {
		S serviceInstance = null;

		if (classLoader instanceof ContextLoader) {
			final ServletContext servletContext = 
					((ContextLoader)classLoader).getContext();

			String serviceProperty = serviceClass.getName();
			serviceInstance = 
					serviceClass.cast(servletContext.getAttribute(serviceProperty));
			if (serviceInstance == null) {
				synchronized (RD_LOCK) {
					serviceInstance = serviceClass.cast(servletContext.getAttribute(serviceProperty));
					if (serviceInstance == null) {
						serviceInstance = newInstance(classLoader);
						// Setting a null attribute removes it under the servlet rules, so a failed
						// lookup is retried on the next call rather than cached.
						servletContext.setAttribute(serviceProperty, serviceInstance);
					} 
				}
			}
		} else {
			serviceInstance = newInstance(classLoader);
		}
		
		return serviceInstance;
	}
	
	public S getRealService(String realServiceClassName, ClassLoader classLoader) {
		S service = null;
		try {
			Class<?> clazz = classLoader.loadClass(realServiceClassName);
			// Any failure, from a missing class to a wrong type, is swallowed and gives null.
			service = serviceClass.cast(clazz.newInstance());
		} catch (Exception ex) {
		}
		return service;
	}
	
	private S newInstance(ClassLoader classLoader) {
		S service = findRealService(classLoader);
		if (service == null && SharedLibraryLoader.loadLibrary(classLoader)) {
			service = findRealService(classLoader);
		}
		return service;
	}
	
	public S findRealService(ClassLoader classLoader) {
		S service = null;
		final ServiceLoader<S> serviceLoader = ServiceLoader.load(serviceClass, classLoader);
		for (S srvc : serviceLoader) {
			if (!(srvc instanceof VirtualProxy)) {
				service = srvc;
				break;
			}
		}
		return service;
	}
}
