// Stand-in for the application server: a bound server descriptor of a web module.
package jeus.xml.binding.jeusDD;

public class ContextType {
}
