// Stand-in for the application server: the deployer of an EJB module.
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

public class EJBModuleDeployer extends ModuleDeployer {
	public EJBModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader, boolean embedded) {
		super(deploymentRootArchive, applicationClassLoader, embedded);
	}
}
