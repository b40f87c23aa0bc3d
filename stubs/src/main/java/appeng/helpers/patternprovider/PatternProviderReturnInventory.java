// Stand-in for AE2's PatternProviderReturnInventory: what machines pushed back into a pattern provider.
package appeng.helpers.patternprovider;

import appeng.helpers.externalstorage.GenericStackInv;

public class PatternProviderReturnInventory extends GenericStackInv {
    public PatternProviderReturnInventory() {
        super(9);
    }
}
