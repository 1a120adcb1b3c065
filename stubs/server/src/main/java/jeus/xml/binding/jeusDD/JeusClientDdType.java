// Stand-in for the application server: a bound server descriptor of an application client.
package jeus.xml.binding.jeusDD;

public class JeusClientDdType {
}
