/*
 * Stands in for the web services deployment provider. Each operation first checks cheaply whether
 * the module has anything to do, such as service-refs, a webservices.xml or a handler chain, and
 * returns false, null or an empty list when it does not. Only when there is work does it create
 * the real provider by loading a fixed class name reflectively, then pass the same arguments on to
 * it. Creation uses the given class loader, or else the deployment's or the thread's. It adds the
 * shared web services library to that loader when the class is not yet visible.
 */
package jeus.webservices.spi;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.xml.bind.JAXBException;
import javax.xml.ws.handler.HandlerResolver;

import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.management.j2ee.DeploymentContext;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

import org.xml.sax.SAXException;

public class ProxyEWSProvider extends EWSProvider {
	/**
	 * Loaded by name through the chosen class loader, so the implementation can come from a
	 * library added to that loader at run time.
	 */
	private static final String DEFAULT_EWSProvider_CLASS_NAME = "jeus.webservices.spi.EWSProviderImpl";
	
	@Override
	public boolean processServiceRefs(AppClientModuleDeployer appClientModuleDeployer, boolean isFastDeploy, boolean isKeepGenerated,
			JeusClientDdType jeusClientDdType, ApplicationClientType applicationClientType) throws Exception {
		// A missing client descriptor, or one with no service-ref, means nothing to process, so no
		// provider is created.
		if (applicationClientType == null || applicationClientType.getServiceRef().isEmpty()) {
			return false;
		}

		// Uses the client module's application loader, so the shared library is added there if
		// needed.
		final EWSProvider ewsProvider = createEWSProvider(appClientModuleDeployer.getApplicationClassLoader());
		return ewsProvider.processServiceRefs(appClientModuleDeployer, isFastDeploy, isKeepGenerated, jeusClientDdType, applicationClientType);
	}

	@Override
	public void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar, JeusEjbDdType ejbExtDD)
			throws IOException, JAXBException {
		// The first bean that declares a service-ref triggers the work: the real provider then
		// handles the whole jar in one call and the loop ends, so a jar with refs on several beans
		// is processed once. Beans of any other type leave serviceRefs null and are skipped.
		for (final Iterator beans = ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().iterator(); beans.hasNext();) {
			List serviceRefs = null;
			Object obj = beans.next();
			if (obj instanceof SessionBeanType) {
				SessionBeanType beanDD = (SessionBeanType) obj;
				serviceRefs = beanDD.getServiceRef();
			} else if (obj instanceof EntityBeanType) {
				EntityBeanType beanDD = (EntityBeanType) obj;
				serviceRefs = beanDD.getServiceRef();
			} else if (obj instanceof MessageDrivenBeanType) {
				MessageDrivenBeanType beanDD = (MessageDrivenBeanType) obj;
				serviceRefs = beanDD.getServiceRef();
			}
			if (serviceRefs == null || serviceRefs.isEmpty()) {
				continue;
			}
			final EWSProvider ewsProvider = createEWSProvider();
			ewsProvider.makeJeusWebservicesclientDdFromEjbModule(archive, ejbJar, ejbExtDD);
			return;
		}
	}

	@Override
	public boolean generateService(AbstractArchive archive, ClassLoader cl, boolean isFastDeploy, boolean isKeepGenerated,
			ServletContext servletContext, ModuleInfo modPair) throws Exception {
		// Only a web module with WEB-INF/webservices.xml, built with the platform separator, has
		// services to generate.
		if (archive.contains("WEB-INF" + File.separator + "webservices.xml")) {
			final EWSProvider ewsProvider = createEWSProvider();
			return ewsProvider.generateService(archive, cl, isFastDeploy, isKeepGenerated, servletContext, modPair);
		}
		return false;
	}

	@Override
	public boolean writeJeusWebservicesDD(AbstractArchive archive) throws IOException, SAXException, JAXBException {
		// Delegates only when the JEUS web services descriptor is absent; if it already exists,
		// nothing is written and false is returned.
		if (!archive.contains("WEB-INF" + File.separator + "jeus-webservices-dd.xml")) {
			final EWSProvider ewsProvider = createEWSProvider();
			return ewsProvider.writeJeusWebservicesDD(archive);
		}
		return false;
	}

	@Override
	public boolean bindServiceRefs(String envRoot, List serviceRefPairs, ClassLoader loader) throws NamingException, JAXBException {
		// No service-ref pairs means nothing to bind into the naming environment.
		if (serviceRefPairs == null || serviceRefPairs.isEmpty()) {
			return false;
		}
		final EWSProvider ewsProvider = createEWSProvider(loader);
		return ewsProvider.bindServiceRefs(envRoot, serviceRefPairs, loader);
	}

	@Override
	public boolean generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String srcPath, boolean isFastDeploy,
			boolean keepGenerated) throws Exception {
		// Service-refs sit among the mixed description, display-name and icon children of web-app,
		// so they are filtered out by type.
		List stdRefs = BindingHelper.getSubList(webApp.getDescriptionAndDisplayNameAndIcon(), ServiceRefType.class);
		if (!stdRefs.isEmpty()) {
			final EWSProvider ewsProvider = createEWSProvider();
			return ewsProvider.generateWSStub(archive, webApp, webDD, srcPath, isFastDeploy, keepGenerated);
		}
		return false;
	}

	@Override
	public List makePairList(ApplicationClientType applicationClientType, JeusWebservicesClientDdType jeusWebservicesClientDdType) {
		if (applicationClientType == null || applicationClientType.getServiceRef().isEmpty()) {
			// The shared immutable empty list, so callers must not add to it.
			return Collections.EMPTY_LIST;
		}
		
		final EWSProvider ewsProvider = createEWSProvider();
		return ewsProvider.makePairList(applicationClientType, jeusWebservicesClientDdType);
	}
	
	@Override
	public HandlerResolver createHandlerResolver(Class declaringClass, String handlerChainFile, NamingEnvironment namingEnvironment)
			throws Exception {
		// No handler chain file means no resolver, and null is returned without creating the
		// provider.
		if (handlerChainFile == null) {
			return null;
		}
		
		// A null declaring class falls back to the deployment or thread loader chosen in
		// createEWSProvider.
		final EWSProvider ewsProvider = createEWSProvider(declaringClass != null ? declaringClass.getClassLoader() : null);
		return ewsProvider.createHandlerResolver(declaringClass, handlerChainFile, namingEnvironment);
	}

	@Override
	public HandlerResolver createHandlerResolver(Class declaringClass, HandlerChainsType handlerChainsType, NamingEnvironment namingEnvironment)
			throws Exception {
		if (handlerChainsType == null) {
			return null;
		}

		final EWSProvider ewsProvider = createEWSProvider(declaringClass != null ? declaringClass.getClassLoader() : null);
		return ewsProvider.createHandlerResolver(declaringClass, handlerChainsType, namingEnvironment);
	}
	
	private EWSProvider createEWSProvider() {
		return createEWSProvider(null);
	}

	/**
	 * Loaders are tried in this order: the given loader, then the current deployment's application
	 * loader, then the thread context loader. The result is null when the library cannot be added;
	 * a class that still cannot be created after adding it throws IllegalStateException.
	 */
	private EWSProvider createEWSProvider(ClassLoader classLoader) {
		if (classLoader == null) {
			DeploymentContext dc = DeploymentContext.currentContext();
			if (dc != null) {
				classLoader = dc.getModuleDeployer().getApplicationClassLoader();
			} else {
				classLoader = Thread.currentThread().getContextClassLoader();
			}
		}
		
		// Example: when the application loader cannot see the class, the first try returns null.
		// If loadLibrary manages to add the shared library to that loader, the second try either
		// succeeds or throws.
		EWSProvider ewsProvider = newInstance(classLoader, false);
		if (ewsProvider == null && SharedLibraryLoader.loadLibrary(classLoader)) {
			ewsProvider = newInstance(classLoader, true);
		}
		return ewsProvider;
	}

	/**
	 * Any failure yields null, including a missing class, a class that is not an EWSProvider, a
	 * constructor error or a null loader; on the last try it is the cause of an IllegalStateException.
	 */
	private EWSProvider newInstance(ClassLoader classLoader, boolean isLastTry) {
		try {
			Class<?> clazz = classLoader.loadClass(DEFAULT_EWSProvider_CLASS_NAME);
			return EWSProvider.class.cast(clazz.newInstance());
		} catch (Exception ex) {
			if (isLastTry) {
				throw new IllegalStateException("Cannot create " + DEFAULT_EWSProvider_CLASS_NAME, ex);
			}
			return null;
		}
	}
}
