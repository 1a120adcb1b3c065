/*
 * The JAX-WS endpoint class for the deployment test and WsGen.
 */
package example;

import javax.jws.WebService;

@WebService
public class Hello {
	public String greet(String name) {
		return "Hello, " + name;
	}
}
