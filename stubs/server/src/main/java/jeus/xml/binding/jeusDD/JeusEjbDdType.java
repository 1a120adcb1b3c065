// Stand-in for the application server: a bound server descriptor of an EJB module.
package jeus.xml.binding.jeusDD;

public class JeusEjbDdType {
}
