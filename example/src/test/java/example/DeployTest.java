/*
 * Drives Deploy against module folders that module writes under target/modules, then checks
 * context attributes, class path lengths counted by jars, and standard-out text captured by
 * output. Folders are reused by name and files are never removed, so a later call with the same
 * name adds to what is there. Several tests need jars built under ../stubs/library/target, and two
 * swap the jeus.sharedlibraries property for a written settings file and restore it afterwards.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.concurrent.Callable;

import jeus.deploy.archivist.FileArchive;
import jeus.servlet.engine.Context;
import jeus.webservices.jaxrpc.server.http.servlet.JAXRPCProxyServletContainerInitializer;
import jeus.webservices.spi.ProxyEWSProvider;
import jeus.webservices.ws4ee.ProxyJAXWSServiceReferenceFactory;
import jeus.xml.binding.j2ee.HandlerChainsType;

import org.junit.Test;

public class DeployTest {
	private static final String DELEGATE = "com.sun.xml.ws.server.http.servletDelegate";
	/**
	 * The JAX-RPC initializer stores the context path under its class name, so this attribute
	 * shows that it ran and for which context.
	 */
	private static final String JAXRPC = "jeus.webservices.jaxrpc.server.http.servlet.JAXRPCServletContainerInitializer";
	/**
	 * One reference named service/Hello to Hello.wsdl, for the service {urn:hello}HelloService,
	 * with empty handler-chains.
	 */
	private static final String SERVICE_REF = "<service-ref><service-ref-name>service/Hello</service-ref-name><service-interface>javax.xml.ws.Service</service-interface>"
			+ "<wsdl-file>Hello.wsdl</wsdl-file><service-qname xmlns:h='urn:hello'>h:HelloService</service-qname><handler-chains/></service-ref>";

	/** A module folder under target/modules: each file name followed by its text, or by a file to copy. */
	static File module(String name, String... files) throws Exception {
		File dir = new File("target/modules/" + name);
		for (int i = 0; i < files.length; i += 2) {
			new File(dir, files[i]).getParentFile().mkdirs();
			// The second entry is copied as a file when such a path exists, otherwise written as
			// text in the platform charset; target/test-classes/example/Hello.class, for example,
			// is copied.
			Files.write(new File(dir, files[i]).toPath(), new File(files[i + 1]).isFile() ? Files.readAllBytes(Paths.get(files[i + 1])) : files[i + 1].getBytes());
		}
		dir.mkdirs();
		return dir;
	}

	static int jars(Context context) {
		// WEB-INF/classes is always the first URL, so 1 means nothing was added beyond it.
		return ((URLClassLoader) context.getClassLoader()).getURLs().length;
	}

	@Test
	public void jaxwsModuleStartsItsEndpoints() throws Exception {
		String[] files = { "WEB-INF/classes/example/Hello.class", "target/test-classes/example/Hello.class", "WEB-INF/sun-jaxws.xml",
				"<endpoints xmlns='http://java.sun.com/xml/ns/jax-ws/ri/runtime' version='2.0'><endpoint name='hello' implementation='example.Hello' url-pattern='/hello'/></endpoints>" };
		File dir = module("jaxws", files);
		assertTrue(Deploy.web(dir, "/jaxws").getAttribute(DELEGATE) != null);
		// The same folder deployed under /webadmin keeps just WEB-INF/classes on its loader.
		assertEquals(1, jars(Deploy.web(dir, "/webadmin")));

		File[] wsit = new File("../stubs/library/target/wsit").listFiles();
		for (File jar : wsit) {
			module("bundled", "WEB-INF/lib/" + jar.getName(), jar.getPath());
		}
		Context bundled = Deploy.web(module("bundled", files), "/bundled");
		assertNull(bundled.getAttribute(DELEGATE));
		// A module that bundles the wsit jars gets no JAX-WS delegate and no added libraries: its
		// loader holds WEB-INF/classes plus the copied jars.
		assertEquals(1 + wsit.length, jars(bundled));
	}

	@Test
	public void jaxrpcModuleRunsTheLibraryInitializer() throws Exception {
		// Three module forms, each expected to start the JAX-RPC initializer: a webservices.xml, a
		// web.xml under the 2.3 DTD with a service-ref, and a version 2.4 web.xml with one.
		String[][] modules = { { "WEB-INF/webservices.xml", "<webservices/>" },
				{ "WEB-INF/web.xml", "<!DOCTYPE web-app SYSTEM 'http://java.sun.com/dtd/web-app_2_3.dtd'><web-app>" + SERVICE_REF + "</web-app>" },
				{ "WEB-INF/web.xml", "<web-app version='2.4'>" + SERVICE_REF + "</web-app>" } };
		for (int i = 0; i < modules.length; i++) {
			assertEquals("/jaxrpc", Deploy.web(module("jaxrpc" + i, modules[i]), "/jaxrpc").getAttribute(JAXRPC));
		}

		// Deploy.context only builds the context, so the proxy initializer is called directly
		// here.
		Context context = Deploy.context(module("soap", "WEB-INF/webservices.xml", "<webservices/>"), "/soap");
		new JAXRPCProxyServletContainerInitializer().onStartup(new HashSet<Class<?>>(), context);
		assertEquals("/soap", context.getAttribute(JAXRPC));
		context = Deploy.context(module("saaj", "WEB-INF/webservices.xml", "<webservices/>", "WEB-INF/lib/saaj.jar", "../stubs/library/target/wsit/saaj-impl-1.5.3.jar"), "/soap");
		new JAXRPCProxyServletContainerInitializer().onStartup(new HashSet<Class<?>>(), context);
		// With saaj bundled in WEB-INF/lib the loader ends with two URLs, classes and that jar, so
		// nothing was added.
		assertEquals(2, jars(context));
	}

	@Test
	public void moduleWithoutWebServicesGetsNothingUnlessItIsWstxServices() throws Exception {
		assertEquals(1, jars(Deploy.web(module("empty"), "/empty")));
		// A context named /__wstx-services gets libraries even when the module is empty.
		assertTrue(jars(Deploy.web(module("empty"), "/__wstx-services")) > 1);

		ProxyEWSProvider provider = new ProxyEWSProvider();
		FileArchive archive = new FileArchive(module("dd", "WEB-INF/jeus-webservices-dd.xml", "<x/>"));
		// An archive that already holds jeus-webservices-dd.xml reports false; the empty module
		// reports true.
		assertFalse(provider.writeJeusWebservicesDD(archive));
		assertTrue(provider.writeJeusWebservicesDD(new FileArchive(module("empty"))));
	}

	@Test
	public void missingImplementationFailsWithItsCause() throws Exception {
		// A settings file naming x.jar, which the test expects not to supply the classes the
		// deployment needs.
		Files.write(Paths.get("target/missing.txt"), "jeus-ws 1 1 x.jar\nwsit 2.2 2.2.1 x.jar".getBytes());
		String settings = System.setProperty("jeus.sharedlibraries", "target/missing.txt");
		try {
			File dir = module("missing", "WEB-INF/webservices.xml", "<webservices/>");
			assertTrue(assertThrows(IllegalStateException.class, () -> Deploy.web(dir, "/missing")).getCause() instanceof ClassNotFoundException);
			// Still the module's context loader.
			assertTrue(assertThrows(IllegalStateException.class, ProxyJAXWSServiceReferenceFactory::new).getCause() instanceof ClassNotFoundException);
		} finally {
			System.setProperty("jeus.sharedlibraries", settings);
		}
	}

	/** What the deployment printed. */
	private static String output(Callable<?> deployment) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Output is captured with autoflush and restored in finally, so a failing deployment does
		// not leave System.out redirected.
		System.setOut(new PrintStream(bytes, true));
		try {
			deployment.call();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void ejbModuleHandsOnOnceForItsBeansServiceRefs() throws Exception {
		File dir = module("ejb", "META-INF/ejb-jar.xml", "<ejb-jar><enterprise-beans><session/><message-driven>" + SERVICE_REF
				+ "</message-driven><entity>" + SERVICE_REF + "</entity></enterprise-beans></ejb-jar>");
		// Splitting on the method name gives two pieces when it appears exactly once, as "a X b"
		// gives "a " and " b"; two beans with references still mean one call.
		assertEquals(2, output(() -> Deploy.ejb(dir)).split("makeJeusWebservicesclientDdFromEjbModule").length);
		File none = module("ejbnone", "META-INF/ejb-jar.xml", "<ejb-jar><enterprise-beans><session/></enterprise-beans></ejb-jar>");
		assertEquals("", output(() -> Deploy.ejb(none)));
	}

	@Test
	public void applicationClientBindsAndLooksUpItsServiceRefs() throws Exception {
		File dir = module("client", "META-INF/application-client.xml", "<application-client>" + SERVICE_REF + "</application-client>", "Hello.wsdl",
				"<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:h='urn:hello' targetNamespace='urn:hello'><portType name='P'/><binding name='B' type='h:P'/>"
				+ "<service name='HelloService'><port name='HelloPort' binding='h:B'/></service></definitions>");
		String output = output(() -> Deploy.client(dir));
		// The file call expects null because javax.xml.ws.Service carries no HandlerChain
		// annotation, so the file passed is null.
		for (String line : new String[] { "processServiceRefs: true", "makePairList: [service/Hello]", "bindServiceRefs: true", "createHandlerResolver(file): null",
				"createHandlerResolver(handler-chains): jeus.webservices.spi.EWSProviderImpl", "lookup service/Hello: {urn:hello}HelloService [{urn:hello}HelloPort]" }) {
			assertTrue(output, output.contains(line));
		}
		ProxyEWSProvider provider = new ProxyEWSProvider();
		assertTrue(provider.createHandlerResolver(null, "handlers.xml", null).getClass().getName().startsWith("jeus.webservices.spi.EWSProviderImpl"));
		// The cast picks the HandlerChainsType overload, since a bare null would match both; null
		// chains give no resolver.
		assertNull(provider.createHandlerResolver(null, (HandlerChainsType) null, null));

		File none = module("clientnone", "META-INF/application-client.xml", "<application-client/>");
		// With no references only the three list-level lines appear, and %n matches the line
		// separator println writes.
		assertEquals(String.format("processServiceRefs: false%nmakePairList: []%nbindServiceRefs: false%n"), output(() -> Deploy.client(none)));
	}
}
