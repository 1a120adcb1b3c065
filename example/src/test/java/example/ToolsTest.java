package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Each tool started with the README's command, in a child process since the tools end the JVM.
 */
public class ToolsTest {
	private static void run(String classPath, String tool, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Djeus.sharedlibraries=../stubs/library/libraries.txt", "-cp", "target/classes:target/lib/*" + classPath,
				"example.Launcher", "../proxy/target/classes", "jeus.webservices.tools." + tool));
		command.addAll(Arrays.asList(args));
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	private static File dir(String name) {
		File dir = new File("target/tools/" + name);
		dir.mkdirs();
		return dir;
	}

	private static void assertContains(File file, String text) throws Exception {
		assertTrue(file + " lacks " + text, new String(Files.readAllBytes(file.toPath())).contains(text));
	}

	@Test
	public void wsgenWritesTheWsdlOfAWebService() throws Exception {
		File out = dir("wsgen");
		run("", "WsGen", "-cp", "target/test-classes", "-wsdl", "-d", out.getPath(), "example.Hello");
		assertContains(new File(out, "HelloService.wsdl"), "name=\"greet\"");
	}

	@Test
	public void wsimportWritesJavaSourcesForAWsdl() throws Exception {
		File out = dir("wsimport");
		run("", "WsGen", "-cp", "target/test-classes", "-wsdl", "-d", out.getPath(), "example.Hello");
		run("", "WsImport", "-keep", "-d", out.getPath(), out + "/HelloService.wsdl");
		assertContains(new File(out, "example/Hello.java"), "String greet(");
	}

	@Test
	public void java2wsdlWritesTheWsdlOfAnInterface() throws Exception {
		File wsdl = new File(dir("java2wsdl"), "Greeter.wsdl");
		run(":target/test-classes", "Java2Wsdl", "-o", wsdl.getPath(), "-l", "http://localhost/greeter", "example.Greeter");
		assertContains(wsdl, "name=\"greet\"");
	}

	@Test
	public void wsdl2javaWritesJavaSourcesForAWsdl() throws Exception {
		File out = dir("wsdl2java");
		run(":target/test-classes", "Java2Wsdl", "-o", out + "/Greeter.wsdl", "-l", "http://localhost/greeter", "-n", "urn:greeter", "example.Greeter");
		run("", "Wsdl2Java", "-o", out.getPath(), out + "/Greeter.wsdl");
		assertContains(new File(out, "greeter/Greeter.java"), "greet(");
	}
}
