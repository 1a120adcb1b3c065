// Stand-in for the application server's web services deployment engine, which is not rebuilt: each
// call says what it was handed and reports the work as done.
package jeus.webservices.spi;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.xml.ws.handler.HandlerResolver;

import jeus.container.namingenv.NamingEnvironment;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.HandlerChainsType;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

public class EWSProviderImpl extends EWSProvider {
	private static boolean done(String method, Object subject) {
		System.out.println("EWSProviderImpl." + method + ": " + subject);
		return true;
	}

	public boolean processServiceRefs(AppClientModuleDeployer appClientModuleDeployer, boolean isFastDeploy, boolean isKeepGenerated,
			JeusClientDdType jeusClientDdType, ApplicationClientType applicationClientType) {
		return done("processServiceRefs", appClientModuleDeployer.getDeploymentRootArchive());
	}

	public void makeJeusWebservicesclientDdFromEjbModule(AbstractArchive archive, EjbJarType ejbJar, JeusEjbDdType ejbExtDD) {
		done("makeJeusWebservicesclientDdFromEjbModule", archive);
	}

	public boolean generateService(AbstractArchive archive, ClassLoader cl, boolean isFastDeploy, boolean isKeepGenerated,
			ServletContext servletContext, ModuleInfo modPair) {
		return done("generateService", archive);
	}

	public boolean writeJeusWebservicesDD(AbstractArchive archive) {
		return done("writeJeusWebservicesDD", archive);
	}

	public boolean bindServiceRefs(String envRoot, List serviceRefPairs, ClassLoader loader) {
		return done("bindServiceRefs", envRoot + " " + serviceRefPairs);
	}

	public boolean generateWSStub(AbstractArchive archive, WebAppType webApp, ContextType webDD, String srcPath, boolean isFastDeploy,
			boolean keepGenerated) {
		return done("generateWSStub", archive);
	}

	public List makePairList(ApplicationClientType applicationClientType, JeusWebservicesClientDdType jeusWebservicesClientDdType) {
		List<String> pairs = new ArrayList<String>();
		for (ServiceRefType serviceRef : applicationClientType.getServiceRef()) {
			pairs.add(serviceRef.getServiceRefName());
		}
		return pairs;
	}

	public HandlerResolver createHandlerResolver(Class declaringClass, String handlerChainFile, NamingEnvironment namingEnvironment) {
		done("createHandlerResolver", handlerChainFile);
		return portInfo -> new ArrayList<>();
	}

	public HandlerResolver createHandlerResolver(Class declaringClass, HandlerChainsType handlerChainsType, NamingEnvironment namingEnvironment) {
		return createHandlerResolver(declaringClass, "handler-chains", namingEnvironment);
	}
}
