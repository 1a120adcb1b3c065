// Stand-in for the application server: the bound handler-chains of a service-ref.
package jeus.xml.binding.j2ee;

public class HandlerChainsType {
}
