/*
 * Runs each tool through Launcher, which loads it via a RootClassLoader over
 * ../proxy/target/classes, with the stub settings file as jeus.sharedlibraries. Each test chains
 * two tools, one writing a WSDL and the next generating Java from it, and checks only that the
 * files exist.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The README's tool commands, in child processes: the tools end the JVM. */
public class ToolsTest {
	private static void run(String classPath, String tool, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Djeus.sharedlibraries=../stubs/library/libraries.txt", "-cp", "target/classes:target/lib/*" + classPath,
				"example.Launcher", "../proxy/target/classes", "jeus.webservices.tools." + tool));
		command.addAll(Arrays.asList(args));
		// The child shares this process's console and must exit with 0.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	@Test
	public void wsgenWritesAWsdlThatWsimportTurnsIntoJava() throws Exception {
		new File("target/tools/jaxws").mkdirs();
		run("", "WsGen", "-cp", "target/test-classes", "-wsdl", "-d", "target/tools/jaxws", "example.Hello");
		assertTrue(new File("target/tools/jaxws/HelloService.wsdl").isFile());
		run("", "WsImport", "-keep", "-d", "target/tools/jaxws", "target/tools/jaxws/HelloService.wsdl");
		assertTrue(new File("target/tools/jaxws/example/Hello.java").isFile());
	}

	@Test
	public void java2wsdlWritesAWsdlThatWsdl2javaTurnsIntoJava() throws Exception {
		new File("target/tools/jaxrpc").mkdirs();
		// Java2Wsdl finds example.Greeter on the JVM class path, whereas WsGen above gets
		// test-classes through its own -cp option.
		run(":target/test-classes", "Java2Wsdl", "-o", "target/tools/jaxrpc/Greeter.wsdl", "-l", "http://localhost/greeter", "-n", "urn:greeter", "example.Greeter");
		assertTrue(new File("target/tools/jaxrpc/Greeter.wsdl").isFile());
		run("", "Wsdl2Java", "-o", "target/tools/jaxrpc", "target/tools/jaxrpc/Greeter.wsdl");
		assertTrue(new File("target/tools/jaxrpc/greeter/Greeter.java").isFile());
	}
}
