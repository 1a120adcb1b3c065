/*
 * Holds the steps the proxy servlet container initializers share: a set of context paths to skip,
 * the reflective loading and calling of a named delegate initializer, and two tests on a deployed
 * module for web services content. Subclasses pass the delegate's class name to the constructor
 * and call doOnStartup. Its boolean tells them whether they still need to find or load an
 * implementation.
 */
package jeus.webservices.spi;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.EJBModuleDeployer;
import jeus.deploy.deployer.ModuleDeployer;
import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;

public abstract class AbstractProxyServletContainerInitializer implements ServletContainerInitializer {
	private static final String fs = File.separator;
	private static final String META_INF = "META-INF";
	private static final String WEB_INF = "WEB-INF";
	private static final String WEBSERVICES_XML = "webservices.xml";
	
	/**
	 * Static, so every subclass's static initializer adds to this one set and each subclass sees
	 * all the entries.
	 */
	protected static final Set<String> ignoredServletContexts = new HashSet<String>();
	
	private final String servletContainerInitializerClassName;
	
	public AbstractProxyServletContainerInitializer(String servletContainerInitializerClassName) {
		this.servletContainerInitializerClassName = servletContainerInitializerClassName;
	}

	/**
	 * Returns false without calling anything when the class cannot be loaded or created through
	 * the context's class loader, since RealServiceLoader swallows those failures; exceptions
	 * thrown by the delegate's own onStartup still propagate.
	 */
	protected boolean doOnStartup(Set<Class<?>> paramSet, ServletContext servletContext) throws ServletException {
		final RealServiceLoader<ServletContainerInitializer> servletContainerInitializerLoader = 
				new RealServiceLoader<ServletContainerInitializer>(ServletContainerInitializer.class);
		ServletContainerInitializer servletContainerInitializer = 
				servletContainerInitializerLoader.getRealService(servletContainerInitializerClassName, servletContext.getClassLoader());
		
		if (servletContainerInitializer != null) {
			servletContainerInitializer.onStartup(paramSet, servletContext);
			return true;
		}
		return false;
	}
	
	protected boolean isWebServiceDescriptorPresent(ModuleDeployer moduleDeployer) {
		// Non-EJB modules always use WEB-INF. An EJB module uses WEB-INF only when embedded, so a
		// standalone EJB jar is checked for META-INF, the platform separator, then
		// webservices.xml.
		final boolean isWebInf = (moduleDeployer instanceof EJBModuleDeployer) ? moduleDeployer.getJ2EEDeployedObject().isEmbedded() : true;
		
		final FileArchive deploymentRootArchive = moduleDeployer.getDeploymentRootArchive();
		
		final String webservicesDescriptor = (isWebInf ? WEB_INF : META_INF) + fs + WEBSERVICES_XML;
		return deploymentRootArchive.contains(webservicesDescriptor);
	}
	
	protected boolean isServiceRefPresent(WebModuleDeployer webModuleDeployer) {
		final WebAppDescriptor webAppDesc = webModuleDeployer.getContext().getWebAppDesc();
		// Only 2.3 and 2.4 descriptors are examined; any other version reports no service-ref.
		if (webAppDesc.isWebApp_2_3() || webAppDesc.isWebApp_2_4()) {
			final WebAppType stdDD = webAppDesc.getWebApp();
			final List<ServiceRefType> stdRefs = BindingHelper.getSubList(stdDD.getDescriptionAndDisplayNameAndIcon(), ServiceRefType.class);
			if (!stdRefs.isEmpty()) {
				return true;
			}
		}
		return false;
	}
	
	@Deprecated
	protected void debug(Logger logger, String msg) {
		// The message is appended to the simple class name with no separator, so callers start it
		// with '#'.
		logger.finest(this.getClass().getSimpleName() + msg);
	}
}
