/*
 * Runs a module folder through the server's web services deployment steps and prints each step's
 * result as a "what: result" line on standard out, which the tests read back. main picks the path
 * from the folder's layout: web for a WEB-INF folder, otherwise EJB when META-INF/ejb-jar.xml
 * exists, otherwise application client. Each path builds a class loader, makes its deployer
 * current through begin, which also sets the thread's context loader, and then calls the one
 * shared ProxyEWSProvider. Nothing here resets the current context or the context loader, so both
 * stay set after a path returns.
 */
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

import javax.jws.HandlerChain;
import javax.naming.CompositeName;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.NamingManager;
import javax.servlet.ServletContainerInitializer;
import javax.servlet.annotation.HandlesTypes;
import javax.xml.ws.Service;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.AppClientModuleDeployer;
import jeus.deploy.deployer.EJBModuleDeployer;
import jeus.ejb.metadata.ModuleInfo;
import jeus.management.j2ee.DeploymentContext;
import jeus.service.archive.ArchiveClassLoader;
import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.engine.Context;
import jeus.servlet.loader.ContextLoader;
import jeus.webservices.spi.ProxyEWSProvider;
import jeus.webservices.ws4ee.ProxyJAXWSServiceReferenceFactory;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.ApplicationClientType;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.MessageDrivenBeanType;
import jeus.xml.binding.j2ee.ServiceRefHolder;
import jeus.xml.binding.j2ee.ServiceRefType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.JeusClientDdType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.JeusWebservicesClientDdType;

import org.w3c.dom.Element;

/**
 * Deploys a module folder as the application server's deployers, web container and naming service
 * do for web services, and prints what came back.
 */
public class Deploy {
	private static final ProxyEWSProvider provider = new ProxyEWSProvider();

	public static void main(String[] args) throws Exception {
		// args[0] is the module folder; args[1], the context path, is read only on the web branch,
		// so EJB and client runs need just one argument.
		File dir = new File(args[0]);
		ClassLoader loader = new File(dir, "WEB-INF").isDirectory() ? web(dir, args[1]).getClassLoader() : new File(dir, "META-INF/ejb-jar.xml").isFile() ? ejb(dir) : client(dir);
		// The cast holds for the ContextLoader and ArchiveClassLoader returned here, which the
		// tests also treat as URLClassLoaders.
		print("class path", Arrays.asList(((URLClassLoader) loader).getURLs()));
	}

	/** A web module's context, loader and deployer, its deployment the current one. */
	static Context context(File dir, String contextPath) throws Exception {
		Context context = new Context(contextPath, dir, new WebAppDescriptor(new File(dir, "WEB-INF/web.xml")));
		// WEB-INF/classes goes first, so a URLClassLoader searches it before any jar; a module
		// without a lib folder ends with this one URL.
		List<URL> urls = new ArrayList<URL>(Collections.singleton(new File(dir, "WEB-INF/classes").toURI().toURL()));
		// listFiles gives null when WEB-INF/lib is missing, which the loop condition allows for;
		// every entry in lib is added, whatever its name.
		File[] jars = new File(dir, "WEB-INF/lib").listFiles();
		for (int i = 0; jars != null && i < jars.length; i++) {
			urls.add(jars[i].toURI().toURL());
		}
		ContextLoader loader = new ContextLoader(urls.toArray(new URL[0]), Deploy.class.getClassLoader(), context);
		// The loader is set on the context before the deployer is built from it.
		context.setClassLoader(loader);
		context.setWebModuleDeployer(begin(new WebModuleDeployer(new FileArchive(dir), loader, context)));
		return context;
	}

	static Context web(File dir, String contextPath) throws Exception {
		Context context = context(dir, contextPath);
		FileArchive archive = context.getWebModuleDeployer().getDeploymentRootArchive();
		boolean generated = provider.generateService(archive, context.getClassLoader(), false, false, context, new ModuleInfo());
		print("generateService", generated);
		if (generated) {
			// The server's descriptor is written for the services generated.
			print("writeJeusWebservicesDD", provider.writeJeusWebservicesDD(archive));
		}
		print("generateWSStub", provider.generateWSStub(archive, context.getWebAppDesc().getWebApp(), new ContextType(), dir + "/WEB-INF/src", false, false));

		// ServiceLoader searches Deploy's own loader, the parent of the module's ContextLoader, so
		// initializers packaged in the module's WEB-INF/lib are not found here.
		for (ServletContainerInitializer initializer : ServiceLoader.load(ServletContainerInitializer.class, Deploy.class.getClassLoader())) {
			HandlesTypes types = initializer.getClass().getAnnotation(HandlesTypes.class);
			// An initializer without HandlesTypes gets an empty set, not null; otherwise it gets
			// the module's classes that carry any of the listed types as annotations.
			initializer.onStartup(annotated(new File(dir, "WEB-INF/classes").toPath(), context.getClassLoader(), types == null ? new Class[0] : types.value()), context);
		}
		print("attributes", Collections.list(context.getAttributeNames()));
		print("listeners", context.getListeners());
		return context;
	}

	/** The classes in the folder that carry one of the annotations. */
	private static Set<Class<?>> annotated(Path classes, ClassLoader loader, Class[] annotations) throws Exception {
		Set<Class<?>> found = new HashSet<Class<?>>();
		if (Files.isDirectory(classes)) {
			for (Path file : (Iterable<Path>) Files.walk(classes)::iterator) {
				String name = classes.relativize(file).toString();
				if (name.endsWith(".class")) {
					// A relative name such as example/Hello.class loses its six-character .class
					// suffix and becomes example.Hello; each class file is loaded through the
					// module loader, nested classes included.
					Class<?> clazz = loader.loadClass(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
					for (Class annotation : annotations) {
						if (clazz.isAnnotationPresent(annotation)) {
							found.add(clazz);
						}
					}
				}
			}
		}
		return found;
	}

	static ArchiveClassLoader ejb(File dir) throws Exception {
		FileArchive archive = new FileArchive(dir);
		// The deployer is built over an ArchiveClassLoader of the folder, and the loader kept is
		// whatever getApplicationClassLoader gives once begin has made this deployment current.
		ArchiveClassLoader loader = (ArchiveClassLoader) begin(new EJBModuleDeployer(archive, loader(dir), false)).getApplicationClassLoader();
		EjbJarType ejbJar = new EjbJarType();
		for (Element beans : BindingHelper.getChildren(root(dir, "META-INF/ejb-jar.xml"), "enterprise-beans")) {
			for (Element bean : BindingHelper.getChildren(beans, null)) {
				String kind = bean.getLocalName();
				// The bean's element name picks its type: session and entity map to their own
				// types, and any other name becomes a message-driven bean.
				ejbJar.getEnterpriseBeans().getSessionOrEntityOrMessageDriven().add(serviceRefs(bean,
						kind.equals("session") ? new SessionBeanType() : kind.equals("entity") ? new EntityBeanType() : new MessageDrivenBeanType()));
			}
		}
		provider.makeJeusWebservicesclientDdFromEjbModule(archive, ejbJar, new JeusEjbDdType());
		return loader;
	}

	static ArchiveClassLoader client(File dir) throws Exception {
		ArchiveClassLoader loader = loader(dir);
		AppClientModuleDeployer deployer = begin(new AppClientModuleDeployer(new FileArchive(dir), loader));
		ApplicationClientType client = serviceRefs(root(dir, "META-INF/application-client.xml"), new ApplicationClientType());
		// Order matters: the references are processed, turned into the pair list, then bound under
		// java:comp/env with the module loader.
		print("processServiceRefs", provider.processServiceRefs(deployer, false, false, new JeusClientDdType(), client));
		List pairs = provider.makePairList(client, new JeusWebservicesClientDdType());
		print("makePairList", pairs);
		print("bindServiceRefs", provider.bindServiceRefs("java:comp/env", pairs, loader));
		for (ServiceRefType serviceRef : client.getServiceRef()) {
			// Each service-interface must load through the module loader, or loadClass throws
			// ClassNotFoundException and the lookup stops.
			Class<?> serviceInterface = loader.loadClass(serviceRef.getServiceInterface());
			HandlerChain handlerChain = serviceInterface.getAnnotation(HandlerChain.class);
			print("createHandlerResolver(file)", provider.createHandlerResolver(serviceInterface, handlerChain == null ? null : handlerChain.file(), null));
			print("createHandlerResolver(handler-chains)", provider.createHandlerResolver(null, serviceRef.getHandlerChains(), null));

			// A null factory location means NamingManager loads the factory class by its name
			// alone.
			Reference reference = new Reference(Service.class.getName(), ProxyJAXWSServiceReferenceFactory.class.getName(), null);
			// The wsdl-file is resolved against the module folder, so Hello.wsdl becomes a file:
			// URI inside dir.
			reference.add(new StringRefAddr("wsdl-location", new File(dir, serviceRef.getWsdlFile()).toURI().toString()));
			reference.add(new StringRefAddr("service-qname", serviceRef.getServiceQname().toString()));
			// No naming context or environment is passed, so the reference's two address entries
			// and the service-ref-name are all the factory gets.
			Service service = (Service) NamingManager.getObjectInstance(reference, new CompositeName(serviceRef.getServiceRefName()), null, null);
			List<Object> ports = new ArrayList<Object>();
			service.getPorts().forEachRemaining(ports::add);
			print("lookup " + serviceRef.getServiceRefName(), service.getServiceName() + " " + ports);
		}
		return loader;
	}

	/** Makes the deployment current, its loader the thread's context loader. */
	private static <T extends jeus.deploy.deployer.ModuleDeployer> T begin(T deployer) {
		DeploymentContext.setCurrentContext(new DeploymentContext(deployer));
		// The context loader stays set after begin returns, so later work on this thread that
		// loads through the context loader sees this module's classes.
		Thread.currentThread().setContextClassLoader(deployer.getApplicationClassLoader());
		return deployer;
	}

	private static ArchiveClassLoader loader(File dir) throws Exception {
		return new ArchiveClassLoader(new URL[] { dir.toURI().toURL() }, Deploy.class.getClassLoader());
	}

	private static Element root(File dir, String descriptor) throws Exception {
		return BindingHelper.parse(new File(dir, descriptor)).getDocumentElement();
	}

	private static <T extends ServiceRefHolder> T serviceRefs(Element parent, T holder) {
		for (Element serviceRef : BindingHelper.getChildren(parent, "service-ref")) {
			holder.getServiceRef().add(new ServiceRefType(serviceRef));
		}
		return holder;
	}

	private static void print(String what, Object result) {
		System.out.println(what + ": " + result);
	}
}
