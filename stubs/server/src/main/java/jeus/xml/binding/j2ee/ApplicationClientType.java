// Stand-in for the application server: a bound application-client.xml.
package jeus.xml.binding.j2ee;

public class ApplicationClientType extends ServiceRefHolder {
}
