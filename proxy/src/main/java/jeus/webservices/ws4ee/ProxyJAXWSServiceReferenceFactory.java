/*
 * JNDI object factory that, when constructed, loads the shared web-services library through the
 * thread context class loader. It then creates the real factory class from that loader and passes
 * every getObjectInstance call to that instance.
 */
package jeus.webservices.ws4ee;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import jeus.webservices.spi.SharedLibraryLoader;

public class ProxyJAXWSServiceReferenceFactory implements ObjectFactory {
	
	private static final String DEFAULT_ObjectFactory_CLASS_NAME = "jeus.webservices.ws4ee12.JaxWsServiceReferenceFactory";
	
	private ObjectFactory objectFactory;
	
	public ProxyJAXWSServiceReferenceFactory() {
		// Uses the calling thread's context loader rather than this class's own loader, which the
		// tools use.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		// Resolved once per instance; objectFactory stays null when loadLibrary returns false.
		objectFactory = getRealObjectFactory(classLoader);
	}

	@Override
	public Object getObjectInstance(Object obj,
			Name name, Context nameCtx, Hashtable<?, ?> environment)
			throws Exception {
		// objectFactory is null if the library was not added, so this throws NullPointerException.
		return objectFactory.getObjectInstance(obj, name, nameCtx, environment);
	}	
	
	private ObjectFactory getRealObjectFactory(ClassLoader classLoader) {
		if(SharedLibraryLoader.loadLibrary(classLoader)) {
			try {
				Class<?> clazz = classLoader.loadClass(DEFAULT_ObjectFactory_CLASS_NAME);
				// Needs a public no-argument constructor; any failure is thrown with its cause.
				return (ObjectFactory)clazz.newInstance();
			} catch (Exception ex) {
				// Any reflective or instantiation failure aborts construction of this proxy.
				throw new IllegalStateException("Cannot create " + DEFAULT_ObjectFactory_CLASS_NAME, ex);
			}
		}
		return null;
	}	

}
