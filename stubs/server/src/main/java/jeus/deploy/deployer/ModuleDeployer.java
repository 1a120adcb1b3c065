// Stand-in for the application server: the deployer of one module.
package jeus.deploy.deployer;

import jeus.deploy.archivist.FileArchive;

public class ModuleDeployer {
	private final FileArchive deploymentRootArchive;
	private final ClassLoader applicationClassLoader;
	private final J2EEDeployedObject j2eeDeployedObject;

	public ModuleDeployer(FileArchive deploymentRootArchive, ClassLoader applicationClassLoader, boolean embedded) {
		this.deploymentRootArchive = deploymentRootArchive;
		this.applicationClassLoader = applicationClassLoader;
		this.j2eeDeployedObject = new J2EEDeployedObject(embedded);
	}

	public J2EEDeployedObject getJ2EEDeployedObject() {
		return j2eeDeployedObject;
	}

	public FileArchive getDeploymentRootArchive() {
		return deploymentRootArchive;
	}

	public ClassLoader getApplicationClassLoader() {
		return applicationClassLoader;
	}
}
