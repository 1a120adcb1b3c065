// Stand-in for the application server: the deployer of an application client.
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

public class AppClientModuleDeployer extends ModuleDeployer {
	public AppClientModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader) {
		super(deploymentRootArchive, applicationClassLoader, false);
	}
}
