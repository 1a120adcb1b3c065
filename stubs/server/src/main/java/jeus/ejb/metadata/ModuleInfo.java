// Stand-in for the application server: what it knows of a deployed EJB module.
package jeus.ejb.metadata;

public class ModuleInfo {
}
