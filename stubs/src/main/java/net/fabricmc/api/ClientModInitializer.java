// Stand-in for Fabric Loader's client entrypoint (host), for running the mod here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
