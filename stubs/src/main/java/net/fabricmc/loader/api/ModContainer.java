// Stand-in for Fabric Loader's ModContainer (host), for running the mod here.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();
}
