// Stand-in for the application server: the naming environment of a component.
package jeus.container.namingenv;

public class NamingEnvironment {
}
