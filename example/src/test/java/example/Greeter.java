/*
 * A plain interface that the Java2Wsdl tool test turns into WSDL.
 */
package example;

public interface Greeter {
	String greet(String name);
}
