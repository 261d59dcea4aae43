// Stand-in for Fabric Loader's ModMetadata (host), for running the mod here.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();

    String getName();

    // A plain version string (the real loader wraps it in a Version object).
    String getVersion();
}
