/*
 * Declares the web services steps that deployment of a web, EJB or application client module
 * calls; EWSProviderImpl implements each one, and Deploy calls the same-named methods on a
 * ProxyEWSProvider. Deploy passes false for every boolean flag these steps take.
 */
package jeus.webservices.spi;

import java.io.IOException;
import java.util.List;

import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.xml.bind.JAXBException;
import javax.xml.ws.handler.HandlerResolver;

import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

import org.xml.sax.SAXException;

/**
 * The web services work that the server's deployers and naming service hand on.
 */
public abstract class EWSProvider {
	public abstract boolean processServiceRefs(AppClientModuleDeployer appClientModuleDeployer, boolean isFastDeploy, boolean isKeepGenerated,
			JeusClientDdType jeusClientDdType, ApplicationClientType applicationClientType) throws Exception;

	public abstract void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar, JeusEjbDdType ejbExtDD)
			throws IOException, JAXBException;

	/**
	 * Deploy passes the web module's archive and context loader, and writes the JEUS web services
	 * descriptor only when this returns true.
	 */
	public abstract boolean generateService(AbstractArchive archive, ClassLoader cl, boolean isFastDeploy, boolean isKeepGenerated,
			ServletContext servletContext, ModuleInfo modPair) throws Exception;

	public abstract boolean writeJeusWebservicesDD(AbstractArchive archive) throws IOException, SAXException, JAXBException;

	/**
	 * Deploy passes java:comp/env as envRoot and the list from makePairList as serviceRefPairs.
	 */
	public abstract boolean bindServiceRefs(String envRoot, List serviceRefPairs, ClassLoader loader) throws NamingException, JAXBException;

	public abstract boolean generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String srcPath, boolean isFastDeploy,
			boolean keepGenerated) throws Exception;

	public abstract List makePairList(ApplicationClientType applicationClientType, JeusWebservicesClientDdType jeusWebservicesClientDdType);

	/**
	 * The two overloads differ only in the second parameter, a file name or parsed handler-chains,
	 * so a null argument needs a cast to pick one.
	 */
	public abstract HandlerResolver createHandlerResolver(Class declaringClass, String handlerChainFile, NamingEnvironment namingEnvironment)
			throws Exception;

	public abstract HandlerResolver createHandlerResolver(Class declaringClass, HandlerChainsType handlerChainsType, NamingEnvironment namingEnvironment)
			throws Exception;
}
