// Stand-in for Fabric Loader's common entrypoint (host), for running the mod here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
