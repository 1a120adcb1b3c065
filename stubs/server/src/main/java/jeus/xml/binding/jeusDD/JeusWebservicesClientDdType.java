// Stand-in for the application server: a bound server descriptor of web service clients.
package jeus.xml.binding.jeusDD;

public class JeusWebservicesClientDdType {
}
