// Stand-in for FML's FMLLoader: the list of discovered mod files.
package net.minecraftforge.fml.loading;

public final class FMLLoader {
    private static final LoadingModList LOADING_MOD_LIST = new LoadingModList();

    private FMLLoader() {
    }

    public static LoadingModList getLoadingModList() {
        return LOADING_MOD_LIST;
    }
}
